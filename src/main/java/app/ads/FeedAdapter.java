/*
 * Backs a RecyclerView with a list of ListItem entries, where a trailing null entry acts as a
 * footer row whose look is set by footerType: 0 is a progress bar, -1 a message with a retry row,
 * and 4 an error text. showLoading, showEmpty and showError each drop any existing footer, set
 * footerType, append null and notify the view. getItemViewType maps entries to the types that
 * onCreateViewHolder inflates, and onBindViewHolder binds each holder by its class. A subclass
 * supplies the type-1 row through createItemHolder and bindItem. Detaching resets everything when
 * clearOnDetach is set.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LinearMessageBinding;
import app.binding.SimpleTextBinding;
import app.callbacks.ClickListener;
import views.AdContainer;
import app.model.Category;
import app.items.SpacerItem;
import app.push.FooterBinding;
import app.quiz.QuizItemBinding;
import com.valdera.comp.BProgressBar;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;

import java.util.ArrayList;

public abstract class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AppConstants {

    public static final SpacerItem SPACER_ITEM = new SpacerItem();

    public long lastRequestTime;
    public String emptyMessage;
    public Category selectedItem;
    public String errorMessage;
    /**
     * rangeStart and rangeCount give the range refreshed by notifyItemRangeChanged whenever a
     * precise insert or remove notification throws. Only reset changes rangeStart, setting it back
     * to 0.
     */
    public int rangeStart;
    public boolean clearOnDetach;
    public int rangeCount;
    public String pendingTag;
    public ResultCallback controller;
    /**
     * addItem increments these counters and only reset sets them back to 0; removing a footer
     * never touches them.
     */
    public int itemTypeACount;
    public int itemTypeBCount;
    public int otherItemCount;
    /**
     * onBindViewHolder appends every BannerViewHolder it binds to this list, and reset does not
     * clear it.
     */
    public final ArrayList<RecyclerView.ViewHolder> holders;
    // A null entry stands for the footer row, whose view type is footerType.
    public final ArrayList<ListItem> items;
    public int selectedIndex;
    /**
     * This is true while a progress footer is showing, and it makes showLoading a no-op. It is
     * cleared by showEmpty, by showError, by reset, and by removeFooter when that drops a footer.
     */
    public boolean loading;
    public boolean autoLoad;
    /**
     * This is the view type returned for null entries; onCreateViewHolder builds footers for -1, 0
     * and 4.
     */
    public int footerType;
    public RetryCallback retryCallback;

    public FeedAdapter() {
        holders = new ArrayList<>();
        items = new ArrayList<>();
        pendingTag = "";
        loading = false;
        autoLoad = true;
        // -1 means no selection. getSelectedIndex also reports -1 for an index past the end of the
        // list.
        selectedIndex = -1;
        clearOnDetach = true;
    }

    /**
     * Sets the left, top and right margins and forces the bottom margin to 0. If the layout params
     * are not MarginLayoutParams, including when they are null, the layout is left untouched.
     */
    public static void applyMargins(LinearLayout layout, int left, int top, int right) {
        if (!(layout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ((ViewGroup.MarginLayoutParams) layout.getLayoutParams()).setMargins(left, top, right, 0);
        layout.requestLayout();
    }

    /**
     * A null entry adds a footer slot without touching the counters, so the counters cover only
     * non-null entries. Adding a category, a spacer and then null gives size 3, itemTypeACount 1
     * and itemTypeBCount 1.
     */
    public final void addItem(ListItem listItem) {
        if (listItem == null) {
            items.add(null);
            return;
        }
        if (listItem instanceof Category) {
            itemTypeACount++;
        } else if (listItem instanceof SpacerItem) {
            itemTypeBCount++;
        } else {
            otherItemCount++;
        }
        items.add(listItem);
    }

    /**
     * This clears the counters, the selection, the list and the loading flag. footerType and the
     * stored messages are kept. The whole list is reported as changed.
     */
    public void reset() {
        itemTypeACount = 0;
        itemTypeBCount = 0;
        otherItemCount = 0;
        selectedIndex = -1;
        items.clear();
        loading = false;
        rangeStart = 0;
        notifyDataSetChanged();
    }

    public final ListItem getItem(int n) {
        // An out-of-range index is caught and returns null. Null is also what the footer slot
        // holds, so a null result alone cannot tell the two apart.
        try {
            return (ListItem) items.get(n);
        } catch (Exception ex) {
            return null;
        }
    }

    public final int getSelectedIndex() {
        // With 3 items and selectedIndex 5 this returns -1. Negative values are returned as
        // stored.
        return selectedIndex > items.size() - 1 ? -1 : selectedIndex;
    }

    public final void removeFooter() {
        // Only a null last entry counts as a footer. A list ending in a real item is left alone,
        // and loading keeps its value.
        if (!items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            try {
                // After the removal, items.size() equals the old footer position. For example, 4
                // entries with the footer at 3 leave size 3, so position 3 is reported as removed.
                notifyItemRemoved(items.size());
            } catch (Exception ex) {
                notifyItemRangeChanged(rangeStart, rangeCount);
            }
            loading = false;
        }
    }

    public void bindErrorHolder(HeaderViewHolder headerViewHolder, int n) {
        // A blank message leaves the text view as it was, which may still hold text from an
        // earlier bind.
        if (!AppUtils.isAnyBlank(errorMessage)) {
            headerViewHolder.binding.textView.setText(errorMessage);
        }
    }

    public void bindMessageHolder(FooterHolder footerViewHolder, int n) {
        // A blank empty message hides the message view. The retry row gets a ClickListener built
        // from this adapter either way.
        if (AppUtils.isAnyBlank(emptyMessage)) {
            ((TextView) footerViewHolder.binding.messageView).setVisibility(View.GONE);
        } else {
            ((TextView) footerViewHolder.binding.messageView).setVisibility(View.VISIBLE);
            ((TextView) footerViewHolder.binding.messageView).setText(emptyMessage);
        }
        ((LinearLayout) footerViewHolder.binding.retryLayout).setOnClickListener(new ClickListener(this, 5));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int n) {
        // Non-null entries supply their own type. That type must be one that onCreateViewHolder
        // handles, or that method returns null.
        if (items.get(n) == null) {
            return footerType;
        }
        return ((ListItem) items.get(n)).getViewType();
    }

    public void bindOtherHolder(CategoryHolder categoryHolder, int n) {
    }

    public void bindProgressHolder(EmptyHolder emptyHolder) {
        // -2 and -1 are the layout constants WRAP_CONTENT and MATCH_PARENT. With at most one entry
        // (the footer alone), the bar wraps its content and the container fills the parent height.
        // With more entries the bar is fixed at 80 by 80 pixels and the container wraps.
        int n = -2;
        ((BProgressBar) ((QuizItemBinding) emptyHolder.binding).progressBar).getLayoutParams().height = (items.size() <= 1) ? n : 80;
        ((BProgressBar) ((QuizItemBinding) emptyHolder.binding).progressBar).getLayoutParams().width = (items.size() <= 1) ? n : 80;
        ((LinearLayout) ((QuizItemBinding) emptyHolder.binding).container).getLayoutParams().height = (items.size() <= 1) ? -1 : n;
    }

    public void onEmpty() {
    }

    /**
     * Unlike showLoading, this runs even while loading, so it replaces a progress footer with the
     * error row (type 4).
     */
    public final void showError(String string) {
        errorMessage = string;
        removeFooter();
        footerType = 4;
        items.add(null);
        try {
            // The footer is the last entry, so its position is size - 1. If the insert
            // notification throws, the stored range is refreshed instead.
            notifyItemInserted(items.size() - 1);
        } catch (Throwable ex) {
            notifyItemRangeChanged(rangeStart, rangeCount);
        }
        loading = false;
    }

    /**
     * Follows the same steps as showError but uses footer type -1, which shows emptyMessage and
     * the retry row.
     */
    public final void showEmpty(String string) {
        emptyMessage = string;
        removeFooter();
        footerType = -1;
        items.add(null);
        try {
            notifyItemInserted(items.size() - 1);
        } catch (Throwable ex) {
            notifyItemRangeChanged(rangeStart, rangeCount);
        }
        loading = false;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        // Binding is chosen by holder class rather than by view type, and a holder of none of
        // these classes is left unbound.
        if (holder instanceof BaseHolder) {
            this.bindItem((BaseHolder) holder, n);
            return;
        }
        if (holder instanceof EmptyHolder) {
            this.bindProgressHolder((EmptyHolder) holder);
            return;
        }
        if (holder instanceof CategoryHolder) {
            this.bindOtherHolder((CategoryHolder) holder, n);
            return;
        }
        if (holder instanceof FooterHolder) {
            this.bindMessageHolder((FooterHolder) holder, n);
            return;
        }
        if (holder instanceof BannerViewHolder) {
            // Banner holders get no data bound; they are only recorded in holders.
            holders.add((BannerViewHolder) holder);
            return;
        }
        if (holder instanceof HeaderViewHolder) {
            this.bindErrorHolder((HeaderViewHolder) holder, n);
        }
    }

    public abstract void bindItem(BaseHolder baseHolder, int n);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // Each branch inflates a layout and looks up its child views by id. missingId tracks the
        // id being looked up, so the thrown exception names the first view not found. Some views
        // are looked up only to check that they exist.
        if (n == -1) {
            View inflateLayout1 = com.google.android.gms.measurement.internal.a_2.e(viewGroup, 2131558565, viewGroup, false);
            int missingId = 2131362184;
            if ((ImageView) com.bumptech.glide.c_2.e(2131362184, inflateLayout1) != null) {
                LinearLayout container = (LinearLayout) inflateLayout1;
                missingId = 2131362240;
                LinearLayout linearLayout = (LinearLayout) com.bumptech.glide.c_2.e(2131362240, inflateLayout1);
                if (linearLayout != null) {
                    missingId = 2131362543;
                    TextView textView = (TextView) com.bumptech.glide.c_2.e(2131362543, inflateLayout1);
                    if (textView != null) {
                        missingId = 2131362583;
                        if ((TextView) com.bumptech.glide.c_2.e(2131362583, inflateLayout1) != null) {
                            FooterBinding v = new FooterBinding(container, container, linearLayout, textView, 13);
                            FooterHolder footerViewHolder = new FooterHolder(container);
                            footerViewHolder.binding = v;
                            return footerViewHolder;
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflateLayout1.getResources().getResourceName(missingId)));
        }
        if (n == 0) {
            // Type 0 is the progress footer; its bar and container sizes are set later in
            // bindProgressHolder.
            View inflateLayout3 = com.google.android.gms.measurement.internal.a_2.e(viewGroup, 2131558570, viewGroup, false);
            LinearLayout progressContainer = (LinearLayout) inflateLayout3;
            BProgressBar progressBar = (BProgressBar) com.bumptech.glide.c_2.e(2131362375, inflateLayout3);
            if (progressBar == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflateLayout3.getResources().getResourceName(2131362375)));
            }
            QuizItemBinding fragmentQuizBinding = new QuizItemBinding(progressContainer, progressContainer, progressBar, 5);
            EmptyHolder emptyHolder = new EmptyHolder(progressContainer);
            emptyHolder.binding = fragmentQuizBinding;
            return emptyHolder;
        }
        if (n == 1) {
            return this.createItemHolder(viewGroup);
        }
        if (n == 2) {
            View inflateLayout5 = com.google.android.gms.measurement.internal.a_2.e(viewGroup, 2131558568, viewGroup, false);
            // For type 2, missingId starts at the card's id and switches to the title's id only
            // after the card has been found.
            int missingId = 2131361997;
            if ((CardView) com.bumptech.glide.c_2.e(2131361997, inflateLayout5) != null) {
                LinearLayout container2 = (LinearLayout) inflateLayout5;
                TextView categoryTitleView = (TextView) com.bumptech.glide.c_2.e(2131362548, inflateLayout5);
                if (categoryTitleView != null) {
                    LinearMessageBinding categoryBinding = new LinearMessageBinding(container2, container2, categoryTitleView);
                    CategoryHolder categoryHolder = new CategoryHolder(container2);
                    categoryHolder.binding = categoryBinding;
                    return categoryHolder;
                }
                missingId = 2131362548;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflateLayout5.getResources().getResourceName(missingId)));
        }
        if (n == 3) {
            View inflateLayout6 = com.google.android.gms.measurement.internal.a_2.e(viewGroup, 2131558561, viewGroup, false);
            LinearLayout adLayout = (LinearLayout) com.bumptech.glide.c_2.e(2131362229, inflateLayout6);
            if (adLayout == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflateLayout6.getResources().getResourceName(2131362229)));
            }
            LinearLayout container3 = (LinearLayout) inflateLayout6;
            AdContainer primaryBannerBinding = new AdContainer(5, container3, adLayout);
            BannerViewHolder bannerViewHolder = new BannerViewHolder(container3);
            bannerViewHolder.container = primaryBannerBinding;
            // A new banner holder starts with no failures and requests network index 0 as soon as
            // it is created, before any bind.
            bannerViewHolder.failCount = 0;
            bannerViewHolder.loadNetworkAt(0);
            return bannerViewHolder;
        }
        // Any type outside -1 to 4 yields null.
        if (n != 4) {
            return null;
        }
        View inflateLayout8 = com.google.android.gms.measurement.internal.a_2.e(viewGroup, 2131558564, viewGroup, false);
        int missingId = 2131361994;
        if ((CardView) com.bumptech.glide.c_2.e(2131361994, inflateLayout8) != null) {
            missingId = 2131362187;
            if ((ImageView) com.bumptech.glide.c_2.e(2131362187, inflateLayout8) != null) {
                missingId = 2131362557;
                if ((TextView) com.bumptech.glide.c_2.e(2131362557, inflateLayout8) != null) {
                    missingId = 2131362586;
                    TextView errorMessageView = (TextView) com.bumptech.glide.c_2.e(2131362586, inflateLayout8);
                    if (errorMessageView != null) {
                        LinearLayout container4 = (LinearLayout) inflateLayout8;
                        SimpleTextBinding errorBinding = new SimpleTextBinding(container4, errorMessageView, 0);
                        HeaderViewHolder errorViewHolder = new HeaderViewHolder(container4);
                        errorViewHolder.binding = errorBinding;
                        return errorViewHolder;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflateLayout8.getResources().getResourceName(missingId)));
    }

    public abstract BaseHolder createItemHolder(ViewGroup viewGroup);

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // With clearOnDetach false, the list and callbacks survive, so the same adapter can be
        // attached again with its content intact.
        if (clearOnDetach) {
            reset();
            controller = null;
            retryCallback = null;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public final void showLoading() {
        // A second call while the progress footer is up adds nothing, so repeated load triggers
        // show a single spinner.
        if (loading) {
            return;
        }
        removeFooter();
        footerType = 0;
        items.add(null);
        try {
            notifyItemInserted(items.size() - 1);
        } catch (Throwable ex) {
            notifyItemRangeChanged(rangeStart, rangeCount);
        }
        // loading is set only after the insert, because removeFooter above clears it.
        loading = true;
    }
}
