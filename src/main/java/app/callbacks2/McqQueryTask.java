/*
 * Runs off the main thread for the MCQ screen and returns one of two results. In mode 0 it returns
 * the question list from loadMcqList with the filter. In any other mode it returns the ids of the
 * subject's non-bugged questions in the subject's language as one comma-separated string. A null
 * filter takes every type; otherwise the filter is bound as the type.
 */
package app.callbacks2;

import app.util.AppHelper;
import com.valdera.quizyshow.McqActivity;

import java.util.concurrent.Callable;

public final class McqQueryTask implements Callable {
    public final McqActivity activity;
    public final String filter;
    public final int mode;

    public McqQueryTask(McqActivity activity, String filter, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public Object call() {
        switch (mode) {
            case 0:
                return activity.loadMcqList(filter, null);
            default:
                // Comma-separated ids of the subject's questions, optionally of one type
                String quizIds = filter == null
                        ? AppHelper.queryStringList("select id from tbl_mcq where subject_id=? and lang_id=? and is_bug=0",
                        activity.subjectInfo.getSubjectId(), activity.subjectInfo.getLangId()).toString()
                        : AppHelper.queryStringList("select id from tbl_mcq where subject_id=? and lang_id=? and type=? and is_bug=0",
                        activity.subjectInfo.getSubjectId(), activity.subjectInfo.getLangId(), filter).toString();
                // The list's toString gives "[a, b, c]", and removing the brackets leaves "a, b,
                // c" with a space after each comma. An empty list gives "".
                return quizIds.replace("[", "").replace("]", "");
        }
    }
}
