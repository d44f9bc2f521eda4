/*
 * Binds the recent-members list of an exam group and handles taps on row actions by sending an
 * invite request. createItemHolder inflates a ToolbarBinding row, and bindItem fills the avatar,
 * the highlighted name and a status label, registering this adapter as click listener with the
 * position as tag. onClick reads that tag into selectedPosition; for the matching view id, it
 * cancels any running request on the activity, starts inviteExamGroupMember and stores the
 * observer back on the activity as refreshRequest. onEmpty asks the activity to load members.
 */
package app.quiz.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valdera.app.App;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.ExamGroupRecentMembersActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ads.BaseHolder;
import app.ads.EmptyHolder;
import app.ads.FeedAdapter;
import app.ads.FooterHolder;
import app.callbacks2.ExamGroupRecentMembersObserver;
import androidx.core.content.ContextCompat;
import layout.ToolbarBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.schedulers.Schedulers;

public final class RecentMembersAdapter extends FeedAdapter implements View.OnClickListener {
    /**
     * The progress row fills the list when items holds at most one entry; otherwise it wraps its
     * content.
     */
    @Override
    public final void bindProgressHolder(final EmptyHolder progressHolder) {
        ((LinearLayout) progressHolder.binding.container).getLayoutParams().height = this.items.size() > 1 ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT;
    }

    /**
     * The footer row uses the same height rule after the base binding.
     */
    @Override
    public final void bindMessageHolder(final FooterHolder messageHolder, final int position) {
        super.bindMessageHolder(messageHolder, position);
        ((LinearLayout) messageHolder.binding.container).getLayoutParams().height = this.items.size() > 1 ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final BaseHolder createItemHolder(final ViewGroup parent) {
        final ToolbarBinding binding = ToolbarBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        final RecentMemberViewHolder viewHolder = new RecentMemberViewHolder((CardView) binding.root);
        viewHolder.viewBinding = binding;
        return viewHolder;
    }

    /**
     * Avatar options shared by all rows: placeholder and error image, center crop, high load
     * priority.
     */
    public final RequestOptions    imageOptions3     = new RequestOptions().placeholder(R.drawable.ic_image_place_holder).centerCrop().error(R.drawable.ic_image_place_holder).priority(Priority.HIGH);
    /**
     * member, highlightedText and matchIndex are scratch values that each bind overwrites.
     */
    public Profile           member            = null;
    public SpannableString   highlightedText   = null;
    public final ForegroundColorSpan matchColorSpan;
    public final StyleSpan boldSpan;
    public       int               matchIndex      = 0;
    /**
     * Row index read from the tag of the last tapped view.
     */
    public       int               selectedPosition = 0;
    public final ExamGroupRecentMembersActivity activity;

    /**
     * Passes the empty-list hook on to activity.loadMembers().
     */
    @Override
    public final void onEmpty() {
        this.activity.loadMembers();
    }

    @Override
    public final void bindItem(final BaseHolder holder, final int position) {
        RecentMemberViewHolder viewHolder   = (RecentMemberViewHolder)holder;
        member = (Profile) items.get(position);
        Glide.with((CircleImageView) viewHolder.viewBinding.avatarImage).load(member.getImgUrl()).dontAnimate().apply(imageOptions3).into((CircleImageView) viewHolder.viewBinding.avatarImage);
        // Holders are recycled, so the status label, container, join button and moreInviteLayout
        // are hidden first, and only the branch below shows them again.
        final TextView statusTV         = (TextView) viewHolder.viewBinding.statusText;
        statusTV.setVisibility(View.GONE);
        final LinearLayout llStatusContainer = (LinearLayout) viewHolder.viewBinding.statusContainer;
        llStatusContainer.setVisibility(View.GONE);
        final TextView joinTV = (TextView) viewHolder.viewBinding.joinText;
        joinTV.setVisibility(View.GONE);
        final LinearLayout llMoreInvite = (LinearLayout) viewHolder.viewBinding.moreInviteLayout;
        llMoreInvite.setVisibility(View.GONE);
        this.highlightedText = new SpannableString(this.member.getName());
        // Case-insensitive match of pendingTag; the length check covers lowercase forms whose
        // length differs from the original name.
        this.matchIndex = this.member.getName().toLowerCase().indexOf(pendingTag.toLowerCase());
        if (this.matchIndex >= 0 && this.matchIndex + pendingTag.length() <= this.highlightedText.length()) {
            this.highlightedText.setSpan(this.matchColorSpan, this.matchIndex, this.matchIndex + pendingTag.length(), 0);
            this.highlightedText.setSpan(this.boldSpan, this.matchIndex, this.matchIndex + pendingTag.length(), 0);
        }
        ((TextView) viewHolder.viewBinding.nameText).setText(this.highlightedText);
        // The tags carry the row position for onClick, which parses it into selectedPosition.
        joinTV.setTag(position);
        ((TextView) viewHolder.viewBinding.acceptText).setTag(position);
        ((TextView) viewHolder.viewBinding.declineText).setTag(position);
        joinTV.setOnClickListener(this);
        ((TextView) viewHolder.viewBinding.acceptText).setOnClickListener(this);
        ((TextView) viewHolder.viewBinding.declineText).setOnClickListener(this);
        // Checks run in the order invite, request, join, and the first match sets the label and
        // returns; so only request rows show the moreInviteLayout, and only rows with none of
        // these flags show the join button.
        if (this.member.isInvite()) {
            statusTV.setText("Invited");
            statusTV.setTextColor(ContextCompat.getColor(activity, R.color.color_invite));
            statusTV.setVisibility(View.VISIBLE);
            return;
        }
        if (this.member.isRequest()) {
            statusTV.setText("Request Pending");
            statusTV.setTextColor(ContextCompat.getColor(activity, R.color.color_invite));
            statusTV.setVisibility(View.VISIBLE);
            llStatusContainer.setVisibility(View.VISIBLE);
            llMoreInvite.setVisibility(View.VISIBLE);
            return;
        }
        if (this.member.isJoin()) {
            statusTV.setText("Connected");
            statusTV.setTextColor(ContextCompat.getColor(activity, R.color.color_process));
            statusTV.setVisibility(View.VISIBLE);
            return;
        }
        statusTV.setText("Recent");
        statusTV.setTextColor(ContextCompat.getColor(activity, R.color.color_mute));
        statusTV.setVisibility(View.VISIBLE);
        llStatusContainer.setVisibility(View.VISIBLE);
        joinTV.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(final View view) {
        // selectedPosition is set from the tag before the id check, so it changes on every tap.
        this.selectedPosition = AppUtils.parseIntOrZero(view.getTag().toString());
        final int id = view.getId();
        // Only this id starts a request; any other view just updates selectedPosition.
        if (id == R.id.mainContainer) {
            this.activity.loadingDialog.showWithCancelable(true);
            // Disposes a request that is still running, so only one invite call is active at a
            // time.
            if (this.activity.refreshRequest != null && !this.activity.refreshRequest.isDisposed()) {
                this.activity.refreshRequest.dispose();
            }
            final ExamGroupRecentMembersObserver singleObserver = new ExamGroupRecentMembersObserver(this.activity, 0);
            // The member id comes from activity.memberAdapter at its selectedPosition; the call
            // runs on the io scheduler and delivers its result to the observer on the main thread.
            App.getInstance().getApiService().inviteExamGroupMember(this.activity.examGroup.getId(), this.activity.examGroup.getKeyId(), this.activity.examGroup.getAdminId(), ((Profile) this.activity.memberAdapter.items.get(this.activity.memberAdapter.selectedPosition)).getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(singleObserver);
            // Keeping the observer lets the next tap dispose it.
            this.activity.refreshRequest = singleObserver;
        }
    }

    /**
     * The highlight color and bold style (1 is Typeface.BOLD) come from the activity's resources.
     */
    public RecentMembersAdapter(final ExamGroupRecentMembersActivity activity) {
        this.activity = activity;
        this.matchColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.color_highlight_text));
        this.boldSpan = new StyleSpan(1);
    }
}
