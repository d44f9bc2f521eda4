/*
 * Shows ranked Profile rows in FeedAdapter's list. createItemHolder wraps each card's child views
 * in a RankItemBinding, and bindItem fills them from the Profile at that position. bindItem
 * compares that Profile with the static BActivity.userProfile to decide whether the challenge icon
 * shows. Tapping the icon goes through onClick, which maps the icon's position tag back to a
 * Profile and passes it to activityListener as an OnUserClickListener. selectedUser is scratch
 * state overwritten by every bind and click.
 */
package app.quiz.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.ads.BaseHolder;
import app.ads.EmptyHolder;
import app.ads.FeedAdapter;
import app.ads.FooterHolder;
import app.rank.RankItemBinding;

import com.valdera.comp.BActivity;
import com.valdera.comp.BProgressBar;
import com.valdera.network.pojo.Profile;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RankingAdapter extends FeedAdapter
        implements View.OnClickListener {
    /**
     * One option set shared by every avatar load: the same resource is shown while loading and on
     * failure, images are center-cropped, and requests get high priority.
     */
    public final RequestOptions requestOptions = (RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions()
            .placeholder(2131231071))
            .centerCrop())
            .error(2131231071))
            .priority(Priority.HIGH);

    public Profile selectedUser = null;

    /**
     * While null, the challenge icon stays hidden and taps are ignored; onClick casts it to
     * OnUserClickListener, so the assigned activity must implement that interface.
     */
    public BActivity activityListener = null;

    @Override
    public BaseHolder createItemHolder(ViewGroup parent) {
        View view = com.google.android.gms.measurement.internal.a_2.e(parent, 2131558589, parent, false);
        CardView cardView = (CardView) view;
        // missingId is moved ahead of each check, so the exception names the first view, in this
        // order, whose c_2.e result was null.
        int missingId = 2131362185;
        ImageView badgeImage = (ImageView) com.bumptech.glide.c_2.e(2131362185, view);
        if (badgeImage != null) {
            missingId = 2131362192;
            ImageView challengeImage = (ImageView) com.bumptech.glide.c_2.e(2131362192, view);
            if (challengeImage != null) {
                missingId = 2131362198;
                CircleImageView avatarImage = (CircleImageView) com.bumptech.glide.c_2.e(2131362198, view);
                if (avatarImage != null) {
                    missingId = 2131362375;
                    BProgressBar progressBar = (BProgressBar) com.bumptech.glide.c_2.e(2131362375, view);
                    if (progressBar != null) {
                        missingId = 2131362559;
                        TextView nameText = (TextView) com.bumptech.glide.c_2.e(2131362559, view);
                        if (nameText != null) {
                            missingId = 2131362569;
                            TextView pointsText = (TextView) com.bumptech.glide.c_2.e(2131362569, view);
                            if (pointsText != null) {
                                missingId = 2131362576;
                                TextView rankText = (TextView) com.bumptech.glide.c_2.e(2131362576, view);
                                if (rankText != null) {
                                    RankItemBinding binding = new RankItemBinding(cardView, cardView, badgeImage,
                                            challengeImage, avatarImage, progressBar, nameText, pointsText,
                                            rankText, 6);
                                    RankViewHolder holder = new RankViewHolder(cardView);
                                    holder.binding = binding;
                                    return holder;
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
        RankViewHolder holder = (RankViewHolder) baseHolder;
        selectedUser = (Profile) items.get(position);
        ((ImageView) holder.binding.challengeIcon).setVisibility(View.GONE);
        // The icon was hidden just above because holders are reused. It shows only if a listener
        // and BActivity.userProfile exist and the row is another user with the same language. The
        // current user's sent challenge must have expired or its exam be done, and the row's user
        // must have a daily cap above zero. Their received challenge must have expired or its exam
        // be done, and they must have got none today or be under the cap. Example: cap 3 with 2
        // received today shows it; 3 received hides it.
        if (activityListener != null && BActivity.userProfile != null &&
                !selectedUser.getId().equals(BActivity.userProfile.getId()) &&
                selectedUser.getLangId().equals(BActivity.userProfile.getLangId()) &&
                (BActivity.userProfile.hasSentChallengeExpired() ||
                        BActivity.userProfile.hasChallengeExamDone()) &&
                selectedUser.getMaxChallengePerDay() > 0 &&
                (selectedUser.hasReceivedChallengeExpired() ||
                        selectedUser.hasChallengeExamDone()) &&
                (!selectedUser.hasReceivedChallengeToday() ||
                        selectedUser.getTotalChallengeReceive() < selectedUser.getMaxChallengePerDay())) {

            ((ImageView) holder.binding.challengeIcon).setVisibility(View.VISIBLE);
        }
        CardView card = (CardView) holder.binding.card;
        // Quit users get another card color, set on every bind so reused cards never keep the
        // previous row's color.
        card.setCardBackgroundColor(
                ContextCompat.getColor(
                        card.getContext(),
                        selectedUser.isQuit() ?
                                2131099821 :
                                2131099820));
        CircleImageView avatarView = (CircleImageView) holder.binding.avatarView;
        Glide.with(avatarView)
                .load(selectedUser.getImgUrl())
                .dontAnimate()
                .apply(requestOptions)
                .into(avatarView);

        TextView nameView = (TextView) holder.binding.nameView;
        // The user's own row, matched by id against BActivity.userProfile, shows a fixed string
        // resource; other blank names show a dash.
        nameView.setText(selectedUser.getId().equals(BActivity.userProfile.getId()) ?
                nameView.getContext().getString(2131821388) :
                (AppUtils.isAnyBlank(selectedUser.getName()) ? "-" : selectedUser.getName()));
        ((TextView) holder.binding.rankView).setText(AppUtils2.addOrdinalSuffix(selectedUser.getGlobalRank() + ""));

        BProgressBar progressBar = (BProgressBar) holder.binding.progressBar;
        progressBar.setProgress((int) selectedUser.getAveragePercent());
        ((TextView) holder.binding.pointsView).setText(AppUtils.formatDecimal(selectedUser.getSumPoints()));

        // Three bands on the average: above 70, below 40, and the rest; 70 and 40 both land in the
        // middle band.
        progressBar.setProgressDrawable(ContextCompat.getDrawable(
                progressBar.getContext(), selectedUser.getAveragePercent() > 70 ?
                        2131231148 :
                        selectedUser.getAveragePercent() < 40 ?
                                2131231152 :
                                2131231150));

        //BADGES
        ((ImageView) holder.binding.badgeView).setImageResource(
                AppUtils2.getBadgeResId(selectedUser.getGlobalRank()));

        //CHALLENGE ICON
        ImageView challengeIcon = (ImageView) holder.binding.challengeIcon;
        // onClick reads this tag to find the Profile; the listener is attached even while the icon
        // is GONE, where it receives no taps.
        challengeIcon.setTag(position);
        challengeIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any exception, such as a tag that is not a valid index or an owner that does not
        // implement OnUserClickListener, is swallowed and no callback is made.
        if (activityListener != null && v.getTag() != null) {
            try {
                int itemPos = AppUtils.parseIntOrZero(v.getTag().toString());
                selectedUser = (Profile) items.get(itemPos);
                ((OnUserClickListener) activityListener).onUserSelected(selectedUser);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * With zero or one items the row's height becomes MATCH_PARENT so it fills the list; with two
     * or more it wraps its content.
     */
    @Override
    public void bindProgressHolder(EmptyHolder baseHolder) {
        ((LinearLayout) baseHolder.binding.mainLayout).getLayoutParams().height =
                items.size() > 1 ? LinearLayout.LayoutParams.WRAP_CONTENT :
                        LinearLayout.LayoutParams.MATCH_PARENT;
    }


    @Override
    public void bindMessageHolder(FooterHolder baseHolder, int position) {
        // super binds the message; only the same height rule as bindProgressHolder is added here.
        super.bindMessageHolder(baseHolder, position);
        ((LinearLayout) baseHolder.binding.mainLayout).getLayoutParams().height =
                items.size() > 1 ? LinearLayout.LayoutParams.WRAP_CONTENT :
                        LinearLayout.LayoutParams.MATCH_PARENT;

    }
}
