/*
 * Lists either subjects or categories, chosen once by the viewType passed to the constructor and
 * applied to every row. createItemHolder, bindItem and onClick all switch on that same final
 * value, so each bind casts to the holder kind createItemHolder made. A value of 0 gives a
 * SubjectMcq label row that opens McqActivity when tapped. Any other value gives a CategoryItem
 * card whose taps go to the inherited controller. currentItem is scratch state overwritten by each
 * bind and click.
 */
package app.quiz.adapter;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ads.BaseHolder;
import app.ads.FeedAdapter;
import app.ads.ListItem;
import app.container.AdContainer;
import app.quiz.QuizItemBinding;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.CategoryItem;
import com.valdera.network.pojo.SubjectMcq;
import com.valdera.quizyshow.McqActivity;
import com.valdera.utils.AppUtils;

public final class SubjectListAdapter extends FeedAdapter
        implements View.OnClickListener {
    public ListItem currentItem;
    public final int viewType;


    public SubjectListAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    @Override
    public BaseHolder createItemHolder(ViewGroup parent) {
        switch (viewType) {
            case 0: {
                View view = com.google.android.gms.measurement.internal.a_2.e(parent, 2131558562, parent, false);
                TextView label = (TextView) com.bumptech.glide.c_2.e(2131362533, view);
                if (label == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(2131362533)));
                }
                CardView cardView = (CardView) view;
                AdContainer binding = new AdContainer(6, cardView, label);
                SubjectViewHolder holder = new SubjectViewHolder(cardView);
                holder.labelBinding = binding;
                return holder;
            }
            //----
            case 1:
            // case 1 falls into default, so any value other than 0, negatives included, builds the
            // category card.
            default: {
                View view = com.google.android.gms.measurement.internal.a_2.e(parent, 2131558567, parent, false);
                CardView cardView = (CardView) view;
                TextView nameView = (TextView) com.bumptech.glide.c_2.e(2131362559, view);
                if (nameView == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(2131362559)));
                }
                QuizItemBinding binding = new QuizItemBinding(cardView, cardView, nameView, 3);
                SectionViewHolder holder = new SectionViewHolder(cardView);
                holder.binding = binding;
                return holder;
            }
        }
    }

    @Override
    public void bindItem(BaseHolder baseHolder, int position) {
        switch (viewType) {
            case 0:
                SubjectViewHolder holder = (SubjectViewHolder) baseHolder;
                // Assumes every item row is a SubjectMcq; the position tag set below lets onClick
                // find it again.
                currentItem = (SubjectMcq) items.get(position);
                TextView label = (TextView) holder.labelBinding.label;
                label.setTag(position);
                label.setText(((SubjectMcq) currentItem).getName());
                label.setOnClickListener(this);
                break;
            case 1:
            default:
                SectionViewHolder sectionHolder = (SectionViewHolder) baseHolder;
                currentItem = (CategoryItem) items.get(position);
                CardView card = (CardView) sectionHolder.binding.card;
                // The row at getSelectedIndex() gets the first color of each pair for card and
                // text, others the second; colors are set on every bind because holders are
                // reused.
                card.setCardBackgroundColor(
                        card.getResources().getColor(
                                (position == getSelectedIndex() ? 2131100182 : 2131100183)));

                TextView nameView = (TextView) sectionHolder.binding.nameView;
                nameView.setTextColor(
                        nameView.getResources().getColor(
                                (position == getSelectedIndex() ? 2131100321 : 2131100301)));

                // Blank category names fall back to a string resource.
                nameView.setText(AppUtils.isAnyBlank(((CategoryItem) currentItem).getName()) ?
                        nameView.getContext().getString(2131821016) : ((CategoryItem) currentItem).getName());

                nameView.setTag(position);
                nameView.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        switch (viewType) {
            case 0:
                try {
                    // Any failure in the lookup or the launch, such as a missing tag, is swallowed
                    // and nothing opens. The Intent is also kept in the static
                    // BActivity.pendingIntent, reachable by other code afterwards.
                    currentItem = (SubjectMcq) items.get(AppUtils.parseIntOrZero(v.getTag().toString()));

                    //OPEN
                    BActivity.pendingIntent = new Intent(v.getContext(), McqActivity.class);
                    BActivity.pendingIntent.putExtra("subjectId", ((SubjectMcq) currentItem).getSubjectId());

                    v.getContext().startActivity(BActivity.pendingIntent);
                } catch (Exception ignored) {
                }
                break;
            case 1:
            default:
                // Taps within 500 ms of the last accepted one are ignored, and the timestamp only
                // moves on accepted taps. Example: accepted at 1000 ms, a tap at 1300 is dropped
                // (300 < 500), one at 1600 passes (600).
                if ((SystemClock.elapsedRealtime() - lastRequestTime) < 500) {
                    break;
                } else {
                    lastRequestTime = SystemClock.elapsedRealtime();
                }

                // A failed lookup clears currentItem so the controller is not called with the
                // previous row's item.
                try {
                    currentItem = (CategoryItem) items.get(AppUtils.parseIntOrZero(v.getTag().toString()));
                } catch (Exception ignored) {
                    currentItem = null;
                }
                if (controller != null && currentItem != null) {
                    // The tag is parsed again so the controller gets the position along with the
                    // item.
                    controller.onResult(
                            AppUtils.parseIntOrZero(v.getTag().toString()),
                            (CategoryItem) currentItem);
                }
        }
    }
}
