/*
 * Starts a download from a URL entry dialog by passing the typed URL and the stored course,
 * subject, topic and module ids to the activity's startDownload. Clicks are ignored while the
 * activity is finishing.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.widget.EditText;

import com.valdera.quizyshow.WebActivity;

public final class WebUrlInputListener implements DialogInterface.OnClickListener {
    public final WebActivity activity;
    public final String courseId;
    public final String moduleId;
    public final EditText inputField;
    public final String subjectId;
    public final String topicId;

    /**
     * The long argument is taken but not stored; the other arguments map to the final fields.
     */
    public WebUrlInputListener(WebActivity a, String s, String sid,
                               String tid, String mid, long l, EditText e) {
        activity = a;
        courseId = s;
        subjectId = sid;
        topicId = tid;
        moduleId = mid;
        inputField = e;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WebActivity a = activity;
        // A finishing activity ignores the click, so no download starts on a closing screen.
        if (a.finishing) {
            return;
        }
        // The field is read at click time rather than when the dialog was built, so the latest
        // typed text is passed on unchanged.
        String url = inputField.getText().toString();
        a.startDownload(courseId, subjectId, topicId, moduleId, url);
    }
}
