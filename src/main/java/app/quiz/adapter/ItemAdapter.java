/*
 * Binds a feed of either book items or subject quiz items into cards, choosing the holder class
 * and the bind branch once, from the type passed to the constructor. createItemHolder inflates one
 * shared ItemBinding layout for both kinds, and bindItem fills it. Category headers, the footer
 * and the progress row are bound by the other overrides. In compact mode, rows from position 10 on
 * show a flat "more" tile instead of full details. Clickable views carry their row position as a
 * tag, which onClick reads back, debounces within 500 ms and forwards with the item to the
 * controller.
 */
package app.quiz.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.ads.BaseHolder;
import app.ads.CategoryHolder;
import app.ads.EmptyHolder;
import app.ads.FeedAdapter;
import app.ads.FooterHolder;
import app.ads.ListItem;
import app.binding.ItemBinding;

import com.valdera.quizyshow.R;
import com.valdera.network.pojo.BookItem;
import com.valdera.network.pojo.SubjectMcq;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.bumptech.glide.Glide;

import app.model.Category;

public final class ItemAdapter extends FeedAdapter implements View.OnClickListener {
    /**
     * When true, the group line shows the item's group name, or the no-group caption if the name
     * is blank. It is set after showParentName's caption, so it replaces that text.
     */
    public boolean showGroupName;
    // 0 binds book items, any other value binds subject quiz items
    public final int type;
    /**
     * Reassigned on every bind and every click, so it only reflects the most recently bound or
     * clicked item, not a selection.
     */
    public ListItem currentItem;
    /**
     * Last Category bound by bindOtherHolder; overwritten on each header bind.
     */
    public Category currentSection;
    /**
     * Compact rows use wrap-content width and one-line titles, and skip the pages or quiz meta
     * line. From position 10 on they become the "more" tile.
     */
    public final boolean compact;
    public boolean showParentName;
    /**
     * These two spans are created once here and attached to every search match in titles and group
     * lines.
     */
    public final ForegroundColorSpan highlightColor;
    public final StyleSpan boldStyle;

    /**
     * The context is only used to resolve the highlight color and is not kept. showGroupName
     * starts false as a field default.
     */
    public ItemAdapter(int type, Context context, boolean compact) {
        this.type = type;
        this.compact = compact;
        this.showParentName = false;
        highlightColor = new ForegroundColorSpan(context.getResources().getColor(R.color.RED_800));
        boldStyle = new StyleSpan(Typeface.BOLD);
    }

    @NonNull
    @Override
    public BaseHolder createItemHolder(@NonNull ViewGroup parent) {
        // Both types inflate the same layout and only the holder class differs. bindItem casts
        // with the same type switch, so the two switches must stay in step or the cast fails.
        ItemBinding binding = ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        switch (type) {
            case 0:
                HeaderViewHolder holder = new HeaderViewHolder(binding.getRoot());
                holder.binding = binding;
                return holder;
            default:
                SubjectViewHolder subjectHolder = new SubjectViewHolder(binding.getRoot());
                subjectHolder.binding = binding;
                return subjectHolder;
        }
    }

    @Override
    public void bindOtherHolder(@NonNull CategoryHolder holder, int position) {
        // Rows bound here are Category entries. The first header gets 0 instead of 25 for its
        // second margin argument, so it adds no extra gap at the top of the list.
        currentSection = (Category) items.get(position);
        FeedAdapter.applyMargins(holder.binding.content, 50, position > 0 ? 25 : 0, 50);
        holder.binding.messageView.setText(currentSection.getTitle());
    }

    @Override
    public void bindMessageHolder(@NonNull FooterHolder holder, int position) {
        super.bindMessageHolder(holder, position);
        // With at most one entry in the list (the footer itself), the footer takes the full parent
        // height. Otherwise it wraps its content below the items.
        holder.binding.container.getLayoutParams().height = items.size() <= 1 ?
                ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void bindProgressHolder(@NonNull EmptyHolder holder) {
        // Same height rule as the footer, so a lone progress row fills the list area.
        holder.binding.container.getLayoutParams().height = items.size() <= 1 ?
                ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void bindItem(@NonNull BaseHolder mainHolder, int position) {
        switch (type) {
            case 0: {
                HeaderViewHolder holder = ((HeaderViewHolder) mainHolder);
                BookItem item = (BookItem) items.get(position);
                currentItem = item;
                holder.binding.cardView.getLayoutParams().width = compact ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;

                // Compact rows at index 10 or later become a flat frost-colored tile with the
                // badge and details hidden. Only moreView is clickable, tagged with this position.
                if (compact && position >= 10) {
                    holder.binding.cardView.setCardElevation(0);
                    holder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.WHITE_FROST));
                    holder.binding.newBadge.setVisibility(View.GONE);
                    holder.binding.moreIndicator.setVisibility(View.VISIBLE);
                    holder.binding.cardView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    holder.binding.detailsView.setVisibility(View.GONE);
                    holder.binding.moreView.setTag(position);
                    holder.binding.moreView.setOnClickListener(this);
                } else {
                    // setName changes the model item itself. The startsWith check keeps the
                    // special prefix from being added again on every rebind.
                    if (item.isAd() && !item.getName().startsWith(holder.binding.titleView.getContext().getString(R.string.caption_special))) {
                        item.setName(holder.binding.titleView.getContext().getString(R.string.caption_special) + item.getName());
                    }

                    holder.binding.cardView.setCardElevation(holder.binding.cardView.getResources().getDimension(R.dimen.margin_acceptable_horizontal));
                    holder.binding.cardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.WHITE_DEFAULT));
                    holder.binding.moreIndicator.setVisibility(View.GONE);
                    holder.binding.detailsView.setVisibility(View.VISIBLE);

                    int lineCount = compact ? 1 : 2;
                    holder.binding.titleView.setMaxLines(lineCount);
                    holder.binding.progressBar.setVisibility(View.GONE);
                    // This condition and the ratingBar condition are identical with opposite
                    // results, so exactly one of actionBadge and ratingBar is visible.
                    holder.binding.actionBadge.setVisibility(!item.isNew() && AppUtils.isAnyBlank(item.getUri(), item.getAction()) ? View.VISIBLE : View.GONE);
                    holder.binding.ratingBar.setVisibility(!item.isNew() && AppUtils.isAnyBlank(item.getUri(), item.getAction()) ? View.GONE : View.VISIBLE);
                    holder.binding.newBadge.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
                    holder.binding.detailsView.setVisibility(View.VISIBLE);
                    holder.binding.progressBar.setVisibility(View.VISIBLE);
                    // Progress above 70 uses the done drawable and below 40 the below30 drawable.
                    // Values from 40 to 70 use normal, so 70 gives normal, 71 gives done and 39
                    // gives below30.
                    holder.binding.progressBar.setProgressDrawable(ContextCompat.getDrawable(holder.binding.progressBar.getContext(),
                            item.getSeenProgress() > 70 ? R.drawable.bg_rec_progress_done : item.getSeenProgress() < 40 ?
                                    R.drawable.bg_rec_progress_below30 : R.drawable.bg_rec_progress_normal));
                    // Joins the parent and group names, e.g. parent "Physics" with group "Optics"
                    // gives "Physics • Optics". A blank group gives just "Physics".
                    String caption = item.getParentName() + (AppUtils.isAnyBlank(item.getGroupName()) ? "" :
                            " • " + item.getGroupName());

                    if (showParentName)
                        holder.binding.groupView.setText(caption);
                    if (showGroupName) {
                        holder.binding.groupView.setText(AppUtils.isAnyBlank(item.getGroupName()) ?
                                holder.binding.groupView.getContext().getString(R.string.caption_no_group) : item.getGroupName());
                    }
                    // A non-blank search tag forces the group line visible and replaces its text
                    // with the parent caption, highlighting the first case-insensitive match. For
                    // "Physics • Optics" and tag "opt", the index is 10 and the span covers 10 to
                    // 13. Without a tag, the line shows only when one of the two flags is set.
                    if (!AppUtils.isAnyBlank(pendingTag)) {
                        holder.binding.groupView.setVisibility(View.VISIBLE);
                        SpannableString groupSpan = new SpannableString(caption);
                        final int index = caption.toLowerCase().indexOf(pendingTag.toLowerCase());

                        if (index >= 0) {
                            groupSpan.setSpan(highlightColor, index, index + pendingTag.length(), 0);
                            groupSpan.setSpan(boldStyle, index, index + pendingTag.length(), 0);
                        }
                        holder.binding.groupView.setText(groupSpan);
                    } else {
                        holder.binding.groupView.setVisibility(showParentName || showGroupName ? View.VISIBLE : View.GONE);
                    }
                    // The title gets the same first-match highlight. The index comes from the
                    // lowercased text and is applied to the original text.
                    SpannableString captionSpan = new SpannableString(item.getName());
                    if (!AppUtils.isAnyBlank(pendingTag)) {
                        final int index = item.getName().toLowerCase().indexOf(pendingTag.toLowerCase());
                        if (index >= 0) {
                            captionSpan.setSpan(highlightColor, index, index + pendingTag.length(), 0);
                            captionSpan.setSpan(boldStyle, index, index + pendingTag.length(), 0);
                        }
                    }
                    holder.binding.titleView.setText(captionSpan);
                    // Loads the cover with the shared options center-cropped and without a
                    // crossfade, so recycled rows switch images at once.
                    Glide.with(holder.binding.coverImage)
                            .load(item.getImgUrl())
                            .dontAnimate()
                            .apply(AppConstants.imageOptions.centerCrop())
                            .into(holder.binding.coverImage);

                    // A one-line summary takes priority and hides the progress bar. Otherwise,
                    // full rows show "count pages • types" and compact rows hide the meta line.
                    if (!AppUtils.isAnyBlank(item.getOneLine())) {
                        holder.binding.progressBar.setVisibility(View.GONE);
                        holder.binding.metaView.setVisibility(View.VISIBLE);
                        holder.binding.metaView.setText(item.getOneLine());
                    } else {
                        if (!compact) {
                            holder.binding.metaView.setVisibility(View.VISIBLE);
                            holder.binding.metaView.setText(AppUtils.formatDecimal(item.getTotalPages()) + " " +
                                    holder.binding.metaView.getContext().getString(R.string.caption_pages) +
                                    " • " + item.getTextTypes());
                        } else {
                            holder.binding.metaView.setVisibility(View.GONE);
                        }
                    }
                    holder.binding.ratingBar.setRating(item.getAvgRate());
                    final String progressView = item.getSeenProgress() + "%";
                    holder.binding.percentView.setText(progressView);

                    // The progress animates only the first time an item is bound. The loaded flag
                    // is stored on the list entry, so rebinding after a scroll sets the value
                    // directly instead of replaying the animation.
                    if (!item.isLoaded()) {
                        holder.binding.progressBar.animateProgress(item.getSeenProgress(), false);
                        ((BookItem) items.get(position)).setLoaded(true);
                    } else {
                        holder.binding.progressBar.setProgress(item.getSeenProgress());
                    }
                    // The position tag is how the shared onClick finds the item, since one
                    // listener serves every row.
                    holder.binding.detailsView.setTag(position);
                    holder.binding.detailsView.setOnClickListener(this);
                }
                return;
            }
            default: {
                // The quiz branch mirrors the book branch step for step. It differs only in the
                // model class and the meta line built further down.
                SubjectViewHolder holder = ((SubjectViewHolder) mainHolder);
                SubjectMcq item = (SubjectMcq) items.get(position);
                currentItem = item;
                holder.binding.cardView.getLayoutParams().width = compact ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;

                if (compact && position >= 10) {
                    holder.binding.cardView.setCardElevation(0);
                    holder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.WHITE_FROST));
                    holder.binding.newBadge.setVisibility(View.GONE);
                    holder.binding.moreIndicator.setVisibility(View.VISIBLE);
                    holder.binding.cardView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    holder.binding.detailsView.setVisibility(View.GONE);
                    holder.binding.moreView.setTag(position);
                    holder.binding.moreView.setOnClickListener(this);
                } else {
                    // Same one-time prefix rule as for books, applied to the quiz model.
                    if (item.isAd() && !item.getName().startsWith(holder.binding.titleView.getContext().getString(R.string.caption_special))) {
                        item.setName(holder.binding.titleView.getContext().getString(R.string.caption_special) + item.getName());
                    }

                    holder.binding.cardView.setCardElevation(holder.binding.cardView.getResources().getDimension(R.dimen.margin_acceptable_horizontal));
                    holder.binding.cardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.WHITE_DEFAULT));
                    holder.binding.moreIndicator.setVisibility(View.GONE);
                    holder.binding.detailsView.setVisibility(View.VISIBLE);

                    int lineCount = compact ? 1 : 2;
                    holder.binding.titleView.setMaxLines(lineCount);
                    holder.binding.progressBar.setVisibility(View.GONE);
                    holder.binding.actionBadge.setVisibility(!item.isNew() && AppUtils.isAnyBlank(item.getUri(), item.getAction()) ? View.VISIBLE : View.GONE);
                    holder.binding.ratingBar.setVisibility(!item.isNew() && AppUtils.isAnyBlank(item.getUri(), item.getAction()) ? View.GONE : View.VISIBLE);
                    holder.binding.newBadge.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
                    holder.binding.detailsView.setVisibility(View.VISIBLE);
                    holder.binding.progressBar.setVisibility(View.VISIBLE);
                    // Same 40 and 70 progress thresholds as the book branch.
                    holder.binding.progressBar.setProgressDrawable(ContextCompat.getDrawable(holder.binding.progressBar.getContext(),
                            item.getSeenProgress() > 70 ? R.drawable.bg_rec_progress_done : item.getSeenProgress() < 40 ?
                                    R.drawable.bg_rec_progress_below30 : R.drawable.bg_rec_progress_normal));
                    String caption = item.getParentName() + (AppUtils.isAnyBlank(item.getGroupName()) ? "" :
                            " • " + item.getGroupName());

                    if (showParentName)
                        holder.binding.groupView.setText(caption);
                    if (showGroupName) {
                        holder.binding.groupView.setText(AppUtils.isAnyBlank(item.getGroupName()) ?
                                holder.binding.groupView.getContext().getString(R.string.caption_no_group) : item.getGroupName());
                    }
                    // Same search highlight on the group caption as for books.
                    if (!AppUtils.isAnyBlank(pendingTag)) {
                        holder.binding.groupView.setVisibility(View.VISIBLE);
                        SpannableString groupSpan = new SpannableString(caption);
                        final int index = caption.toLowerCase().indexOf(pendingTag.toLowerCase());

                        if (index >= 0) {
                            groupSpan.setSpan(highlightColor, index, index + pendingTag.length(), 0);
                            groupSpan.setSpan(boldStyle, index, index + pendingTag.length(), 0);
                        }
                        holder.binding.groupView.setText(groupSpan);
                    } else {
                        holder.binding.groupView.setVisibility(showParentName || showGroupName ? View.VISIBLE : View.GONE);
                    }
                    SpannableString captionSpan = new SpannableString(item.getName());
                    if (!AppUtils.isAnyBlank(pendingTag)) {
                        final int index = item.getName().toLowerCase().indexOf(pendingTag.toLowerCase());
                        if (index >= 0) {
                            captionSpan.setSpan(highlightColor, index, index + pendingTag.length(), 0);
                            captionSpan.setSpan(boldStyle, index, index + pendingTag.length(), 0);
                        }
                    }
                    holder.binding.titleView.setText(captionSpan);
                    // The cover is loaded with the same shared options as book covers.
                    Glide.with(holder.binding.coverImage)
                            .load(item.getImgUrl())
                            .dontAnimate()
                            .apply(AppConstants.imageOptions.centerCrop())
                            .into(holder.binding.coverImage);

                    if (!AppUtils.isAnyBlank(item.getOneLine())) {
                        holder.binding.progressBar.setVisibility(View.GONE);
                        holder.binding.metaView.setVisibility(View.VISIBLE);
                        holder.binding.metaView.setText(item.getOneLine());
                    } else {
                        if (!compact) {
                            holder.binding.metaView.setVisibility(View.VISIBLE);
                            // The meta line shows the quiz count plus a caption, then a types
                            // part. With blank textTypes and at most one type nothing is appended.
                            // With blank textTypes and more types, e.g. 3, it appends " • 3" plus
                            // a caption. With textTypes set, it appends the count followed by that
                            // text.
                            holder.binding.metaView.setText(AppUtils.formatDecimal(item.getTotalQuiz()) + " " +
                                    holder.binding.metaView.getContext().getString(2131821174) +
                                    (AppUtils.isAnyBlank(item.getTextTypes()) ?
                                            item.getTotalTypes() <= 1 ? "" :
                                                    " • " + AppUtils.formatDecimal(item.getTotalTypes()) + " " +
                                                            (item.getTotalTypes() > 1 ?
                                                                    holder.binding.metaView.getContext().getString(2131821321) :
                                                                    holder.binding.metaView.getContext().getString(2131821320)) :
                                            " • " + AppUtils.formatDecimal(item.getTotalTypes()) + " " + item.getTextTypes()));
                        } else {
                            holder.binding.metaView.setVisibility(View.GONE);
                        }
                    }
                    holder.binding.ratingBar.setRating(item.getAvgRate());
                    final String progressView = item.getSeenProgress() + "%";
                    holder.binding.percentView.setText(progressView);

                    // Animates on first bind only, marking the list entry as loaded, like the book
                    // branch.
                    if (!item.isLoaded()) {
                        holder.binding.progressBar.animateProgress(item.getSeenProgress(), false);
                        ((SubjectMcq) items.get(position)).setLoaded(true);
                    } else {
                        holder.binding.progressBar.setProgress(item.getSeenProgress());
                    }
                    holder.binding.detailsView.setTag(position);
                    holder.binding.detailsView.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Taps within 500 ms of the last accepted tap are ignored. The time is recorded before the
        // lookup, so a failed lookup still starts a new window.
        if ((SystemClock.elapsedRealtime() - lastRequestTime) < 500L)
            return;
        lastRequestTime = SystemClock.elapsedRealtime();
        // The tag is parsed back into a list index. Any exception, such as a missing tag, a wrong
        // item class or an out-of-range index, clears currentItem so nothing is forwarded.
        try {
            switch (type) {
                case 0:
                    currentItem = (BookItem) items.get(AppUtils.parseIntOrZero(view.getTag().toString()));
                    break;
                default:
                    currentItem = (SubjectMcq) items.get(AppUtils.parseIntOrZero(view.getTag().toString()));
                    break;
            }
        } catch (Exception e) {
            currentItem = null;
        }
        // The controller gets the parsed position and the item only when a controller is set and
        // the lookup succeeded.
        if (controller != null && currentItem != null) {
            controller.onResult(AppUtils.parseIntOrZero(view.getTag().toString()), currentItem);
        }
    }
}
