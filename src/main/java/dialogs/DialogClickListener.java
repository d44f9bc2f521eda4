package dialogs;

import android.content.DialogInterface;

import com.valdera.app.App;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.ExamGroupMembersActivity;

import app.callbacks2.ExamGroupMembersObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Positive button of an ExamGroupMembersActivity confirm dialog. Kind 4 is the decline confirmed
 * from a row's reject button: the member recorded in adapter.current is removed from the group.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ExamGroupMembersActivity activity;
    public final int kind;

    public DialogClickListener(ExamGroupMembersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 4: {
                // The same sequence as the row buttons: the dialog shows, the earlier action
                // request is dropped, and ExamGroupMembersObserver case 0 takes the reply.
                activity.progressDialog.showWithCancelable(true);
                if (activity.pendingActionRequest != null && !activity.pendingActionRequest.isDisposed()) {
                    activity.pendingActionRequest.dispose();
                }
                ExamGroupMembersObserver observer = new ExamGroupMembersObserver(activity, 0);
                App.getInstance().getApiService()
                        .removeExamGroupMember(ExamGroupMembersActivity.adSettings.getId(), ExamGroupMembersActivity.adSettings.getKeyId(),
                                ExamGroupMembersActivity.adSettings.getAdminId(), ((Profile) activity.adapter.current).getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                activity.pendingActionRequest = observer;
                break;
            }
        }
    }
}
