/*
 * Renders BookSection nodes, each row inflated into a layout that holds two alternative cards.
 * Head and label nodes use the first card, with page count, reading progress and an optional place
 * text; part nodes use the second card, with a name and place text. Both branches tint the card at
 * getSelectedIndex() and highlight the inherited pendingTag inside the node name, using two spans
 * built once in the constructor. Rows that FeedAdapter routes to bindOtherHolder hold Category
 * headings instead. The adapter registers no click listeners.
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

import androidx.cardview.widget.CardView;

import app.ads.BaseHolder;
import app.ads.CategoryHolder;
import app.ads.EmptyHolder;
import app.ads.FeedAdapter;
import app.ads.FooterHolder;
import app.binding.ProfileCardBinding;
import app.fonts.FontLoader;
import app.model.Category;

import com.valdera.comp.CircleProgressBar;
import com.valdera.network.pojo.BookSection;
import com.valdera.quizyshow.PdfPageActivity;
import com.valdera.utils.AppUtils;

public final class TopicListAdapter extends FeedAdapter
        implements View.OnClickListener {
    /**
     * Node of the row being bound; overwritten on each bindItem call.
     */
    public BookSection currentNode;
    public Category currentItem;
    /**
     * Gates the place text on both card kinds; even when true, a blank place text keeps its view
     * hidden.
     */
    public boolean showPlaceText = false;

    /**
     * Both spans are shared by every highlighted name and always applied over the same range.
     */
    public final ForegroundColorSpan highlightSpan;

    public final StyleSpan boldSpan;

    public TopicListAdapter(PdfPageActivity activity) {
        super();
        // The highlight color is resolved once here, not on each bind.
        highlightSpan = new ForegroundColorSpan(activity.getResources().getColor(2131100071));
        boldSpan = new StyleSpan(Typeface.BOLD);
    }

    @Override
    public BaseHolder createItemHolder(ViewGroup parent) {
        View view = com.google.android.gms.measurement.internal.a_2.e(parent, 2131558583, parent, false);
        // missingId is moved ahead of each check so the exception names the first view, in this
        // order, whose c_2.e result was null.
        int missingId = 2131361998;
        CardView cardOne = (CardView) com.bumptech.glide.c_2.e(2131361998, view);
        if (cardOne != null) {
            missingId = 2131362003;
            CardView cardTwo = (CardView) com.bumptech.glide.c_2.e(2131362003, view);
            if (cardTwo != null) {
                missingId = 2131362131;
                FrameLayout imageView = (FrameLayout) com.bumptech.glide.c_2.e(2131362131, view);
                if (imageView != null) {
                    missingId = 2131362381;
                    CircleProgressBar progressView = (CircleProgressBar) com.bumptech.glide.c_2.e(2131362381, view);
                    if (progressView != null) {
                        missingId = 2131362541;
                        TextView titleView = (TextView) com.bumptech.glide.c_2.e(2131362541, view);
                        if (titleView != null) {
                            missingId = 2131362554;
                            TextView subtitleView = (TextView) com.bumptech.glide.c_2.e(2131362554, view);
                            if (subtitleView != null) {
                                missingId = 2131362565;
                                TextView dateView = (TextView) com.bumptech.glide.c_2.e(2131362565, view);
                                if (dateView != null) {
                                    missingId = 2131362566;
                                    TextView countView = (TextView) com.bumptech.glide.c_2.e(2131362566, view);
                                    if (countView != null) {
                                        missingId = 2131362568;
                                        TextView badgeView = (TextView) com.bumptech.glide.c_2.e(2131362568, view);
                                        if (badgeView != null) {
                                            missingId = 2131362570;
                                            TextView actionView = (TextView) com.bumptech.glide.c_2.e(2131362570, view);
                                            if (actionView != null) {
                                                LinearLayout rootLayout = (LinearLayout) view;
                                                ProfileCardBinding binding = new ProfileCardBinding(rootLayout, cardOne,
                                                        cardTwo, imageView, progressView, titleView, subtitleView,
                                                        dateView, countView, badgeView, actionView);
                                                PlaceholderHolder holder = new PlaceholderHolder(rootLayout);
                                                holder.binding = binding;
                                                return holder;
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
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void bindItem(BaseHolder baseHolder, int position) {
        PlaceholderHolder holder = (PlaceholderHolder) baseHolder;
        // Assumes every item row is a BookSection.
        currentNode = (BookSection) items.get(position);
        // Each branch sets both cards' visibility because holders are reused across node kinds.
        if (currentNode.isHead() || currentNode.isLabel()) {
            ((CardView) holder.binding.cardTwo).setVisibility(View.GONE);
            holder.binding.cardOne.setVisibility(View.VISIBLE);

            // A head takes the first font resource and a label the second; title and subtitle
            // always share the same one.
            holder.binding.subtitleView.setTypeface(FontLoader.getFont(currentNode.isHead() ?
                            2131296263 : 2131296264,
                    holder.binding.subtitleView.getContext()));

            holder.binding.titleView.setTypeface(FontLoader.getFont(currentNode.isHead() ?
                            2131296263 : 2131296264,
                    holder.binding.titleView.getContext()));

            TextView badgeView = (TextView) holder.binding.badgeView;
            if (showPlaceText && !AppUtils.isAnyBlank(currentNode.getPlaceTxt())) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(currentNode.getPlaceTxt());
            } else {
                badgeView.setVisibility(View.GONE);
            }

            // The page-count line needs showDetails and at least one page; 0 pages hides it even
            // when showDetails is true. Example: 12 pages shows the formatted 12, a space, then a
            // string resource.
            if (currentNode.showDetails()
                    && currentNode.getTotalPages() > 0) {
                holder.binding.titleView.setVisibility(View.VISIBLE);
                holder.binding.titleView.setText(AppUtils.formatDecimal(
                        Integer.valueOf(currentNode.getTotalPages())) + " " +
                        holder.binding.titleView.getContext().getString(2131821135));
            } else {
                holder.binding.titleView.setVisibility(View.GONE);
            }

            FrameLayout imageView = (FrameLayout) holder.binding.imageView;
            // Same rule as the page count, but gated by showProgress.
            if (currentNode.showProgress()
                    && currentNode.getTotalPages() > 0) {
                imageView.setVisibility(View.VISIBLE);
                CircleProgressBar progressView = (CircleProgressBar) holder.binding.progressView;
                // The bar animates only on a node's first bind; marking it loaded makes later
                // rebinds, such as scrolling back, set the value directly. items.get(position) is
                // the same object as currentNode, so the flag lands on the node itself.
                if (currentNode.isLoaded()) {
                    progressView.updateProgress(
                            currentNode.getSeenProgress());
                } else {
                    progressView.animateProgress(
                            currentNode.getSeenProgress());
                    ((BookSection) items.get(position)).setLoaded(true);
                }
                ((TextView) holder.binding.actionView).setText(currentNode.getSeenProgress() + "%");
            } else {
                imageView.setVisibility(View.GONE);
            }

            // The selected row gets a different card color, the same pair the part branch uses.
            holder.binding.cardOne.setCardBackgroundColor(
                    holder.binding.cardOne.getResources().getColor(
                            getSelectedIndex() == position ?
                                    2131099822 : 2131099820));

            // The highlight is case-insensitive, since both strings are lower-cased before
            // indexOf, and only the first match is spanned. Example: name "Cell Biology" with tag
            // "bio" gives index 5, so characters 5 to 8 ("Bio") turn colored and bold. No match
            // leaves the text plain.
            if (!AppUtils.isAnyBlank(pendingTag)) {
                SpannableString text = new SpannableString(currentNode.getName());
                int index = currentNode.getName().toLowerCase().indexOf(pendingTag.toLowerCase());

                if (index >= 0) {
                    text.setSpan(highlightSpan, index, index + pendingTag.length(), 0);
                    text.setSpan(boldSpan, index, index + pendingTag.length(), 0);
                }
                holder.binding.subtitleView.setText(text);
            } else {
                holder.binding.subtitleView.setText(currentNode.getName());
            }
        } else if (currentNode.isPart()) {
            // Part nodes show only the second card, with place text in countView and the name in
            // dateView.
            holder.binding.cardOne.setVisibility(View.GONE);
            ((CardView) holder.binding.cardTwo).setVisibility(View.VISIBLE);

            if (showPlaceText && !AppUtils.isAnyBlank(currentNode.getPlaceTxt())) {
                holder.binding.countView.setVisibility(View.VISIBLE);
                holder.binding.countView.setText(currentNode.getPlaceTxt());
            } else {
                holder.binding.countView.setVisibility(View.GONE);
            }

            CardView cardTwo = (CardView) holder.binding.cardTwo;
            cardTwo.setCardBackgroundColor(
                    cardTwo.getResources().getColor(
                            getSelectedIndex() == position ?
                                    2131099822 : 2131099820));

            // Same first-match, case-insensitive highlight as the head and label branch.
            if (!AppUtils.isAnyBlank(pendingTag)) {
                SpannableString text = new SpannableString(currentNode.getName());
                int index = currentNode.getName().toLowerCase().indexOf(pendingTag.toLowerCase());

                if (index >= 0) {
                    text.setSpan(highlightSpan, index, index + pendingTag.length(), 0);
                    text.setSpan(boldSpan, index, index + pendingTag.length(), 0);
                }
                holder.binding.dateView.setText(text);
            } else {
                holder.binding.dateView.setText(currentNode.getName());
            }
        }
    }

    /**
     * bindItem never attaches this listener, so this method only runs if other code registers the
     * adapter on a view.
     */
    @Override
    public void onClick(View v) {
        // clicks are not handled by this adapter
    }

    /**
     * The progress row fills the parent with zero or one items and wraps its content with two or
     * more.
     */
    @Override
    public void bindProgressHolder(EmptyHolder baseHolder) {
        ((LinearLayout) baseHolder.binding.mainLayout).getLayoutParams().height =
                items.size() > 1 ? LinearLayout.LayoutParams.WRAP_CONTENT :
                        LinearLayout.LayoutParams.MATCH_PARENT;
    }


    @Override
    public void bindOtherHolder(CategoryHolder holder, int position) {
        // Assumes rows sent here hold a Category.
        currentItem = (Category) items.get(position);
        // The first row gets zero for all three margin arguments; every later row gets 50 for
        // each.
        if (position > 0) {
            FeedAdapter.applyMargins(holder.binding.content, 50, 50, 50);
        }else{
            FeedAdapter.applyMargins(holder.binding.content, 0, 0, 0);
        }
        holder.binding.messageView.setText(currentItem.getTitle());
    }

    @Override
    public void bindMessageHolder(FooterHolder baseHolder, int position) {
        // Message binding comes from the superclass; only the height rule of bindProgressHolder is
        // added.
        super.bindMessageHolder(baseHolder, position);
        ((LinearLayout) baseHolder.binding.mainLayout).getLayoutParams().height =
                items.size() > 1 ? LinearLayout.LayoutParams.WRAP_CONTENT :
                        LinearLayout.LayoutParams.MATCH_PARENT;

    }
}
