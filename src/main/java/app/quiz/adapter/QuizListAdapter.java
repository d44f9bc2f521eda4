/*
 * Binds quiz and topic lists through one adapter whose fixed mode picks both the row layout and
 * how rows are filled. Mode 0 shows numbered question indicators, mode 1 shows question text, mode
 * 2 shows question text with a note, and any other mode shows topic headers with count, image and
 * progress. createItemHolder builds one holder type per mode, and bindItem casts back to that same
 * type, so the two switches must stay in step. The footer, progress, error and category callbacks
 * add mode-specific sizing, text and margins on top of FeedAdapter's behaviour. Selection styling
 * comes from the inherited getSelectedIndex, and the inherited autoLoad flag lets one topic
 * animate its progress.
 */
package app.quiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ads.BaseHolder;
import app.ads.CategoryHolder;
import app.ads.EmptyHolder;
import app.ads.FeedAdapter;
import app.ads.FooterHolder;
import app.ads.HeaderViewHolder;
import app.ads.ListItem;
import app.binding.SimpleTextBinding;
import app.cards.AdContainer;
import androidx.core.content.ContextCompat;
import app.fonts.FontLoader;
import app.quiz.QuizItemBinding;
import app.model.Category;
import app.model.Topic;
import app.topics.TopicItemBinding;

import com.valdera.comp.CircleProgressBar;
import com.valdera.comp.QuizTextView;
import com.valdera.network.pojo.Mcq;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

public final class QuizListAdapter extends FeedAdapter {

    /**
     * Set once per adapter and read by every callback; modes 1 and 2 share nearly all of their
     * non-item behaviour.
     */
    public final int mode;
    /**
     * Last item bound, overwritten on every bindItem call; it holds an Mcq in modes 0 to 2 and a
     * Topic otherwise, and each branch casts it to match.
     */
    public ListItem current;

    public QuizListAdapter(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public void bindMessageHolder(FooterHolder holder, int position) {
        // Modes 1 and 2 stretch the footer to fill the list when items holds at most one entry:
        // with items.size() of 1 the height becomes MATCH_PARENT, with 5 it wraps its content.
        // Other modes keep FeedAdapter's layout.
        switch (mode) {
            case 1:
                super.bindMessageHolder(holder, position);
                holder.binding.content.getLayoutParams().height = items.size() <= 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            case 2:
                super.bindMessageHolder(holder, position);
                holder.binding.content.getLayoutParams().height = items.size() <= 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            default:
                super.bindMessageHolder(holder, position);
                break;
        }
    }

    @Override
    public final void bindItem(BaseHolder holder, int position) {
        // The holder must be the type createItemHolder builds for the same mode; a mismatch fails
        // the cast with ClassCastException.
        switch (mode) {
            case 0:
                // Numbered question indicator, styled by its answer state
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                current = (Mcq) getItem(position);
                // Labels are 1-based, so position 0 shows "1".
                itemViewHolder.viewBinding.textView.setText("" + (position + 1));
                TextView numberView = itemViewHolder.viewBinding.textView;
                Context context = numberView.getContext();
                // The selected position gets the first font resource and every other position gets
                // the second.
                numberView.setTypeface(FontLoader.load(position == getSelectedIndex() ? 2131296263 : 2131296264, context));
                // Background and text colour are reset before the state checks, so a holder bound
                // again for another question keeps none of the earlier styling; an unseen,
                // unanswered question keeps these defaults.
                numberView.setBackgroundResource(2131230927);
                numberView.setTextColor(ContextCompat.getColor(numberView.getContext(), 2131100299));
                // A blank multi-answer means unanswered: seen-but-unanswered gets one style, and
                // an answered question gets a right or wrong style chosen by isRight.
                if (((Mcq) current).isSeen() && AppUtils.isAnyBlank(((Mcq) current).getUserMultiAns())) {
                    numberView.setBackgroundResource(2131230929);
                    numberView.setTextColor(ContextCompat.getColor(numberView.getContext(), 2131100321));
                } else if (!AppUtils.isAnyBlank(((Mcq) current).getUserMultiAns())) {
                    if (((Mcq) current).isRight()) {
                        numberView.setBackgroundResource(2131230928);
                        numberView.setTextColor(ContextCompat.getColor(numberView.getContext(), 2131100321));
                    } else {
                        numberView.setBackgroundResource(2131230930);
                        numberView.setTextColor(ContextCompat.getColor(numberView.getContext(), 2131100321));
                    }
                }
                // Applied last, so the selected number's text colour overrides any state colour
                // while its state background stays. For example, a seen, unanswered, selected
                // question gets the seen background with the selected text colour.
                if (position == getSelectedIndex()) {
                    numberView.setTextColor(ContextCompat.getColor(numberView.getContext(), 2131099762));
                }
                break;
            case 1:
                QuizHolder quizHolder = (QuizHolder) holder;
                current = (Mcq) items.get(position);
                QuizTextView quizTextView = (QuizTextView) quizHolder.binding.quizText;
                // The text colour shows whether isUserAns is set.
                quizTextView.setTextColor(quizTextView.getResources().getColor(((Mcq) current).isUserAns() ? 2131100228 : 2131100300));
                ((QuizTextView) quizHolder.binding.quizText).setText(((Mcq) current).getQuiz());
                break;
            case 2:
                ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;
                current = (Mcq) items.get(position);
                QuizTextView quizTextView2 = (QuizTextView) itemViewHolder2.binding.quizView;
                // Same colouring as mode 1, with the note text added in its own view.
                quizTextView2.setTextColor(quizTextView2.getResources().getColor(((Mcq) current).isUserAns() ? 2131100228 : 2131100300));
                ((QuizTextView) itemViewHolder2.binding.quizView).setText(((Mcq) current).getQuiz());
                String note = ((Mcq) current).getNoteTxt();
                ((QuizTextView) itemViewHolder2.binding.noteView).setText(note);
                break;
            default:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                current = (Topic) getItem(position);

                ((ImageView) headerHolder.binding.icon).setImageResource(((Topic) current).getIcon());
                ((TextView) headerHolder.binding.title).setText(((Topic) current).getTitle());
                ((TextView) headerHolder.binding.count).setVisibility(View.GONE);
                ((RoundedImageView) headerHolder.binding.image).setVisibility(View.GONE);
                ((FrameLayout) headerHolder.binding.progressLayout).setVisibility(View.GONE);
                // Count, image and progress were hidden just above and reappear only when the
                // topic has data for them, so a reused header never shows another topic's values.
                if (!AppUtils.isAnyBlank(((Topic) current).getCount())) {
                    ((TextView) headerHolder.binding.count).setVisibility(View.VISIBLE);
                    ((TextView) headerHolder.binding.count).setText(((Topic) current).getCount());
                }
                if (!AppUtils.isAnyBlank(((Topic) current).getImageUrl())) {
                    ((RoundedImageView) headerHolder.binding.image).setVisibility(View.VISIBLE);
                    // The image loads without animation, using a copy of the shared imageOptions
                    // so the shared options are left unchanged.
                    Glide.with(((RoundedImageView) headerHolder.binding.image)).load(((Topic) current).getImageUrl()).dontAnimate().apply(AppConstants.imageOptions.clone()).into(((RoundedImageView) headerHolder.binding.image));
                }
                // A negative percent keeps the progress block hidden; 0 and above show it. For
                // example, 40 sets the ring to 40 and the text to "40%".
                if (((Topic) current).getPercent() >= 0) {
                    ((FrameLayout) headerHolder.binding.progressLayout).setVisibility(View.VISIBLE);
                    // The first topic with a percent bound while autoLoad is true animates and
                    // clears the flag; every later bind sets progress directly.
                    if (autoLoad) {
                        ((CircleProgressBar) headerHolder.binding.progress).animateProgress(((Topic) current).getPercent());
                        autoLoad = false;
                    } else {
                        ((CircleProgressBar) headerHolder.binding.progress).updateProgress(((Topic) current).getPercent());
                    }
                    ((TextView) headerHolder.binding.percentText).setText(((Topic) current).getPercent() + "%");
                }
                // Selection switches the row background, icon tint, title colour and count badge
                // between two resource sets.
                int color = position == getSelectedIndex() ? 2131100293 : 2131099820;
                ((LinearLayout) headerHolder.binding.content).setBackgroundResource(color);
                ((ImageView) headerHolder.binding.icon).setColorFilter(((ImageView) headerHolder.binding.icon).getResources().getColor(position == getSelectedIndex() ? 2131099840 : 2131100297));
                ((TextView) headerHolder.binding.title).setTextColor(((TextView) headerHolder.binding.title).getResources().getColor(position == getSelectedIndex() ? 2131099840 : 2131100300));
                ((TextView) headerHolder.binding.count).setBackgroundResource(position == getSelectedIndex() ? 2131230921 : 2131230924);
                ((TextView) headerHolder.binding.count).setTextColor(((TextView) headerHolder.binding.count).getResources().getColor(position == getSelectedIndex() ? 2131100321 : 2131100300));
                break;
        }
    }

    @Override
    public void bindProgressHolder(EmptyHolder holder) {
        // Modes 1 and 2 skip FeedAdapter's binding and only size the progress row: full height
        // when items holds at most one entry, wrapped otherwise. Other modes use FeedAdapter's
        // binding unchanged.
        switch (mode) {
            case 1:
                holder.binding.content.getLayoutParams().height = items.size() <= 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            case 2:
                holder.binding.content.getLayoutParams().height = items.size() <= 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            default:
                super.bindProgressHolder(holder);
                break;
        }
    }

    @Override
    public void bindErrorHolder(HeaderViewHolder holder, int position) {
        switch (mode) {
            // Mode 2 keeps FeedAdapter's error binding and then replaces the message with its own
            // string resource.
            case 2:
                super.bindErrorHolder(holder, position);
                holder.binding.textView.setText(holder.binding.textView.getContext().getString(2131821062));
                break;
            default:
                super.bindErrorHolder(holder, position);
                break;
        }
    }

    @Override
    public void bindOtherHolder(CategoryHolder holder, int position) {
        // Modes 1 and 2 store the Category in the inherited selectedItem, set its title, and apply
        // margins of 50 dp, 25 dp (0 dp at position 0) and 50 dp, each converted to pixels. Other
        // modes leave the holder as it is.
        switch (mode) {
            case 1:
                selectedItem = (Category) items.get(position);
                applyMargins(holder.binding.content
                        , AppUtils.dpToPx(50, holder.binding.root.getContext())
                        , AppUtils.dpToPx(position > 0 ? 25 : 0, holder.binding.root.getContext())
                        , AppUtils.dpToPx(50, holder.binding.root.getContext()));
                holder.binding.messageView.setText(selectedItem.getTitle());
                break;
            case 2:
                selectedItem = (Category) items.get(position);
                applyMargins(holder.binding.content
                        , AppUtils.dpToPx(50, holder.binding.root.getContext())
                        , AppUtils.dpToPx(position > 0 ? 25 : 0, holder.binding.root.getContext())
                        , AppUtils.dpToPx(50, holder.binding.root.getContext()));
                holder.binding.messageView.setText(selectedItem.getTitle());
                break;
        }
    }

    // Inflates the row layout and looks up each required child view; a missing one throws.
    @Override
    public final BaseHolder createItemHolder(ViewGroup parent) {
        // Each branch builds the holder type that bindItem casts to for the same mode, and sets
        // its binding right after construction because bindItem reads it directly.
        switch (mode) {
            case 1: {
                View view = com.google.android.gms.measurement.internal.a_2.e(parent, 2131558566, parent, false);
                CardView card = (CardView) view;
                QuizTextView quizText = (QuizTextView) com.bumptech.glide.c_2.e(2131362572, view);
                if (quizText == null) {
                    String message = "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(2131362572));
                    throw new NullPointerException(message);
                }
                AdContainer binding = new AdContainer(7, card, quizText);
                QuizHolder quizHolder = new QuizHolder(card);
                quizHolder.binding = binding;
                return quizHolder;
            }
            case 2: {
                View view = com.google.android.gms.measurement.internal.a_2.e(parent, 2131558579, parent, false);
                CardView card = (CardView) view;
                // missingId always holds the id about to be looked up, so a null lookup names that
                // view. For example, if the note view exists but the quiz view does not, missingId
                // already holds the quiz view's id.
                int missingId = 2131362561;
                QuizTextView noteView = (QuizTextView) com.bumptech.glide.c_2.e(2131362561, view);
                if (noteView != null) {
                    missingId = 2131362572;
                    QuizTextView quizView = (QuizTextView) com.bumptech.glide.c_2.e(2131362572, view);
                    if (quizView != null) {
                        QuizItemBinding binding = new QuizItemBinding(card, noteView, quizView, 6);
                        ItemViewHolder2 itemViewHolder2 = new ItemViewHolder2(card);
                        itemViewHolder2.binding = binding;
                        return itemViewHolder2;
                    }
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case 0: {
                View view = com.google.android.gms.measurement.internal.a_2.e(parent, 2131558571, parent, false);
                LinearLayout layout = (LinearLayout) view;
                TextView textView = (TextView) com.bumptech.glide.c_2.e(2131362549, view);
                if (textView == null) {
                    String message = "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(2131362549));
                    throw new NullPointerException(message);
                }
                SimpleTextBinding binding = new SimpleTextBinding(layout, textView, 1);
                ItemViewHolder itemViewHolder = new ItemViewHolder(layout);
                itemViewHolder.viewBinding = binding;
                return itemViewHolder;
            }
            default: {
                View view = com.google.android.gms.measurement.internal.a_2.e(parent, 2131558576, parent, false);
                // Same missingId pattern across seven lookups, so the exception names the first
                // child that is null.
                int missingId = 2131362170;
                ImageView icon = (ImageView) com.bumptech.glide.c_2.e(2131362170, view);
                if (icon != null) {
                    missingId = 2131362201;
                    RoundedImageView image = (RoundedImageView) com.bumptech.glide.c_2.e(2131362201, view);
                    if (image != null) {
                        // The root itself is the content layout, so it goes to TopicItemBinding in
                        // two argument slots.
                        LinearLayout content = (LinearLayout) view;
                        missingId = 2131362251;
                        FrameLayout progressLayout = (FrameLayout) com.bumptech.glide.c_2.e(2131362251, view);
                        if (progressLayout != null) {
                            missingId = 2131362374;
                            CircleProgressBar progress = (CircleProgressBar) com.bumptech.glide.c_2.e(2131362374, view);
                            if (progress != null) {
                                missingId = 2131362541;
                                TextView countText = (TextView) com.bumptech.glide.c_2.e(2131362541, view);
                                if (countText != null) {
                                    missingId = 2131362570;
                                    TextView percentText = (TextView) com.bumptech.glide.c_2.e(2131362570, view);
                                    if (percentText != null) {
                                        missingId = 2131362586;
                                        TextView titleText = (TextView) com.bumptech.glide.c_2.e(2131362586, view);
                                        if (titleText != null) {
                                            TopicItemBinding binding = new TopicItemBinding(content, icon, image, content,
                                                    progressLayout, progress, countText, percentText, titleText, 5);
                                            HeaderHolder headerHolder = new HeaderHolder(content);
                                            headerHolder.binding = binding;
                                            return headerHolder;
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
    }
}
