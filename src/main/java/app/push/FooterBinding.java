package app.push;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import binding.ActivityBinding;

/**
 * FeedAdapter's empty-message footer (item_feed_footer): the message and the retry row. The
 * adapters resize the footer's root, which they reach as container, content or mainLayout, so all
 * three hold it.
 */
public final class FooterBinding implements ActivityBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final LinearLayout retryLayout;

    @NonNull
    public final TextView messageView;
    // Which of the layouts this binding was built for
    public final int variant;

    /**
     * root and content are the same view.
     */
    public FooterBinding(@NonNull LinearLayout root, @NonNull LinearLayout content, @NonNull LinearLayout retryLayout, @NonNull TextView messageView, int constant) {
        variant = constant;
        this.container = root;
        this.content = content;
        this.mainLayout = root;
        this.retryLayout = retryLayout;
        this.messageView = messageView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return container;
    }
}
