package app.quiz.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdera.comp.QuizTextView;
import com.valdera.network.pojo.Mcq;
import com.valdera.network.pojo.McqOption;
import com.valdera.quizyshow.ExamActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils;

import app.binding.McqOptionBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of the question ExamActivity shows, one QuizTextView row each. The screen is reached
 * through ScreenCallbacks: getProfile() is the question on screen, onFilterChanged records an
 * answer and setLoading shows or hides its clear and reveal buttons.
 * A question whose answer is one key is answered by a single tap. With several keys (multiAns
 * longer than one character) taps only toggle a selection, which the reveal button checks through
 * showAnswers(true) and the clear button drops through clearSelections().
 */
public final class McqOptionAdapter extends RecyclerView.Adapter<LanguageHolder> implements View.OnClickListener {
    public ExamActivity activity;
    /**
     * Text size of every row in sp, set by ExamActivity.setQuizFontSize.
     */
    public int fontSize = 17;
    public final ArrayList<McqOption> items = new ArrayList<>();
    /**
     * Set once the answer is shown: rows are coloured right and wrong and taps are ignored.
     */
    public boolean answersShown;

    public McqOptionAdapter(ExamActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows a new question's options with nothing selected.
     */
    public void setOptions(List<McqOption> options) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
        for (McqOption option : items) {
            option.setSelected(false);
        }
        answersShown = false;
        notifyDataSetChanged();
    }

    /**
     * Marks the options of the current question right and wrong. With submit set (the reveal
     * button), the keys picked so far are first recorded as the answer. Without it (a question
     * answered earlier), the stored answer's keys are marked as picked.
     */
    public void showAnswers(boolean submit) {
        Mcq quiz = activity.getProfile();
        if (quiz == null) {
            return;
        }
        if (submit) {
            String picked = selectedKeys();
            if (picked.isEmpty()) {
                return;
            }
            activity.onFilterChanged(sameKeys(picked, answerKeys(quiz)), picked, false);
        } else {
            String given = quiz.getUserMultiAns() == null ? "" : quiz.getUserMultiAns();
            for (McqOption option : items) {
                option.setSelected(given.contains(option.getKey()));
            }
        }
        answersShown = true;
        notifyItemRangeChanged(0, items.size());
    }

    /**
     * Drops the picked keys of a question that takes several.
     */
    public void clearSelections() {
        for (McqOption option : items) {
            option.setSelected(false);
        }
        notifyItemRangeChanged(0, items.size());
    }

    @Override
    public void onClick(View view) {
        Mcq quiz = activity.getProfile();
        if (answersShown || activity.isSubmitted || quiz == null || quiz.isUserAns()) {
            return;
        }
        McqOption option = items.get(AppUtils.parseIntOrZero(view.getTag().toString()));
        String answer = answerKeys(quiz);
        if (answer.replace(",", "").trim().length() > 1) {
            // Several keys: the tap toggles the option, and the clear and reveal buttons show
            // while anything is picked.
            option.setSelected(!option.isSelected());
            notifyItemChanged(items.indexOf(option));
            activity.setLoading(!selectedKeys().isEmpty());
            return;
        }
        option.setSelected(true);
        activity.onFilterChanged(option.getKey().equals(answer), option.getKey(), false);
        answersShown = true;
        notifyItemRangeChanged(0, items.size());
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QuizTextView row = new QuizTextView(parent.getContext(), null);
        int padding = AppUtils.dpToPx(12, parent.getContext());
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOnClickListener(this);
        return new LanguageHolder(new McqOptionBinding(row));
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        McqOption option = items.get(position);
        QuizTextView row = (QuizTextView) holder.binding.root;
        row.setTag(position);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        row.setText(option.getValue());
        Mcq quiz = activity.getProfile();
        boolean right = quiz != null && answerKeys(quiz).contains(option.getKey());
        // Before the answer shows, only the picked rows stand out. After it, the right options
        // turn green and a wrong pick red.
        int background = R.color.card_default_bg;
        if (answersShown && right) {
            background = R.color.green_50;
        } else if (answersShown && option.isSelected()) {
            background = R.color.red_50;
        } else if (option.isSelected()) {
            background = R.color.card_selected_bg;
        }
        row.setBackgroundColor(ContextCompat.getColor(row.getContext(), background));
        row.setTextColor(ContextCompat.getColor(row.getContext(), R.color.text_primary));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The keys that answer the question: multiAns when set, else the single key in ans.
     */
    public static String answerKeys(Mcq quiz) {
        return AppUtils.isAnyBlank(quiz.getMultiAns()) ? (quiz.getAns() == null ? "" : quiz.getAns()) : quiz.getMultiAns();
    }

    public String selectedKeys() {
        StringBuilder keys = new StringBuilder();
        for (McqOption option : items) {
            if (option.isSelected()) {
                keys.append(option.getKey());
            }
        }
        return keys.toString();
    }

    /**
     * Keys are single digits, so two answers match when they hold the same digits in any order
     * and with any separators: "31" matches "1,3".
     */
    public static boolean sameKeys(String picked, String answer) {
        for (char key = '1'; key <= '6'; key++) {
            if ((picked.indexOf(key) >= 0) != (answer.indexOf(key) >= 0)) {
                return false;
            }
        }
        return true;
    }
}
