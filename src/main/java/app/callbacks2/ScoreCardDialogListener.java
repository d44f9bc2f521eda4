/*
 * A dialog button handler for ScoreCardActivity with two modes. Mode 0 shows progress and restarts
 * rewarded ad loading from network 0. Otherwise, with no exam or a non-positive subject id, it
 * opens SubjectMcqListActivity to pick a subject. With an exam subject, it sends the challenge
 * straight to the adapter's selected user.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import results.ActivityResultHolder;
import com.valdera.network.pojo.Challenge;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.quizyshow.SubjectMcqListActivity;

public final class ScoreCardDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ScoreCardActivity activity;

    public ScoreCardDialogListener(ScoreCardActivity scoreCardActivity, int i) {
        this.mode = i;
        this.activity = scoreCardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ScoreCardActivity scoreCardActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i2 = ScoreCardActivity.createCount;
                scoreCardActivity.showProgress(false);
                // The index is reset before loading, so the network chain starts again from the
                // first entry.
                scoreCardActivity.rewardedNetworkIndex = 0;
                scoreCardActivity.loadRewardedNetwork(0);
                return;
            default:
                Challenge challenge = scoreCardActivity.exam;
                if (challenge == null || challenge.getSubjectId() <= 0) {
                    Intent intent = new Intent(scoreCardActivity, SubjectMcqListActivity.class);
                    intent.putExtra("requestCode", "1");
                    ScoreCardCallback scoreCardCallback = new ScoreCardCallback(scoreCardActivity, 4);
                    ActivityResultHolder activityResultHolder = scoreCardActivity.disposables;
                    // The callback is placed on the holder before launch, so the picked subject
                    // returns to a mode 4 ScoreCardCallback, whose onResult sends the challenge.
                    activityResultHolder.callback = scoreCardCallback;
                    ((ActivityResultLauncher) activityResultHolder.launcher).launch(intent);
                    return;
                }
                scoreCardActivity.sendChallenge(String.valueOf(scoreCardActivity.exam.getSubjectId()), scoreCardActivity.exam.getSubjectName(), scoreCardActivity.adapter.selectedUser.getId(), scoreCardActivity.adapter.selectedUser.getFirstName());
                return;
        }
    }
}
