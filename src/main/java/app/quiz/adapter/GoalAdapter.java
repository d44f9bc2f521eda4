/*
 * Lists goals as rows, each a title and a wrap of clickable chips with one chip per sub category,
 * and highlights the activity's search text. Every bind empties and rebuilds the chips. Any sub
 * category the user has toggled is taken from subCategoryCache instead of the list, so toggles
 * survive scrolling. onClick flips a chip, writes the changed sub category back into that cache
 * and queues an update on the activity's main handler. Unpaid users are stopped from selecting
 * once the batch limit is reached, and an empty list makes the activity load goals again.
 */
package app.quiz.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.BaseHolder;
import app.ads.EmptyHolder;
import app.ads.FeedAdapter;
import app.ads.FooterHolder;
import app.ads.HeaderViewHolder;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.CategoryInfo;
import com.valdera.network.pojo.SubCategory;
import com.valdera.quizyshow.MyGoalActivity;
import com.valdera.quizyshow.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.core.content.res.ResourcesCompat;

import app.callbacks.ClickListener;
import app.callbacks.UiUpdateTask;

import toast.ToastHelper;

import views.ActionItem;

public final class GoalAdapter extends FeedAdapter implements android.view.View.OnClickListener {
    /**
     * One span object is reused for the search and new-label highlights on every chip, while
     * titles get a fresh span on each bind.
     */
    public final ForegroundColorSpan highlightSpan;
    public SubCategory selectedCategory;
    // suffix appended to goals that are new
    public final String moreLabel;
    public CategoryInfo selectedGoal;
    public TextView currentChip;
    /**
     * Its size is checked against activity.batchSize before an unpaid user may select another chip.
     */
    public final ArrayList selectedIds;
    public final MyGoalActivity activity;
    // sub categories changed by the user, by id
    public final HashMap subCategoryCache = new HashMap<>();

    public GoalAdapter(MyGoalActivity view) {
        this.selectedIds = new ArrayList();
        this.activity = view;
        highlightSpan = new ForegroundColorSpan(view.getResources().getColor(R.color.colorPrimaryDark));
        chipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so each chip gets 8 px on every side whatever the screen
        // density; this one params object is handed to every chip.
        chipParams.setMargins(8, 8, 8, 8);
        moreLabel = view.getString(R.string.label_new);
    }
    public final LinearLayout.LayoutParams chipParams;
    @Override
    public final void bindMessageHolder(FooterHolder messageHolder, int position) {
        super.bindMessageHolder(messageHolder, position);
        // When the list holds at most one row, the footer stretches to the full height; with more
        // rows it only wraps its content.
        messageHolder.binding.content.getLayoutParams().height = items.size() <= 1 ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;

    }

    @Override
    public final void bindErrorHolder(HeaderViewHolder headerViewHolder, int position) {
        super.bindErrorHolder(headerViewHolder, position);
        headerViewHolder.binding.textView.setText(activity.getString(R.string.error_load_goal));
    }

    @Override
    public final void bindProgressHolder(EmptyHolder progressHolder) {
        progressHolder.binding.content.getLayoutParams().height = items.size() <= 1 ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final void bindItem(BaseHolder holder, int position) {
        GoalHolder goalHolder = (GoalHolder) holder;

        selectedGoal = (CategoryInfo)getItem(position);

        SpannableString textString = new SpannableString(selectedGoal.getName());
        // Both strings are lowercased, so the match ignores case and its first hit gives the span
        // start, e.g. name "Bank Exams" with search "exam" gives pos 5 and spans 5 to 9.
        int pos = selectedGoal.getName().toLowerCase().indexOf(activity.searchText.toLowerCase());

        if (pos >= 0) {
            textString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimaryDark)), pos, pos + activity.searchText.length(), 0);
            textString.setSpan(new StyleSpan(Typeface.BOLD), pos, pos + activity.searchText.length(), 0);
        }

        ((TextView)goalHolder.binding.titleView).setText(textString);

        ((FlexboxLayout) goalHolder.binding.flexLayout).removeAllViews();

        // The chips were removed just above, so a recycled row never keeps chips from another goal
        // before this loop adds the new ones.
        for (Object obj : ((CategoryInfo)getItem(position)).getSubCategory()) {

            SubCategory subCategory = (SubCategory) obj;

            // The lookup is by id, and a toggled sub category replaces the list item so its
            // selected flag survives rebinding.
            if (subCategoryCache.containsKey(subCategory.getId()))
                subCategory = (SubCategory)subCategoryCache.get(subCategory.getId());

            currentChip = new TextView(activity);
            currentChip.setTag(subCategory);
            currentChip.setLayoutParams(chipParams);
            currentChip.setBackgroundResource(R.drawable.tab_bg);
            currentChip.setOnClickListener(this);
            currentChip.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_light));
            currentChip.setGravity(Gravity.CENTER);
            SpannableString textString1;
            int pos1;
            textString1 = new SpannableString(subCategory.getName());
            pos1 = subCategory.getName().toLowerCase().indexOf(activity.searchText.toLowerCase());

            if (pos1 >= 0) {
                textString1.setSpan(highlightSpan, pos1, pos1 + activity.searchText.length(), 0);
                textString1.setSpan(new StyleSpan(Typeface.BOLD), pos1, pos1 + activity.searchText.length(), 0);
            }

            currentChip.setTypeface(ResourcesCompat.getFont(activity, R.font.mont_regular));

            // For a new sub category the text is rebuilt with moreLabel appended, and only that
            // label is highlighted in bold italic, replacing the search highlight built above.
            if (activity.newGoals.contains(subCategory.getId())) {
                textString1 = new SpannableString(subCategory.getName() + moreLabel);
                // Searching the joined string finds the label at the end unless its text also
                // occurs inside the name, in which case that earlier spot is highlighted.
                pos1 = (subCategory.getName() + moreLabel).toLowerCase().indexOf(moreLabel.toLowerCase());

                if (pos1 >= 0) {
                    textString1.setSpan(highlightSpan, pos1, pos1 + moreLabel.length(), 0);
                    textString1.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), pos1, pos1 + moreLabel.length(), 0);
                }

                currentChip.setTypeface(ResourcesCompat.getFont(activity, R.font.mont_regular));
            }

            currentChip.setText(textString1);

            // Selected chips use grey_50 text and others content_text; onClick applies the same
            // pair when toggling.
            if (subCategory.isSelected()) {
                currentChip.setSelected(true);
                currentChip.setTextColor(activity.getResources().getColor(R.color.grey_50));
            }
            else {
                currentChip.setSelected(false);
                currentChip.setTextColor(activity.getResources().getColor(R.color.content_text));
            }

            ((FlexboxLayout) goalHolder.binding.flexLayout).addView(currentChip);
        }

        // This replaces the ClickListener set in createItemHolder, so after binding a click on
        // moreContainer reaches onClick, which acts only on TextView views.
        goalHolder.binding.moreContainer.setOnClickListener(this);
    }

    @Override
    public final BaseHolder createItemHolder(ViewGroup parent) {
        ActionItem binding = ActionItem.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        GoalHolder holder = new GoalHolder(binding.getRoot());
        holder.binding = binding;
        binding.moreContainer.setOnClickListener(new ClickListener(binding, 3));
        return holder;
    }

    @Override
    public final void onEmpty() {
        activity.loadGoals();
    }

    @Override
    public final void onClick(android.view.View view) {
        // Chips are TextViews and are handled here; any other clicked view is ignored.
        if (view instanceof TextView) {
            currentChip = (TextView)view;
            selectedCategory = (SubCategory)currentChip.getTag();

            // Unpaid users cannot select a chip once selectedIds reaches batchSize. Deselecting an
            // already selected chip is still allowed.
            if (!BActivity.userProfile.isPaid()) {
                // Example: with batchSize 3 and three ids held, tapping an unselected chip shows
                // the limit toast and changes nothing. Paid users skip this check entirely.
                if (selectedIds.size() >= activity.batchSize && !currentChip.isSelected()) {
                    ToastHelper.show(activity, R.drawable.ic_info, Toast.LENGTH_LONG, activity.getString(R.string.error_exam_limit));
                    return;
                }
            }

            // The chip is toggled first, and its color and the model flag are then read from the
            // new state, so the view and the data agree.
            currentChip.setSelected(!currentChip.isSelected());

            currentChip.setTextColor(currentChip.isSelected() ? activity.getResources().getColor(R.color.grey_50) : activity.getResources().getColor(R.color.content_text));

            selectedCategory.setSelected(currentChip.isSelected());
            // It is stored by id so that the next bindItem uses this changed copy instead of the
            // list's sub category.
            subCategoryCache.put(selectedCategory.getId(), selectedCategory);

            // The update is queued on the activity's main handler rather than run inside the
            // click.
            activity.getMainHandler().post(new UiUpdateTask(this, true, 4));
        }
    }
}
