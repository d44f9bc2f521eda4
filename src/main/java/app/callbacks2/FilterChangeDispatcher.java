/*
 * Keeps a flag on the hosting list activity in step with whether the app bar is fully expanded,
 * updating it on every offset change. The kind picks which activity type the BActivity is cast to,
 * and the flag is true only while the offset is 0.
 */
package app.callbacks2;

import com.google.android.material.appbar.AppBarLayout;
import com.valdera.comp.BActivity;
import com.valdera.quizyshow.PdfListActivity;
import com.valdera.quizyshow.SubjectMcqListActivity;

public final class FilterChangeDispatcher implements AppBarLayout.OnOffsetChangedListener {
    public final BActivity activity;
    // 0 targets PdfListActivity, anything else SubjectMcqListActivity.
    public final int kind;

    public FilterChangeDispatcher(BActivity a, int i) {
        kind = i;
        activity = a;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int state) {
        BActivity a = activity;
        switch (kind) {
            case 0:
                // Pairing kind 0 with any activity other than PdfListActivity makes this cast
                // throw ClassCastException.
                PdfListActivity a1 = (PdfListActivity) a;
                // An offset of 0 means the bar is fully expanded; any scroll, for example an
                // offset of -40, sets autoLoad to false.
                a1.autoLoad = state == 0;
                break;
            default:
                SubjectMcqListActivity a2 = (SubjectMcqListActivity)
                        a;
                a2.isFirstLoad = state == 0;
        }
    }
}
