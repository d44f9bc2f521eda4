package actions;

import com.valdera.network.pojo.SubjectMcq;

import app.callbacks2.McqActivityAction;
import app.util.AppHelper;
import io.reactivex.functions.Action;

/**
 * Background work of McqActivity's reset dialog (kind 25, the only kind its caller starts): the
 * subject's questions held in tbl_mcq for its language are deleted, so the quiz starts again from
 * the server's first questions.
 */
public final class McqTaskAction implements Action {
    public final McqActivityAction action;
    public final int kind;

    public McqTaskAction(McqActivityAction action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        SubjectMcq subject = action.activity.subject;
        // A failed delete throws, so McqCompletableObserver reports it and the quiz can be
        // reloaded as it was.
        AppHelper.getDatabase().execSQL("delete from tbl_mcq where subject_id=? and lang_id=?",
                new Object[]{subject.getSubjectId(), subject.getLangId()});
    }
}
