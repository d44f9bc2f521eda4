package app.mcq.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valdera.app.App;
import com.valdera.comp.BActivity;

import java.util.concurrent.Callable;

import app.pdf.PdfStore;
import app.subject.SubjectHelper;

/**
 * A background read for a home page, picked by kind: 0 the recently used subjects (McqListFragment's
 * top row), 1 the recently used PDFs (PdfListFragment's top row), 2 whether the device is online
 * (McqTypeActivity, which keeps it as BActivity.isOnline). The recent rows hold up to 11
 * entries: the top row shows ten and turns the eleventh into its "more" tile.
 */
public final class PdfListener implements Callable<Object> {
    public final int kind;

    public PdfListener(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() {
        String langId = BActivity.userProfile == null ? "0" : BActivity.userProfile.getLangId();
        switch (kind) {
            case 0:
                return SubjectHelper.queryMcqSubjects("select * from tbl_sbj_mcq where lang_id=? and is_removed=0 and use_count>0 order by datetime(last_used_at) desc limit 11", langId);
            case 1:
                return PdfStore.queryPdfs("select * from tbl_pdf where lang_id=? and is_removed=0 and use_count>0 order by datetime(last_used_at) desc limit 11", langId);
            default: {
                ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
                return network != null && network.isConnected();
            }
        }
    }
}
