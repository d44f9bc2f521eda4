/*
 * Bundles the views PdfActivity keeps, so they travel as one ActivityBinding whose getRoot is the
 * CoordinatorLayout. The constructor takes nineteen views and fills twenty-four fields. Five
 * fields have no parameter and are copied from another argument, so each such pair always refers
 * to a single view. Nothing is looked up or checked here; the views are whatever the activity
 * passes.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.flexbox.FlexboxLayout;
import com.valdera.comp.BProgressBar;

import binding.ActivityBinding;

/**
 * PdfActivity's holder. The activity finds the views itself and passes the ones it keeps. Its
 * callbacks read some views under a second name: the section card as controls, the progress bar as
 * progressView, the refresh layout as refreshLayout, the page name as titleText and the download
 * size line as pageText.
 */
public final class PdfActivityBinding implements ActivityBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final CardView errorCard;

    @NonNull
    public final CardView ratingCard;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final CardView backButton;

    @NonNull
    public final FlexboxLayout flexboxLayout;

    @NonNull
    public final CardView errorIcon;

    @NonNull
    public final LinearLayout helpCard;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final CardView controls;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final BProgressBar progressBar;

    @NonNull
    public final BProgressBar progressView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView pageNameText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView placeText;

    @NonNull
    public final TextView pageCountText;

    @NonNull
    public final TextView pageText;

    /**
     * The argument order is not the field order. For example, ratingCard arrives third but also
     * fills controls, which is declared much later, so match positions against the parameter list,
     * not the fields.
     */
    public PdfActivityBinding(@NonNull CoordinatorLayout root,
                              @NonNull CardView errorCard,
                              @NonNull CardView ratingCard,
                              @NonNull FrameLayout contentFrame,
                              @NonNull ImageButton actionButton,
                              @NonNull ImageView errorImage,
                              @NonNull CardView backButton,
                              @NonNull FlexboxLayout flexboxLayout,
                              @NonNull CardView errorIcon,
                              @NonNull LinearLayout helpCard,
                              @NonNull LinearLayout bottomBar,
                              @NonNull PDFView pdfView,
                              @NonNull BProgressBar progressBar,
                              @NonNull ShimmerFrameLayout shimmerLayout,
                              @NonNull SwipeRefreshLayout swipeRefresh,
                              @NonNull TextView errorText,
                              @NonNull TextView pageNameText,
                              @NonNull TextView placeText,
                              @NonNull TextView pageCountText) {
        this.root = root;
        this.errorCard = errorCard;
        this.ratingCard = ratingCard;
        this.contentFrame = contentFrame;
        this.actionButton = actionButton;
        this.errorImage = errorImage;
        this.backButton = backButton;
        this.flexboxLayout = flexboxLayout;
        this.errorIcon = errorIcon;
        this.helpCard = helpCard;
        this.bottomBar = bottomBar;
        // controls takes ratingCard, so code that hides or shows the card through either name
        // changes the same card.
        this.controls = ratingCard;
        this.pdfView = pdfView;
        this.progressBar = progressBar;
        // Like controls, the four remaining copies get no view of their own: progressView,
        // refreshLayout, titleText and pageText follow progressBar, swipeRefresh, pageNameText and
        // pageCountText.
        this.progressView = progressBar;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefresh = swipeRefresh;
        this.refreshLayout = swipeRefresh;
        this.errorText = errorText;
        this.pageNameText = pageNameText;
        // Example: a callback that sets titleText's text changes what pageNameText shows, since
        // both are one TextView.
        this.titleText = pageNameText;
        this.placeText = placeText;
        this.pageCountText = pageCountText;
        this.pageText = pageCountText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the root passed in; the field is final, so this is the same view on every call.
        return root;
    }
}
