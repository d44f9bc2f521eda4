/*
 * Holder for a recent-member row; RecentMembersAdapter sets its ToolbarBinding immediately after
 * construction.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;
import layout.ToolbarBinding;

public final class RecentMemberViewHolder extends BaseHolder
{
    public ToolbarBinding viewBinding;
    
    public RecentMemberViewHolder(final View itemView) {
        super(itemView);
    }
}
