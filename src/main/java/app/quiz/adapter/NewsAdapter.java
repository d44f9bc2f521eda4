/*
 * Binds notification rows for a feed list: createItemHolder builds each holder only after
 * confirming its seven child views exist, and bindItem fills them from the NotificationData at
 * that position. Images load only when their URL is non-blank. The first case-insensitive match of
 * pendingTag in the title, message and topic name is drawn bold and coloured. The image options
 * and both spans are built once in the constructor and shared by every row. The category, footer
 * and progress overrides handle the other row types; footer and progress rows fill the parent when
 * the list holds at most one item.
 */
package app.quiz.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.ads.BaseHolder;
import app.ads.CategoryHolder;
import app.ads.EmptyHolder;
import app.ads.FeedAdapter;
import app.ads.FooterHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import app.firebase.installation.SearchItemBinding;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.NotificationData;
import com.valdera.utils.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model.Category;

public final class NewsAdapter extends FeedAdapter implements View.OnClickListener {

    public NotificationData current_item;
    /**
     * The row the notice screens last tapped or scrolled to; only they write it, so binding does
     * not move it.
     */
    public NotificationData currentItem;
    /**
     * Shared by both image loads in bindItem: one resource serves as both placeholder and error
     * image, and images are scaled with fitCenter at high priority.
     */
    public final RequestOptions imageOptions;
    /**
     * Built once and attached, together with boldSpan, to every highlighted match in bindItem
     * instead of creating a new span per row.
     */
    public final ForegroundColorSpan highlightSpan;
    public final StyleSpan boldSpan;

    /**
     * Only reads the highlight colour from the activity's resources; the context itself is not
     * kept.
     */
    public NewsAdapter(BActivity context) {
        RequestOptions options = new RequestOptions().placeholder(2131100000);
        imageOptions = options.fitCenter().error(2131100000).priority(Priority.HIGH);
        boldSpan = new StyleSpan(Typeface.BOLD);
        highlightSpan = new ForegroundColorSpan(context.getResources().getColor(2131100071));
    }

    @Override
    public final void bindOtherHolder(@NonNull CategoryHolder holder, int position) {
        // The item at position must be a Category, or the cast throws. selectedItem is overwritten
        // on each bind, so it holds the last category bound.
        Category item = (Category) items.get(position);
        selectedItem = item;
        // All three values are converted from dp using the row's context; the middle one is 0 dp
        // at position 0 and 25 dp elsewhere, so only the first category row lacks that spacing.
        applyMargins(holder.binding.content, AppUtils.dpToPx(50, holder.binding.root.getContext()), AppUtils.dpToPx(position > 0 ? 25 : 0, holder.binding.root.getContext()), AppUtils.dpToPx(50, holder.binding.root.getContext()));
        holder.binding.messageView.setText(item.getTitle());
    }

    @Override
    public final void bindMessageHolder(@NonNull FooterHolder holder, int position) {
        super.bindMessageHolder(holder, position);
        // With items.size() of 0 or 1 the footer gets MATCH_PARENT and fills the list; with 2 or
        // more it wraps its content.
        final ViewGroup.LayoutParams lp = ((LinearLayout) holder.binding.content).getLayoutParams();
        lp.height = items.size() > 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final void bindProgressHolder(@NonNull EmptyHolder holder) {
        // Same rule as the footer: a lone progress row fills the parent, otherwise it wraps its
        // content.
        final ViewGroup.LayoutParams lp = ((LinearLayout) holder.binding.content).getLayoutParams();
        lp.height = items.size() > 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final void onEmpty() {

    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    public final BaseHolder createItemHolder(ViewGroup parent) {
        View view = com.google.android.gms.measurement.internal.a_2.e(parent, 2131558580, parent, false);
        CardView root = (CardView) view;
        // missingId is set to each ID just before its lookup, so if any of the seven children is
        // null the exception below names that one; the nested checks continue only while every
        // lookup so far returned a view.
        int missingId = 2131362128;
        FrameLayout bigPictureContainer = (FrameLayout) com.bumptech.glide.c_2.e(2131362128, view);
        if (bigPictureContainer != null) {
            missingId = 2131362178;
            CircleImageView icon = (CircleImageView) com.bumptech.glide.c_2.e(2131362178, view);
            if (icon != null) {
                missingId = 2131362183;
                RoundedImageView bigPicture = (RoundedImageView) com.bumptech.glide.c_2.e(2131362183, view);
                if (bigPicture != null) {
                    missingId = 2131362545;
                    TextView topicName = (TextView) com.bumptech.glide.c_2.e(2131362545, view);
                    if (topicName != null) {
                        missingId = 2131362557;
                        TextView message = (TextView) com.bumptech.glide.c_2.e(2131362557, view);
                        if (message != null) {
                            missingId = 2131362584;
                            TextView time = (TextView) com.bumptech.glide.c_2.e(2131362584, view);
                            if (time != null) {
                                missingId = 2131362586;
                                TextView title = (TextView) com.bumptech.glide.c_2.e(2131362586, view);
                                if (title != null) {
                                    // The card root and all seven children go into the binding,
                                    // which is stored on the holder so bindItem can reach them.
                                    SearchItemBinding binding = new SearchItemBinding(root, bigPictureContainer, icon, bigPicture, topicName, message, time, title, 1);
                                    NewsViewHolder holder = new NewsViewHolder(root);
                                    holder.binding = binding;
                                    return holder;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void bindItem(BaseHolder h, int position) {
        // The cast requires every item holder to come from createItemHolder above.
        final NewsViewHolder holder = (NewsViewHolder) h;
        final StyleSpan boldSpan = this.boldSpan;
        final ForegroundColorSpan colorSpan = this.highlightSpan;

        // Overwritten on every bind, so current_item is just the most recently bound row;
        // currentItem is left untouched here.
        current_item = (NotificationData) items.get(position);

        // Both branches set visibility, so a holder that earlier showed an icon is hidden when
        // this row has no icon URL.
        if (!AppUtils.isAnyBlank(current_item.getLargeIconUrl())) {
            ((CircleImageView) holder.binding.icon).setVisibility(View.VISIBLE);

            Glide.with((CircleImageView) holder.binding.icon).load(current_item.getLargeIconUrl()).dontAnimate().apply(imageOptions).into((CircleImageView) holder.binding.icon);
        } else {
            ((CircleImageView) holder.binding.icon).setVisibility(View.GONE);
        }

        // With a big picture the message is limited to 3 lines; without one it gets 5.
        if (!AppUtils.isAnyBlank(current_item.getBigPictureUrl())) {
            ((FrameLayout) holder.binding.bigPictureContainer).setVisibility(View.VISIBLE);
            Glide.with((RoundedImageView) holder.binding.bigPicture).load(current_item.getBigPictureUrl()).dontAnimate().apply(imageOptions).into((RoundedImageView) holder.binding.bigPicture);
            ((TextView) holder.binding.message).setMaxLines(3);
        } else {
            ((FrameLayout) holder.binding.bigPictureContainer).setVisibility(View.GONE);
            ((TextView) holder.binding.message).setMaxLines(5);
        }

        ((TextView) holder.binding.title).setTextColor(((TextView) holder.binding.title).getResources().getColor(current_item.isSeen() ? 2131100298 : 2131100300));

        // Any exception while building the highlighted title replaces it with a fixed string
        // resource instead of failing the bind.
        try {
            if (!AppUtils.isAnyBlank(pendingTag)) {
                SpannableString spannable = new SpannableString(current_item.getTitle());

                // Only the first match is marked. For example, title "Daily Quiz" with pendingTag
                // "quiz" gives index 6, so both spans cover characters 6 to 10.
                int start_index = current_item.getTitle().toLowerCase().indexOf(pendingTag.toLowerCase());

                // With no match the spannable is still set and shows the plain title.
                if (start_index >= 0) {
                    spannable.setSpan(colorSpan, start_index, start_index + pendingTag.length(), 0);
                    spannable.setSpan(boldSpan, start_index, start_index + pendingTag.length(), 0);
                }
                ((TextView) holder.binding.title).setText(spannable);
            } else {
                ((TextView) holder.binding.title).setText(current_item.getTitle());
            }

        } catch (Exception e) {
            ((TextView) holder.binding.title).setText(((TextView) holder.binding.title).getContext().getString(2131821161));
        }

        // A blank message hides the view; its text colour is set only in the visible branch.
        if (AppUtils.isAnyBlank(current_item.getMessage())) {
            ((TextView) holder.binding.message).setVisibility(View.GONE);
        } else {
            ((TextView) holder.binding.message).setVisibility(View.VISIBLE);

            // Same highlighting as the title; on failure a different fixed string resource is
            // shown.
            try {
                if (!AppUtils.isAnyBlank(pendingTag)) {
                    SpannableString spannable = new SpannableString(current_item.getMessage());

                    int start_index = current_item.getMessage().toLowerCase().indexOf(pendingTag.toLowerCase());

                    if (start_index >= 0) {
                        spannable.setSpan(colorSpan, start_index, start_index + pendingTag.length(), 0);
                        spannable.setSpan(boldSpan, start_index, start_index + pendingTag.length(), 0);
                    }
                    ((TextView) holder.binding.message).setText(spannable);
                } else {
                    ((TextView) holder.binding.message).setText(current_item.getMessage());
                }

            } catch (Exception e) {
                ((TextView) holder.binding.message).setText(((TextView) holder.binding.message).getContext().getString(2131821276));
            }

            ((TextView) holder.binding.message).setTextColor(((TextView) holder.binding.message).getResources().getColor(current_item.isSeen() ? 2131100298 : 2131100300));
        }

        // Topic names are highlighted the same way, but a failure falls back to the plain topic
        // name instead of a fixed string.
        try {
            if (!AppUtils.isAnyBlank(pendingTag)) {
                SpannableString spannable = new SpannableString(current_item.getTopicName());

                int start_index = current_item.getTopicName().toLowerCase().indexOf(pendingTag.toLowerCase());

                if (start_index >= 0) {
                    spannable.setSpan(colorSpan, start_index, start_index + pendingTag.length(), 0);
                    spannable.setSpan(boldSpan, start_index, start_index + pendingTag.length(), 0);
                }
                ((TextView) holder.binding.topicName).setText(spannable);
            } else {
                ((TextView) holder.binding.topicName).setText(current_item.getTopicName());
            }

        } catch (Exception e) {
            ((TextView) holder.binding.topicName).setText(current_item.getTopicName());
        }

        ((TextView) holder.binding.time).setText(current_item.getTime());
    }
}
