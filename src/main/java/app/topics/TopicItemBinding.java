/*
 * Bundles the already found views of one topic row so the adapter can set its title, count, image
 * and percent ring directly. The caller supplies every view, and the binding stores them with the
 * layout number. It returns the content layout as the row's root.
 */
package app.topics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valdera.comp.CircleProgressBar;

import binding.ActivityBinding;

/**
 * QuizListAdapter's topic row (item_quiz_topic): icon, title, count badge, image and the percent
 * ring in progressLayout.
 */
public final class TopicItemBinding implements ActivityBinding {
    /**
     * Only content is kept as the root. The constructor never stores its root argument, so getRoot
     * returns the right view only when the caller passes one LinearLayout for both.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final FrameLayout progressLayout;

    @NonNull
    public final CircleProgressBar progress;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final TextView title;
    // Which of the layouts this binding was built for
    public final int variant;

    /**
     * root and content are the same view.
     */
    public TopicItemBinding(@NonNull LinearLayout root, @NonNull ImageView icon, @NonNull RoundedImageView image, @NonNull LinearLayout content, @NonNull FrameLayout progressLayout, @NonNull CircleProgressBar progress, @NonNull TextView count, @NonNull TextView percentText, @NonNull TextView title, int constant) {
        // Stored as given; nothing in this class branches on it.
        variant = constant;
        this.content = content;
        this.icon = icon;
        this.image = image;
        this.progressLayout = progressLayout;
        this.progress = progress;
        this.count = count;
        this.percentText = percentText;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        return content;
    }
}
