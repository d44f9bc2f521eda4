/*
 * Turns a positive dialog click into the next step of sharing a file. The kind code picks which
 * activity's static helper receives the stored activity and the file's path. Kinds 0 and 2 go to a
 * storage-permission request, kind 1 to a share request, and any other value to a web-link share.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.quizyshow.WebActivity;

import listeners.InputDialogListener;

import java.io.File;

public final class ActivityFileCallback extends InputDialogListener {

    public final int kind;
    public final BActivity activity;
    public final File file;

    public ActivityFileCallback(BActivity activity, File file, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onPositiveClick(Object result) {
        // Each branch casts the activity to the type its kind implies, so a kind that does not
        // match the activity given to the constructor throws ClassCastException. The dialog result
        // is ignored.
        switch (kind) {
            case 0: {
                String filePath = file.getPath();
                McqActivity.requestStoragePermission((McqActivity) activity, filePath);
                return;
            }
            case 1: {
                String filePath = file.getPath();
                PdfActivity.requestShare((PdfActivity) activity, filePath);
                return;
            }
            case 2: {
                String filePath = file.getPath();
                ScoreCardActivity.requestStoragePermission((ScoreCardActivity) activity, filePath);
                return;
            }
            default: {
                String filePath = file.getPath();
                WebActivity.shareWebLink((WebActivity) activity, filePath);
            }
        }
    }
}
