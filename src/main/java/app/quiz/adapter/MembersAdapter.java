/*
 * Binds rows for one of two lists, chosen by viewType at construction: country rows (flag, name,
 * selected mark) and exam-group member rows (avatar, name, status label and action buttons).
 * FeedAdapter calls createItemHolder to build a holder and bindItem to fill it from items, while
 * bindProgressHolder and bindMessageHolder size the loading and footer rows. Both row types
 * highlight the part of the name that matches pendingTag, using the shared color and bold spans.
 * The untyped fields item, extra and current mean different things in each mode, so the
 * constructor that sets viewType also decides what they hold, and bindItem casts them to match.
 */
package app.quiz.adapter;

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

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Country;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.CountryActivity;
import com.valdera.quizyshow.ExamGroupMembersActivity;
import com.valdera.quizyshow.R;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.measurement.internal.a_2;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ads.BaseHolder;
import app.ads.EmptyHolder;
import app.ads.FeedAdapter;
import app.ads.FooterHolder;
import androidx.core.content.ContextCompat;
import layout.ToolbarBinding;
import listitem.CountryItemBinding;
import com.bumptech.glide.request.RequestOptions;

public final class MembersAdapter extends FeedAdapter {
    /**
     * When items holds at most one entry, the progress row is stretched to MATCH_PARENT so it
     * fills the list; with more entries it wraps its content.
     */
    @Override
    public final void bindProgressHolder(final EmptyHolder progressHolder) {
        ((LinearLayout) progressHolder.binding.container).getLayoutParams().height = items.size() > 1 ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT;
    }

    /**
     * Keeps the base footer binding, then applies the same height rule as the progress row.
     */
    @Override
    public final void bindMessageHolder(final FooterHolder messageHolder, final int position) {
        super.bindMessageHolder(messageHolder, position);
        ((LinearLayout) messageHolder.binding.container).getLayoutParams().height = items.size() > 1 ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT;
    }

    /**
     * Shared highlight spans, reused for every bound row; the constructors create them once from
     * the highlight color and the bold style.
     */
    public final ForegroundColorSpan matchColorSpan;
    public final StyleSpan boldSpan;
    /**
     * Start of the pendingTag match in the name bound last, or -1 when there is none; each bind
     * overwrites it.
     */
    public       int               matchIndex;

    // 0 = country list, 1 = exam group members
    public final int viewType;
    /**
     * In country mode, bindItem overwrites this with the Country being bound; in member mode it
     * holds the ExamGroupMembersActivity that receives row clicks.
     */
    public       Object item  = null;
    /**
     * In country mode, the id of the selected country, which is compared to each row's id; in
     * member mode, the Glide RequestOptions for avatars.
     */
    public       Object extra = "";
    /**
     * Scratch value for each bind: the highlighted SpannableString in country mode, the Profile
     * being bound in member mode.
     */
    public       Object current = null;

    @Override
    public final BaseHolder createItemHolder(final ViewGroup parent) {
        switch (this.viewType) {
            case 0: {
                // Country rows are bound by hand: each required child is looked up in turn, and
                // missingId moves on before each lookup, so the exception at the end names the
                // first view that was absent.
                final View view = a_2.e(parent, 2131558563, parent, false);
                int missingId = 2131362186;
                final ImageView selectedImage = (ImageView) ViewBindings.findChildViewById(view, 2131362186);
                if (selectedImage != null) {
                    missingId = 2131362189;
                    final RoundedImageView flagImage = (RoundedImageView) ViewBindings.findChildViewById(view, 2131362189);
                    if (flagImage != null) {
                        missingId = 2131362222;
                        // This child is only checked for presence; it is not passed into the
                        // binding.
                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362222) != null) {
                            missingId = 2131362559;
                            final TextView nameText = (TextView) ViewBindings.findChildViewById(view, 2131362559);
                            if (nameText != null) {
                                // The layout root must be a CardView, or this cast throws.
                                final CardView root = (CardView) view;
                                final CountryItemBinding binding = new CountryItemBinding(root, selectedImage, flagImage, nameText, 13);
                                final ProgressViewHolder viewHolder = new ProgressViewHolder(root);
                                viewHolder.viewBinding = binding;
                                return viewHolder;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            default: {
                // Any viewType other than 0 builds a member row from ToolbarBinding, whose root is
                // also cast to CardView.
                final ToolbarBinding binding = ToolbarBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                final MemberViewHolder viewHolder = new MemberViewHolder((CardView) binding.root);
                viewHolder.viewBinding = binding;
                return viewHolder;
            }
        }
    }

    @Override
    public final void bindItem(final BaseHolder holder, final int position) {
        switch (this.viewType) {
            case 0: {
                final ProgressViewHolder viewHolder = (ProgressViewHolder) holder;

                item = (Country) items.get(position);
                // The flag uses the shared AppConstants options with centerCrop, and dontAnimate
                // so a rebound row does not animate; the check mark after it shows only for the
                // country whose id equals extra.
                Glide.with((RoundedImageView) viewHolder.viewBinding.flagImage).load(((Country) item).getFlagUrl()).dontAnimate().apply(AppConstants.imageOptions.centerCrop()).into((RoundedImageView) viewHolder.viewBinding.flagImage);

                ((ImageView) viewHolder.viewBinding.selectedImage).setVisibility(((Country) item).getCountryId().equals((String) extra) ? View.VISIBLE : View.GONE);
                final TextView nameTV = (TextView) viewHolder.viewBinding.nameText;
                // Name color follows isActive: white when active, the inactive text color
                // otherwise.
                nameTV.setTextColor(nameTV.getResources().getColor(((Country) item).isActive() ? R.color.color_white : R.color.color_text_inactive));
                // With a non-blank pendingTag, the name is searched case-insensitively and the
                // match is colored and bolded; for example, name Canada and tag NAD give
                // matchIndex 2, so the spans cover characters 2 to 5. A blank tag sets plain text.
                if (!AppUtils.isAnyBlank(pendingTag)) {
                    current = new SpannableString(((Country) item).getName());
                    matchIndex = ((Country) item).getName().toLowerCase().indexOf(pendingTag.toLowerCase());
                    // A negative index means no match, so the text is set without spans.
                    if (matchIndex >= 0) {
                        ((SpannableString) current).setSpan(this.matchColorSpan, matchIndex, matchIndex + pendingTag.length(), 0);
                        ((SpannableString) current).setSpan(this.boldSpan, matchIndex, matchIndex + pendingTag.length(), 0);
                    }
                    nameTV.setText((SpannableString) current);
                } else {
                    nameTV.setText(((Country) item).getName());
                }
                break;
            }
            default: {
                final MemberViewHolder viewHolder = (MemberViewHolder) holder;

                current = items.get(position);
                
                Glide.with((CircleImageView) viewHolder.viewBinding.avatarImage).load(((Profile) current).getImgUrl()).dontAnimate().apply((RequestOptions) extra).into((CircleImageView) viewHolder.viewBinding.avatarImage);

                final CardView card = (CardView) viewHolder.viewBinding.root;
                // Holders are recycled and keep earlier state, so the join label is reset and
                // every optional view is hidden before the status rules below show what applies.
                final String s = card.getContext().getString(R.string.join);
                final TextView joinTV = (TextView) viewHolder.viewBinding.joinText;
                joinTV.setText(s);
                final TextView adminTV = (TextView) viewHolder.viewBinding.adminText;
                adminTV.setVisibility(View.GONE);
                final TextView statusTV = (TextView) viewHolder.viewBinding.statusText;
                statusTV.setVisibility(View.GONE);
                final LinearLayout llStatusContainer = (LinearLayout) viewHolder.viewBinding.statusContainer;
                llStatusContainer.setVisibility(View.GONE);
                joinTV.setVisibility(View.GONE);
                final LinearLayout llMoreInvite = (LinearLayout) viewHolder.viewBinding.moreInviteLayout;
                llMoreInvite.setVisibility(View.GONE);

                int moreVisibility = View.GONE;
                final ImageView imgMore = (ImageView) viewHolder.viewBinding.moreImage;
                // The overflow icon appears only when the viewer is an admin, the member has
                // joined or been invited, and the member is not the viewer.
                if (BActivity.adSettings.isAdmin() && (((Profile) current).isJoin() || ((Profile) current).isInvite()) && !((Profile) current).getId().equals(BActivity.userProfile.getId())) {
                    moreVisibility = View.VISIBLE;
                }
                imgMore.setVisibility(moreVisibility);
                final SpannableString highlightedText = new SpannableString(((Profile) current).getName());
                // There is no blank check here: an empty pendingTag gives index 0 and an empty
                // span range.
                matchIndex = ((Profile) current).getName().toLowerCase().indexOf(pendingTag.toLowerCase());
                // The bound check guards against toLowerCase changing the string length for some
                // characters, which could push the lowercase index past the end of the original
                // text.
                if (matchIndex >= 0 && matchIndex + pendingTag.length() <= highlightedText.length()) {
                    highlightedText.setSpan(this.matchColorSpan, matchIndex, matchIndex + pendingTag.length(), 0);
                    highlightedText.setSpan(this.boldSpan, matchIndex, matchIndex + pendingTag.length(), 0);
                }
                ((TextView) viewHolder.viewBinding.nameText).setText(highlightedText);

                // Each action view carries the row position as its tag, so the shared listener can
                // tell which member was tapped.
                joinTV.setTag(position);
                ((TextView) viewHolder.viewBinding.acceptText).setTag(position);
                ((TextView) viewHolder.viewBinding.declineText).setTag(position);
                imgMore.setTag(position);

                // All four action views share the activity stored in item as their click listener;
                // the cast throws if item holds anything else.
                final ExamGroupMembersActivity util = (ExamGroupMembersActivity)item;

                joinTV.setOnClickListener(util);
                ((TextView) viewHolder.viewBinding.acceptText).setOnClickListener(util);
                ((TextView) viewHolder.viewBinding.declineText).setOnClickListener(util);
                imgMore.setOnClickListener(util);

                // On the viewer's own row, the localized you label replaces the highlighted name.
                if (((Profile) current).getId().equals(BActivity.userProfile.getId())) {
                    ((TextView) viewHolder.viewBinding.nameText).setText(card.getContext().getString(R.string.status_you));
                }

                // Admin members show only the admin label. Otherwise the first matching flag, in
                // the order join, invite, rejected, exit or busy, request, decides the status, so
                // a profile with several flags shows the earliest one.
                if (((Profile) current).isAdmin()) {
                    adminTV.setVisibility(View.VISIBLE);
                }else {
                    statusTV.setVisibility(View.VISIBLE);
                    
                    if (((Profile) current).isJoin()) {
                        statusTV.setText(card.getContext().getString(R.string.status_connected));
                        statusTV.setTextColor(ContextCompat.getColor(card.getContext(), R.color.color_process));
                        
                    }else if (((Profile) current).isInvite()) {
                        statusTV.setText( card.getContext().getString( R.string.status_label_invited));
                        statusTV.setTextColor(ContextCompat.getColor(card.getContext(), R.color.color_invite));

                        // A non-admin viewer sees the moreInviteLayout; an admin gets the join
                        // button relabeled as cancel.
                        if (!BActivity.adSettings.isAdmin()) {
                            llStatusContainer.setVisibility(View.VISIBLE);
                            llMoreInvite.setVisibility(View.VISIBLE);
                        }else {
                            joinTV.setText(card.getContext().getString(R.string.join_cancel));
                            llStatusContainer.setVisibility(View.VISIBLE);
                            joinTV.setVisibility(View.VISIBLE);
                        }

                    }else if (((Profile) current).isRejectByMember()) {
                         // Admins see this as a reinvite prompt; non-admins see a rejected label
                         // and a remove button.
                         statusTV.setText(card.getContext().getString(BActivity.adSettings.isAdmin() ? R.string.status_label_reinvite : R.string.status_label_rejected));
                         statusTV.setTextColor(ContextCompat.getColor(card.getContext(), R.color.color_expired));

                         if (!BActivity.adSettings.isAdmin()) {
                             llStatusContainer.setVisibility(View.VISIBLE);
                             joinTV.setText(card.getContext().getString(R.string.status_label_remove));
                             joinTV.setVisibility(View.VISIBLE);
                         }

                    } else  if (((Profile) current).isExit() || ((Profile) current).isBusy())  {
                        // Exit shows the rejoin label and busy shows the re-invite label; only
                        // admins get the join button.
                        statusTV.setText(card.getContext().getString(((Profile) current).isExit() ? R.string.status_remove_rejoin : R.string.re_invite));
                        statusTV.setTextColor(ContextCompat.getColor(card.getContext(), R.color.color_expired));

                        if (BActivity.adSettings.isAdmin()) {
                            llStatusContainer.setVisibility(View.VISIBLE);
                            joinTV.setText(card.getContext().getString(R.string.join));
                            joinTV.setVisibility(View.VISIBLE);
                        }
                    }else if (((Profile) current).isRequest()) {
                        // Admins see the request as pending, together with the moreInviteLayout;
                        // other viewers see it as sent.
                        statusTV.setText(card.getContext().getString(BActivity.adSettings.isAdmin() ? R.string.status_request_pending : R.string.status_request_sent));
                        statusTV.setTextColor(ContextCompat.getColor(card.getContext(), R.color.color_invite));

                        if (BActivity.adSettings.isAdmin()) {
                            llStatusContainer.setVisibility(View.VISIBLE);
                            llMoreInvite.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // Members with no status flag are shown as recent, and admins get a join
                        // button on the row.
                        statusTV.setText(card.getContext().getString(R.string.status_label_recent));
                        statusTV.setTextColor(ContextCompat.getColor(card.getContext(), R.color.color_mute));
                        if (BActivity.adSettings.isAdmin()) {
                            llStatusContainer.setVisibility(View.VISIBLE);
                            joinTV.setText(card.getContext().getString(R.string.join));
                            joinTV.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Country-list mode: viewType is 0, item and current start null, and the spans are built from
     * the activity's resources; style 1 is Typeface.BOLD.
     */
    public MembersAdapter(final CountryActivity countryActivity) {
        super();
        this.viewType = 0;
        this.item = null;
        this.extra = "";
        this.current = null;
        this.matchColorSpan = new ForegroundColorSpan(countryActivity.getResources().getColor(R.color.color_highlight_text));
        this.boldSpan = new StyleSpan(1);
    }

    /**
     * Member-list mode: extra becomes the avatar RequestOptions with a placeholder, an error image
     * and high priority, and util is stored in item as the click listener for every row.
     */
    public MembersAdapter(final ExamGroupMembersActivity activity, final ExamGroupMembersActivity util) {
        super();
        this.viewType = 1;
        this.extra = new RequestOptions().placeholder(R.drawable.ic_image_place_holder).centerCrop().error(R.drawable.ic_image_place_holder).priority(Priority.HIGH);
        this.current = null;
        this.item = util;
        this.matchColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.color_highlight_text));
        this.boldSpan = new StyleSpan(1);
    }
}
