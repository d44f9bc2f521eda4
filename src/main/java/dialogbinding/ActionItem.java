package dialogbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import com.valdera.quizyshow.R;

import binding.ActivityBinding;

/**
 * The rating dialog (dialog_rate_app) as PdfActivity uses it. The root ScrollView is kept as
 * scrollView, the dialog's custom view; the comment box is read as commentInput or commentEdit.
 */
public final class ActionItem implements ActivityBinding {
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView ratingLabel;

    @NonNull
    public final AppCompatEditText commentInput;

    @NonNull
    public final AppCompatEditText commentEdit;

    public ActionItem(@NonNull ScrollView scrollView,
                      @NonNull TextView messageText,
                      @NonNull RatingBar ratingBar,
                      @NonNull TextView ratingLabel,
                      @NonNull AppCompatEditText commentInput) {
        this.scrollView = scrollView;
        this.messageText = messageText;
        this.ratingBar = ratingBar;
        this.ratingLabel = ratingLabel;
        this.commentInput = commentInput;
        this.commentEdit = commentInput;
    }

    @NonNull
    public static ActionItem inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent: the dialog takes the root as its custom view.
        View rootView = inflater.inflate(R.layout.dialog_rate_app, null, false);
        // id of the view currently looked up, reported if it is missing
        int id = R.id.rating_subtitle;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText != null) {
            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar != null) {
                id = R.id.rating_text;
                TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
                if (ratingLabel != null) {
                    id = R.id.rating_comment_input;
                    AppCompatEditText commentInput = ViewBindings.findChildViewById(rootView, id);
                    if (commentInput != null) {
                        return new ActionItem((ScrollView) rootView, messageText, ratingBar, ratingLabel, commentInput);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return scrollView;
    }
}
