/*
 * Holder for a member row; MembersAdapter assigns its ToolbarBinding right after constructing it.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;
import layout.ToolbarBinding;

public final class MemberViewHolder extends BaseHolder
{
    public ToolbarBinding viewBinding;
    
    public MemberViewHolder(final View itemView) {
        super(itemView);
    }
}
