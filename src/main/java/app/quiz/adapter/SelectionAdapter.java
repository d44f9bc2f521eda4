/*
 * Binds one of two lists, chosen by the constructor. One is a language list with a check icon on
 * the current choice; the other is an exam result list of cards with image, score, grade and
 * member count. mode is fixed at construction and drives every switch, so holder creation and the
 * casts in bindItem match. Search text in pendingTag is highlighted in item names with a shared
 * color and bold span pair. Exam mode also binds category header rows through bindOtherHolder.
 */
package app.quiz.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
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
import app.ads.ListItem;
import app.binding.LinearMessageBinding;
import app.binding.ProfileCardBinding;

import com.valdera.comp.BProgressBar;
import com.valdera.network.pojo.ExamResult;
import com.valdera.network.pojo.SubjectItem;
import com.valdera.quizyshow.ExamListActivity;
import com.valdera.quizyshow.LanguageActivity;
import com.valdera.quizyshow.R;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import app.quiz.QuizItemBinding;

import app.model.Category;

public final class SelectionAdapter extends FeedAdapter {
    // 0 lists languages, 1 lists exams
    public final int mode;

    @Override
    public final void bindMessageHolder(FooterHolder messageHolder, int position) {
        // Both modes size the footer alike: full height with at most one row, wrap content
        // otherwise. A mode other than 0 or 1 would skip even the base binding, but the
        // constructors set only those two.
        switch (mode) {
            case 0 -> {
                super.bindMessageHolder(messageHolder, position);
                ((LinearLayout) messageHolder.binding.content).getLayoutParams().height = items.size() <= 1 ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            case 1 -> {
                super.bindMessageHolder(messageHolder, position);
                ((LinearLayout) messageHolder.binding.content).getLayoutParams().height = items.size() <= 1 ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        }
    }


    /**
     * This one span pair is reused for the highlights on all rows.
     */
    public final ForegroundColorSpan highlightSpan;
    public final StyleSpan boldSpan;

    @Override
    public void bindOtherHolder(CategoryHolder holder, int position) {
        // Only exam mode binds these rows; in language mode the call does nothing.
        switch (mode) {
            case 1 -> {
                // currentSelection is overwritten here with the header's Category, so in exam mode
                // it tracks the header bound last.
                currentSelection = (Category) items.get(position);
                LinearMessageBinding binding = holder.binding;
                // applyMargins gets 50 dp, then 25 dp (0 dp at position 0), then 50 dp, each
                // converted to pixels for the row's screen density.
                applyMargins(binding.content,
                        AppUtils.dpToPx(50, binding.root.getContext()),
                        AppUtils.dpToPx(position > 0 ? 25 : 0, binding.root.getContext()),
                        AppUtils.dpToPx(50, binding.root.getContext()));
                binding.messageView.setText(((Category) currentSelection).getTitle());
            }
        }

    }

    /**
     * In language mode this holds, as a String, the id compared with each row's SubjectItem id,
     * starting empty. In exam mode it starts null and becomes a Category in bindOtherHolder.
     */
    public Object currentSelection;


    public SelectionAdapter(LanguageActivity view) {
        this.mode = 0;
        currentSelection = "";
        highlightSpan = new ForegroundColorSpan(view.getResources().getColor(R.color.colorPrimaryDark));
        boldSpan = new StyleSpan(Typeface.BOLD);
    }

    public SelectionAdapter(ExamListActivity view) {
        this.mode = 1;
        currentSelection = null;
        highlightSpan = new ForegroundColorSpan(view.getResources().getColor(R.color.colorPrimaryDark));
        boldSpan = new StyleSpan(Typeface.BOLD);
    }

    @Override
    public final void bindProgressHolder(EmptyHolder progressHolder) {
        // The progress row uses the same sizing rule in both modes.
        switch (mode) {
            case 0 -> {
                        ((LinearLayout) progressHolder.binding.content).getLayoutParams().height = items.size() <= 1 ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            case 1 -> {
                        ((LinearLayout) progressHolder.binding.content).getLayoutParams().height = items.size() <= 1 ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    /**
     * Item of the row bound last; each bindItem call replaces it.
     */
    public ListItem item = null;

    @Override
    public final void bindItem(BaseHolder holder, int position) {
        switch (mode) {
            case 0 -> {
                TopicHolder subjectHolder = (TopicHolder)holder;
                        SubjectItem subjectItem = (SubjectItem) items.get(position);
                        item = subjectItem;
                        QuizItemBinding binding = subjectHolder.binding;
                        // The check icon shows only on the row whose id equals currentSelection,
                        // which this mode holds as a String.
                        binding.iconView.setVisibility(subjectItem.getId().equals((String) currentSelection) ? View.VISIBLE : View.GONE);
                        TextView textView = (TextView) binding.nameView;
                        // Inactive subjects are still bound and shown, only drawn in
                        // inactive_text.
                        textView.setTextColor(textView.getResources().getColor(subjectItem.isActive() ? R.color.default_text : R.color.inactive_text));
                        // A blank pendingTag shows the name plain. Otherwise the first
                        // case-insensitive match is colored and bolded, e.g. "English" with tag
                        // "gli" gives pos 2 and spans 2 to 5.
                        if (AppUtils.isAnyBlank(pendingTag))
                            ((TextView) binding.nameView).setText(subjectItem.getName());
                        else {
                            SpannableString textString = new SpannableString(subjectItem.getName());
                            int pos = subjectItem.getName().toLowerCase().indexOf(pendingTag.toLowerCase());
                            if (pos >= 0) {
                                textString.setSpan(highlightSpan, pos, pos + pendingTag.length(), 0);
                                textString.setSpan(boldSpan, pos, pos + pendingTag.length(), 0);
                            }
                            ((TextView) binding.nameView).setText(textString);
                        }
            }
            case 1 -> {
                TopicViewHolder2 profileHolder = (TopicViewHolder2) holder;
                        ExamResult subjectItem = (ExamResult)items.get(position);
                        item = subjectItem;

                        // Glide loads the subject image with the shared options, center-cropped
                        // and without a fade, into the circular image view.
                        Glide.with((CircleImageView) ((ProfileCardBinding) profileHolder.binding).imageView).load(subjectItem.getSubjectImgUrl())
                                .dontAnimate().apply(AppConstants.imageOptions.centerCrop()).into((CircleImageView) ((ProfileCardBinding)profileHolder.binding).imageView);

                        SpannableString dateString = new SpannableString(subjectItem.getName());
                        // This is the same first-match highlight as in language mode, applied to
                        // the result name that dateView shows.
                        int pos = subjectItem.getName().toLowerCase().indexOf(pendingTag.toLowerCase());
                        if (pos >= 0) {
                            dateString.setSpan(highlightSpan, pos, pos + pendingTag.length(), 0);
                            dateString.setSpan(boldSpan, pos, pos + pendingTag.length(), 0);
                        }

                        ((CardView)((ProfileCardBinding)profileHolder.binding).cardTwo).setCardBackgroundColor(ContextCompat.getColor(((ProfileCardBinding)profileHolder.binding).cardOne.getContext(), subjectItem.isQuit() ? R.color.red_50 : R.color.green_50));
                        ((ProfileCardBinding)profileHolder.binding).dateView.setText(dateString);
                        ((TextView)((ProfileCardBinding)profileHolder.binding).badgeView).setText(subjectItem.getTotalQuiz()+"");
                        ((ProfileCardBinding)profileHolder.binding).countView.setText(""+subjectItem.getPoints());
                        // The percent picks the ring: above 70 green, below 40 red, and 40 through
                        // 70 orange, e.g. 85 green, 70 orange, 39 red. The bar value is the
                        // percent cut to an int.
                        Drawable progressDrawable = ContextCompat.getDrawable(((ProfileCardBinding)profileHolder.binding).cardOne.getContext(), (subjectItem.getPercent()) > 70 ? R.drawable.progress_circle_green : (subjectItem.getPercent()) < 40 ? R.drawable.progress_circle_red : R.drawable.progress_circle_orange);
                        ((BProgressBar)((ProfileCardBinding)profileHolder.binding).progressView).setProgressDrawable(progressDrawable);
                        ((BProgressBar)((ProfileCardBinding)profileHolder.binding).progressView).setProgress((int) (subjectItem.getPercent()));

                        // With members, the count and the container image show; with zero, the
                        // text is cleared and the image hidden, so a recycled card never keeps
                        // another row's count.
                        if (subjectItem.getMemberCount() > 0) {
                            ((ImageView)((ProfileCardBinding)profileHolder.binding).container).setVisibility(View.VISIBLE);
                            ((TextView)((ProfileCardBinding)profileHolder.binding).subtitleView).setText(subjectItem.getMemberCount()+"");
                        }
                        else {
                            ((TextView)((ProfileCardBinding)profileHolder.binding).subtitleView).setText("");
                            ((ImageView)((ProfileCardBinding)profileHolder.binding).container).setVisibility(View.GONE);
                        }

                        ((TextView)((ProfileCardBinding)profileHolder.binding).titleView).setText(AppUtils2.scoreToGrade((int)subjectItem.getPercent()));
                        ((TextView)((ProfileCardBinding)profileHolder.binding).actionView).setText(subjectItem.getTime());
            }
        }
    }

    @Override
    public final BaseHolder createItemHolder(ViewGroup parent) {
        // Mode 0 builds TopicHolder rows, and every other mode builds ProfileCard rows in
        // TopicViewHolder2, matching the casts in bindItem.
        switch (mode) {
            case 0 -> {
                QuizItemBinding binding = QuizItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                TopicHolder holder = new TopicHolder(binding.getRoot());
                holder.binding = binding;
                return holder;
            }
            default -> {
                ProfileCardBinding binding = ProfileCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                TopicViewHolder2 holder = new TopicViewHolder2(binding.getRoot());
                holder.binding = binding;
                return holder;
            }
        }
    }
}
