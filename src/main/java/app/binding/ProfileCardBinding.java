/*
 * Binds one of three row or card layouts that share field names but differ in view types, with
 * variant recording which constructor was used. Fields whose type varies between layouts are
 * declared as plain View, so callers must cast them according to variant. inflate inflates the
 * exam result row, checks ten required children in a fixed order and builds the variant 2 form.
 * getRoot then picks the root field that matches the variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.valdera.comp.BProgressBar;
import com.valdera.comp.CircleProgressBar;
import com.valdera.quizyshow.R;

import de.hdodenhof.circleimageview.CircleImageView;

import binding.ActivityBinding;

public final class ProfileCardBinding implements ActivityBinding {
    /**
     * An ImageView in variants 0 and 2 but the LinearLayout root in variant 1, which is why
     * getRoot casts it only there.
     */
    @NonNull
    public final View container;

    /**
     * The root for variants 0 and 2; in the variant 2 binding built by inflate it is the inflated
     * card itself.
     */
    @NonNull
    public final CardView cardOne;

    /**
     * An ImageView in variant 0 and a CardView in variants 1 and 2.
     */
    @NonNull
    public final View cardTwo;

    /**
     * An ImageView, FrameLayout or CircleImageView for variants 0, 1 and 2 respectively.
     */
    @NonNull
    public final View imageView;

    /**
     * An ImageView, CircleProgressBar or BProgressBar for variants 0, 1 and 2 respectively, so no
     * single progress API applies without a cast.
     */
    @NonNull
    public final View progressView;

    /**
     * titleView, subtitleView, dateView and countView are TextViews in every variant and can be
     * used without checking variant.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView countView;

    /**
     * An ImageView in variant 0 and a TextView in variants 1 and 2; actionView is likewise any
     * View in variant 0 but a TextView in the others.
     */
    @NonNull
    public final View badgeView;

    @NonNull
    public final View actionView;
    // Which of the three layouts this binding was built for
    public final int variant;

    /**
     * Variant 0 constructor; its parameter order differs from the field order, with badgeView
     * taken among the image parameters before the text ones.
     */
    public ProfileCardBinding(@NonNull CardView cardOne, @NonNull ImageView container, @NonNull ImageView cardTwo, @NonNull ImageView imageView, @NonNull ImageView progressView, @NonNull ImageView badgeView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView dateView, @NonNull TextView countView, @NonNull View actionView) {
        variant = 0;
        this.cardOne = cardOne;
        this.container = container;
        this.cardTwo = cardTwo;
        this.imageView = imageView;
        this.progressView = progressView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.countView = countView;
        this.actionView = actionView;
    }

    /**
     * Variant 1, recognised by its leading LinearLayout parameter, which becomes container and the
     * root.
     */
    public ProfileCardBinding(@NonNull LinearLayout container, @NonNull CardView cardOne, @NonNull CardView cardTwo, @NonNull FrameLayout imageView, @NonNull CircleProgressBar progressView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView dateView, @NonNull TextView countView, @NonNull TextView badgeView, @NonNull TextView actionView) {
        variant = 1;
        this.container = container;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.imageView = imageView;
        this.progressView = progressView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.actionView = actionView;
    }

    /**
     * Variant 2, the signature inflate matches: two CardViews, an ImageView, a CircleImageView and
     * a BProgressBar, then six TextViews.
     */
    public ProfileCardBinding(@NonNull CardView cardOne, @NonNull CardView cardTwo, @NonNull ImageView container, @NonNull CircleImageView imageView, @NonNull BProgressBar progressView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView dateView, @NonNull TextView countView, @NonNull TextView badgeView, @NonNull TextView actionView) {
        variant = 2;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.container = container;
        this.imageView = imageView;
        this.progressView = progressView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.actionView = actionView;
    }

    /**
     * Builds the variant 2 exam row of SelectionAdapter (item_exam_result).
     */
    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached by the inflater, so the root gets layout
        // parameters from parent while attaching stays a separate step.
        View rootView = inflater.inflate(R.layout.item_exam_result, parent, false);
        // Attaching uses parent directly, so attachToParent true with a null parent throws a
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id of the view currently looked up, reported if it is missing
        int id = R.id.card_two;
        // Each lookup stores its id first; a null result falls through to the exception that names
        // that id.
        CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
        if (cardTwo != null) {
            id = R.id.member_icon;
            ImageView container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.subject_image;
                CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.exam_progress;
                    BProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
                    if (progressView != null) {
                        id = R.id.grade_text;
                        TextView titleView = ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            id = R.id.subtitle_text;
                            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleView != null) {
                                id = R.id.date_text;
                                TextView dateView = ViewBindings.findChildViewById(rootView, id);
                                if (dateView != null) {
                                    id = R.id.points_text;
                                    TextView countView = ViewBindings.findChildViewById(rootView, id);
                                    if (countView != null) {
                                        id = R.id.badge_text;
                                        TextView badgeView = ViewBindings.findChildViewById(rootView, id);
                                        if (badgeView != null) {
                                            id = R.id.time_text;
                                            TextView actionView = ViewBindings.findChildViewById(rootView, id);
                                            if (actionView != null) {
                                                // The cast requires the layout root to be a
                                                // CardView; it becomes cardOne and, through variant
                                                // 2, the view getRoot returns.
                                                return new ProfileCardBinding((CardView) rootView, cardTwo, container, imageView, progressView, titleView, subtitleView, dateView, countView, badgeView, actionView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a row missing only badge_text leaves id as R.id.badge_text, and the message
        // shows its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Variants 0 and 2 and any other value return cardOne; only variant 1 returns container,
        // cast back to LinearLayout because the field is typed View.
        switch (variant) {
            case 0: return cardOne;
            case 1: return (LinearLayout) container;
            case 2: return cardOne;
            default: return cardOne;
        }
    }
}
