/*
 * Holds one goal row; GoalAdapter.createItemHolder assigns its ActionItem binding right after
 * construction.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;

import views.ActionItem;

public final class GoalHolder extends BaseHolder {
    public  ActionItem binding;
    public GoalHolder(View itemView) {
        super(itemView);
    }
}
