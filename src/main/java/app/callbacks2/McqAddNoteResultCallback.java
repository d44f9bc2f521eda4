/*
 * Observes single results for two screens, chosen by type. Type 0 handles the server reply to
 * saving a note in AddNoteActivity, and any other type handles an MCQ load in McqActivity. In the
 * MCQ case the option flag decides whether only the question's type is passed on or the whole Mcq.
 * In the note case, option and the editor's title pick one of three toast strings before the
 * activity returns its result.
 */
package app.callbacks2;

import android.content.Intent;

import app.binding.CoordinatorTextBinding;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Mcq;
import com.valdera.quizyshow.AddNoteActivity;
import com.valdera.quizyshow.McqActivity;
import com.valdera.utils.AppUtils;
import io.reactivex.observers.DisposableSingleObserver;
import toast.ToastHelper;

public final class McqAddNoteResultCallback extends DisposableSingleObserver {

    // Selects which result this callback handles
    public final int type;
    public final BActivity activity;
    public final boolean option;

    public McqAddNoteResultCallback(BActivity activity, boolean z, int i) {
        super();
        this.type = i;
        this.activity = activity;
        this.option = z;
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (type) {
            case 0:
                ((AddNoteActivity) activity).loadingDialog.dismiss();
                ((AddNoteActivity) activity).showLoadError(throwable);
                return;
            default:
                ((McqActivity) activity).handleLoadError(null, throwable);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (type) {
            case 0:
                ApiResponse apiResponse = (ApiResponse) obj;
                // a_2.w is given the loading dialog and the response; when it returns false the
                // response goes to BActivity.handleStatusResult and the activity stays open.
                if (com.google.android.gms.measurement.internal.a_2.w(((AddNoteActivity) this.activity).loadingDialog, apiResponse)) {
                    ToastHelper.show(this.activity, 2131231074, 1, this.option ? ((CoordinatorTextBinding) ((AddNoteActivity) this.activity).binding).titleView.getText().toString().equals(((AddNoteActivity) this.activity).getString(2131820679)) ? ((AddNoteActivity) this.activity).getString(2131821076) : ((AddNoteActivity) this.activity).getString(2131821074) : ((AddNoteActivity) this.activity).getString(2131821075));
                    // The new id is returned as noteId with an OK result, and noteTxt is sent as
                    // an empty string when that id is blank.
                    String[] strArr = {apiResponse.getId()};
                    Intent intent = ((AddNoteActivity) this.activity).getIntent();
                    intent.putExtra("noteId", strArr[0]);
                    intent.putExtra("noteTxt", AppUtils.isAnyBlank(strArr) ? "" : ((AddNoteActivity) this.activity).noteText);
                    ((AddNoteActivity) this.activity).setResult(-1, intent);
                    ((AddNoteActivity) this.activity).finish();
                } else {
                    BActivity.handleStatusResult(this.activity, apiResponse);
                }
                return;
            default:
                Mcq mcq = (Mcq) obj;
                if (this.option) {
                    // A null Mcq passes a null type on instead of failing on getType.
                    if (mcq == null) {
                        McqActivity.onTypeLoaded((McqActivity) this.activity, null);
                    } else {
                        McqActivity.onTypeLoaded((McqActivity) this.activity, mcq.getType());
                    }
                } else {
                    McqActivity.onMcqLoaded((McqActivity) this.activity, mcq);
                }
                return;
        }
    }
}
