package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import binding.ActivityBinding;

/**
 * The progress header of activity_mcq: the bar and the percent beside it. ResponseHandler writes
 * a load's progress here, so McqActivity's binding, databinding.ActivityMcqBinding, extends this
 * class and one object passes both casts.
 */
public class McqBinding implements ActivityBinding {
    @NonNull
    public final View root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    public McqBinding(@NonNull View root,
                      @NonNull ProgressBar progressBar,
                      @NonNull TextView progressText) {
        this.root = root;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
