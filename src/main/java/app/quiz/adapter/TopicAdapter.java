/*
 * Binds a list of PageItem names as single-text rows and draws the first case-insensitive match of
 * pendingTag in each name in bold and colour. createItemHolder builds the holder and its binding,
 * and bindItem fills it. bindItem creates the colour span on first use, because the constructor
 * has no context. reset clears pendingTag, so later binds show plain names.
 */
package app.quiz.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.BaseHolder;
import app.ads.FeedAdapter;
import app.binding.SimpleTextBinding;

import com.valdera.utils.AppUtils;

import model.PageItem;

public final class TopicAdapter extends FeedAdapter {

    public ForegroundColorSpan highlightSpan;
    public final StyleSpan boldSpan;

    public TopicAdapter() {
        boldSpan = new StyleSpan(Typeface.BOLD);
    }

    @Override
    public final void reset() {
        super.reset();
        // Cleared after the base reset, so rows bound afterwards show names without any highlight.
        pendingTag = "";
    }

    @Override
    public final BaseHolder createItemHolder(ViewGroup parent) {
        View view = com.google.android.gms.measurement.internal.a_2.e(parent, 2131558588, parent, false);
        TextView textView = (TextView) com.bumptech.glide.c_2.e(2131362526, view);
        // A missing text view aborts holder creation with its resource name in the message.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362526)));
        }
        LinearLayout container = (LinearLayout) view;
        SimpleTextBinding binding = new SimpleTextBinding(container, textView, 2);
        TopicViewHolder holder = new TopicViewHolder(container);
        holder.binding = binding;
        return holder;
    }

    @Override
    public final void bindItem(BaseHolder h, int position) {
        TopicViewHolder holder = (TopicViewHolder) h;
        // Created on the first bind from the row's context, then kept for all later rows.
        if (highlightSpan == null)
            highlightSpan = new ForegroundColorSpan(holder.binding.container.getContext().getResources().getColor(2131100071));

        if (!AppUtils.isAnyBlank(pendingTag)) {
            SpannableString spannable = new SpannableString(((PageItem) getItem(position)).getName());
            // Only the first match is marked: for the name "World Capitals" and tag "cap" the
            // index is 6, so both spans cover characters 6 to 9.
            int start_index = ((PageItem) getItem(position)).getName().toLowerCase().indexOf(pendingTag.toLowerCase());

            if (start_index >= 0) {
                spannable.setSpan(highlightSpan, start_index, start_index + pendingTag.length(), 0);
                spannable.setSpan(boldSpan, start_index, start_index + pendingTag.length(), 0);
            }
            // With no match the spannable carries no spans and shows the plain name.
            holder.binding.textView.setText(spannable);
        } else {
            holder.binding.textView.setText((((PageItem) getItem(position)).getName()));
        }
    }
}
