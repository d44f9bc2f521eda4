/*
 * Click listener for the PDF screen whose kind picks the action. Kind 0 does nothing beyond
 * reading the visit count. Kind 1 opens the page list for the current PDF, and any other kind asks
 * the activity to check storage and load.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import databinding.PdfActivityBinding;
import com.valdera.comp.BActivity;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.quizyshow.PdfPageActivity;
import com.valdera.source.AppConstants;

public final class PdfPageOpenListener implements View.OnClickListener {
    public final com.valdera.quizyshow.PdfActivity activity;
    public final int kind;

    @Override
    public void onClick(View v) {
        PdfActivity activity = this.activity;
        switch (kind) {
            case 0:
                int value = com.valdera.quizyshow.PdfActivity.visitCount;
                return;
            case 1:
                // Kind 1 acts only while the controls are visible and at least one of pdfInfo and
                // currentPage is set. Otherwise the click is ignored.
                if ((activity.pdfInfo == null && activity.currentPage == null) || ((PdfActivityBinding) activity.binding).controls.getVisibility() != View.VISIBLE)
                    break;
                // Both objects are serialized with Gson into the extras "pdfJson" and "pageJson";
                // either may be serialized while null. The result comes back under request code 1.
                com.valdera.comp.BActivity.pendingIntent = new Intent(activity, PdfPageActivity.class);
                com.valdera.comp.BActivity.pendingIntent.putExtra("pdfJson", com.valdera.source.AppConstants.gson.toJson(activity.pdfInfo));
                com.valdera.comp.BActivity.pendingIntent.putExtra("pageJson", com.valdera.source.AppConstants.gson.toJson(activity.currentPage));
                activity.startActivityForResult(com.valdera.comp.BActivity.pendingIntent, 1);
                break;
            default:
                int value2 = com.valdera.quizyshow.PdfActivity.visitCount;
                activity.checkStorageAndLoad();
                break;
        }
    }

    public PdfPageOpenListener(PdfActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

}
