/*
 * Binds rows that show a type's question count and seen progress. Each row can also show a rank,
 * takes a card color that marks the selected position, and highlights the search tag in the type
 * name. Footer and progress rows fill the height when the list has at most one row. A row's
 * progress circle animates only on its first bind; the item is then marked loaded, so later binds
 * set the value directly. removeAdItems drops the spacer rows from the list.
 */
package app.quiz.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ads.BaseHolder;
import app.ads.EmptyHolder;
import app.ads.FeedAdapter;
import app.ads.FooterHolder;
import app.firebase.installation.SearchItemBinding;

import com.valdera.comp.CircleProgressBar;
import com.valdera.network.pojo.McqProgress;
import com.valdera.quizyshow.McqTypeActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils;

import java.util.Collections;

public final class McqTypeAdapter extends FeedAdapter implements View.OnClickListener {

    @Override
    public final void bindMessageHolder(FooterHolder messageHolder, int position) {
        super.bindMessageHolder(messageHolder, position);
                ((LinearLayout)messageHolder.binding.content).getLayoutParams().height = items.size() <= 1 ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Shared by the type text of every row; boldSpan below is shared the same way.
     */
    public final ForegroundColorSpan highlightSpan;
    public final StyleSpan boldSpan;

    /**
     * Item of the row bound most recently; every bindItem call overwrites it.
     */
    public McqProgress selectedItem2;
    /**
     * Off by default, and while off the rank is hidden on every row.
     */
    public boolean showRank;

    /**
     * The activity is used only to resolve the highlight color and is not kept.
     */
    public McqTypeAdapter(McqTypeActivity view) {
        highlightSpan = new ForegroundColorSpan(view.getResources().getColor(R.color.colorPrimaryDark));
        boldSpan = new StyleSpan(Typeface.BOLD);
    }

    /**
     * Takes out the ad rows once ads turn out not to be allowed; the other rows keep their order.
     */
    public final void removeAdItems() {
        // Every ad row is the one shared SPACER_ITEM, so removing that object removes them all.
        items.removeAll(Collections.singleton(SPACER_ITEM));
        itemTypeBCount = 0;
    }

    @Override
    public final void bindProgressHolder(EmptyHolder progressHolder) {
        ((LinearLayout)progressHolder.binding.content).getLayoutParams().height = items.size() <= 1 ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final void bindItem(BaseHolder holder, int position) {
        McqHolder mcqHolder = (McqHolder) holder;
        selectedItem2 = (McqProgress) items.get(position);

                // A rank such as "3." shows only when ranks are on and place is above zero; a
                // place of zero or less hides it.
                if (showRank) {
                    if (selectedItem2.getPlace() > 0) {
                        mcqHolder.binding.rankView.setVisibility(View.VISIBLE);
                        ((TextView) mcqHolder.binding.rankView).setText(selectedItem2.getPlace() + ".");
                    }
                    else
                        mcqHolder.binding.rankView.setVisibility(View.GONE);

                }
                else
                    mcqHolder.binding.rankView.setVisibility(View.GONE);

                ((TextView) mcqHolder.binding.countView).setText(AppUtils.formatDecimal(selectedItem2.getMcqCount()) + " " + mcqHolder.binding.countView.getContext().getString(R.string.label_questions));

                // The animation plays once, and the item is then flagged so a rebind after
                // scrolling draws the same progress without replaying it.
                if (selectedItem2.isLoaded()) ((CircleProgressBar)mcqHolder.binding.progressView).updateProgress(selectedItem2.getSeenProgress());
                else {
                    ((CircleProgressBar)mcqHolder.binding.progressView).animateProgress(selectedItem2.getSeenProgress());
                    ((McqProgress)items.get(position)).setLoaded(true);
                }

                ((TextView) mcqHolder.binding.percentView).setText(selectedItem2.getSeenProgress() + "%");

                ((CardView) mcqHolder.binding.cardView).setCardBackgroundColor(mcqHolder.binding.cardView.getResources().getColor(getSelectedIndex() == position ? R.color.blue_50 : R.color.green_50));

                // With a blank pendingTag the plain type name is shown. Otherwise the first
                // case-insensitive match is highlighted, e.g. type "Physics Basics" with tag "bas"
                // gives pos 8 and spans 8 to 11.
                if (AppUtils.isAnyBlank(pendingTag))
                    ((TextView) mcqHolder.binding.typeView).setText(selectedItem2.getType());
                else {
                    SpannableString textString = new SpannableString(selectedItem2.getType());
                    int pos = selectedItem2.getType().toLowerCase().indexOf(pendingTag.toLowerCase());
                    if (pos >= 0) {
                        textString.setSpan(highlightSpan, pos, pos + pendingTag.length(), 0);
                        textString.setSpan(boldSpan, pos, pos + pendingTag.length(), 0);
                    }
                    ((TextView) mcqHolder.binding.typeView).setText(textString);
                }
                }

    @Override
    public final BaseHolder createItemHolder(ViewGroup parent) {
        SearchItemBinding binding = SearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        McqHolder holder = new McqHolder(binding.getRoot());
        holder.binding = binding;
        return holder;
    }

    @Override
    public final void onClick(View view) {

    }
}
