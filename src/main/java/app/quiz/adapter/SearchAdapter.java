/*
 * Binds Web search results to cards, showing each result's name and parent name with the current
 * query highlighted, plus page badges and a background colour and image. The highlight reads the
 * inherited pendingTag and marks its first case-insensitive match. Each card and its page icon
 * carry the row position as a tag and share the SearchFragment as click listener, so a click
 * reaches the fragment with the position on the view. createItemHolder builds the SearchHolder
 * rows that bindItem casts back to. Category, message and progress rows get only sizing, margins
 * and titles.
 */
package app.quiz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ads.BaseHolder;
import app.ads.CategoryHolder;
import app.ads.EmptyHolder;
import app.ads.FeedAdapter;
import app.ads.FooterHolder;
import app.firebase.installation.SearchItemBinding;
import androidx.viewbinding.ViewBindings;
import app.mcq.ui.SearchFragment;
import app.model.Category;

import com.valdera.network.pojo.Web;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.bumptech.glide.Glide;

public final class SearchAdapter extends FeedAdapter {

    /**
     * Receives clicks from both the card and the page icon of every row.
     */
    public final SearchFragment listener;
    public Web current = null;
    /**
     * The colour and bold spans are created once here and attached to every highlighted string.
     */
    public final ForegroundColorSpan highlightColor;
    public final StyleSpan highlightStyle;
    public Category currentCategory = null;
    /**
     * Scratch state overwritten on each bind; matchIndex and highlighted serve the parent name
     * first and then the name.
     */
    public int matchIndex = 0;
    public SpannableString highlighted = null;

    public SearchAdapter(Context context, SearchFragment listener) {
        this.listener = listener;
        highlightColor = new ForegroundColorSpan(context.getResources().getColor(2131100071));
        highlightStyle = new StyleSpan(Typeface.BOLD);
    }

    @Override
    public final void bindMessageHolder(FooterHolder holder, int position) {
        super.bindMessageHolder(holder, position);
        // The message row fills the list when items holds at most one entry and wraps its content
        // otherwise.
        holder.binding.content.getLayoutParams().height =  items.size() <= 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final void bindOtherHolder(CategoryHolder holder, int position) {
        currentCategory = (Category) items.get(position);
        // Margins are passed as plain 50, 25 (0 for the first row) and 50, with no dp conversion,
        // unlike QuizListAdapter.
        applyMargins(holder.binding.content
                , 50
                , position > 0 ? 25 : 0
                , 50);
        holder.binding.messageView.setText(currentCategory.getTitle());

    }

    @Override
    public final void bindItem(BaseHolder holder, int position) {
        SearchHolder searchHolder = (SearchHolder) holder;
        current = (Web)items.get(position);
        // Ad names get a string-resource prefix written back into the item. The startsWith check
        // stops a rebind from adding it again, so a name "X" gets the prefix once and then stays
        // that way.
        if (current.isAd()) {
            if (!current.getName().startsWith(searchHolder.binding.name.getContext().getString(2131820595)))
                current.setName(searchHolder.binding.name.getContext().getString(2131820595) + current.getName());
        }
        searchHolder.binding.newIcon.setVisibility(current.isNew() ? View.VISIBLE : View.GONE);
        searchHolder.binding.pageCount.setText(current.getSearchPageCount() + "");
        // White is the default; a valid bgColor replaces it below.
        searchHolder.binding.background.setBackgroundColor(Color.WHITE);
        searchHolder.binding.pageCount.setVisibility(current.getSearchPageCount() > 0 ? View.VISIBLE : View.GONE);
        searchHolder.binding.pageIcon.setVisibility(current.getTotalPage() > 0 ? View.VISIBLE : View.GONE);
        try {
            if (!AppUtils.isAnyBlank(current.getBgColor())) {
                // A missing '#' is added, so "FF0000" and "#FF0000" both parse; an unparseable
                // value throws, and the catch falls back to white.
                searchHolder.binding.background.setBackgroundColor(Color.parseColor((current.getBgColor().startsWith("#") ? "" : "#") + current.getBgColor()));
            }
        } catch (Exception e) {
            searchHolder.binding.background.setBackgroundColor(Color.WHITE);
        }

        // The image is loaded into the same view and drawn over the background colour set above.
        Glide.with(searchHolder.binding.background).load(current.getImgUrl()).dontAnimate().apply(AppConstants.imageOptions.fitCenter()).into(searchHolder.binding.background);

        if (AppUtils.isAnyBlank(current.getParentName()))
            searchHolder.binding.parentName.setVisibility(View.GONE);
        else {
            searchHolder.binding.parentName.setVisibility(View.VISIBLE);
            highlighted =  new SpannableString(current.getParentName());
            // Only the first case-insensitive match is highlighted, and the span bounds index the
            // original string. For example, parent "General Science" with tag "sci" gives
            // matchIndex 8 and styles characters 8 to 11, "Sci". No match (-1) leaves the text
            // plain.
            matchIndex = current.getParentName().toLowerCase().indexOf(pendingTag.toLowerCase());
            if (matchIndex >= 0) {
                highlighted.setSpan(highlightColor, matchIndex, matchIndex + pendingTag.length(), 0);
                highlighted.setSpan(highlightStyle, matchIndex, matchIndex + pendingTag.length(), 0);
            }

            searchHolder.binding.parentName.setText(highlighted);
        }

        // The name is highlighted the same way, reusing matchIndex and highlighted.
        highlighted =  new SpannableString(current.getName());
        matchIndex = current.getName().toLowerCase().indexOf(pendingTag.toLowerCase());
        if (matchIndex >= 0) {
            highlighted.setSpan(highlightColor, matchIndex, matchIndex + pendingTag.length(), 0);
            highlighted.setSpan(highlightStyle, matchIndex, matchIndex + pendingTag.length(), 0);
        }

            searchHolder.binding.name.setText(highlighted);
        // Both clickable views carry the adapter position as their tag for the shared listener.
        searchHolder.binding.pageIcon.setTag(position);
        searchHolder.binding.pageIcon.setOnClickListener(listener);

        searchHolder.binding.card.setTag(position);
        searchHolder.binding.card.setOnClickListener(listener);
    }

    @Override
    public final void bindProgressHolder(EmptyHolder holder) {
        // Skips FeedAdapter's binding and only sizes the row: full height when items holds at most
        // one entry.
        holder.binding.content.getLayoutParams().height = items.size() <= 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    // Inflates the search row and looks up each required child view; a missing one throws.
    @Override
    public final BaseHolder createItemHolder(ViewGroup parent) {
        View view = com.google.android.gms.measurement.internal.a_2.e(parent, 2131558590, parent, false);
        CardView card = (CardView) view;
        // missingId holds the id about to be checked, so the exception names the first child that
        // is missing.
        int missingId = 2131362193;
        ImageView pageIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362193);
        if (pageIcon != null) {
            missingId = 2131362194;
            ImageView newIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362194);
            if (newIcon != null) {
                missingId = 2131362201;
                ImageView background = (ImageView) ViewBindings.findChildViewById(view, 2131362201);
                if (background != null) {
                    missingId = 2131362243;
                    // Only this layout's presence is checked; it is not passed to the binding.
                    if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362243) != null) {
                        missingId = 2131362536;
                        TextView pageCount = (TextView) ViewBindings.findChildViewById(view, 2131362536);
                        if (pageCount != null) {
                            missingId = 2131362559;
                            TextView name = (TextView) ViewBindings.findChildViewById(view, 2131362559);
                            if (name != null) {
                                missingId = 2131362564;
                                TextView parentName = (TextView) ViewBindings.findChildViewById(view, 2131362564);
                                if (parentName != null) {
                                    SearchItemBinding binding = new SearchItemBinding(card, card, pageIcon, newIcon,
                                            background, pageCount, name, parentName, 3);
                                    SearchHolder searchHolder = new SearchHolder(card);
                                    searchHolder.binding = binding;
                                    return searchHolder;
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
