/*
 * Runnable that passes a target and a flag to one of four static methods by kind. For any kind
 * above 3, it instead recomputes a goal list's selection and updates the screen. That default
 * branch rebuilds selectedIds from the adapter's cache. It then shows or hides titleView with a
 * slide animation and writes the selected names into the toolbar subtitle.
 */
package app.callbacks;

import android.content.Context;
import android.widget.TextView;

import com.applovin.impl.y3_2;
import com.valdera.quizyshow.MyGoalActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils2;
import com.inmobi.media.ca;
import com.inmobi.media.g4_2;
import com.inmobi.media.v8;

import app.quiz.adapter.GoalAdapter;
import app.binding.CoordinatorRecyclerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class UiUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public UiUpdateTask(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ca.a((Context) target, flag);
                return;
            case 1: {
                boolean flagValue = flag;
                // Kind 1 passes null as the middle argument.
                g4_2.a((g4_2) target, null, flagValue);
                return;
            }
            case 2:
                v8.A((v8) target, flag);
                return;
            case 3:
                y3_2.j((y3_2) target, flag);
                return;
            default: {
                GoalAdapter adapter = (GoalAdapter) target;
                ArrayList selectedIds = adapter.selectedIds;
                // The list is rebuilt from scratch on each run, taking the name of every cached
                // SubCategory whose isSelected() is true. Order follows HashMap key iteration, not
                // insertion order.
                selectedIds.clear();
                HashMap subCategoryCache = adapter.subCategoryCache;
                Iterator iterator = subCategoryCache.keySet().iterator();
                while (iterator.hasNext()) {
                    // Each entry is stored in adapter.selectedCategory as it is checked, so after
                    // the loop that field holds the last entry visited.
                    if ((adapter.selectedCategory = (com.valdera.network.pojo.SubCategory) subCategoryCache.get((String) iterator.next())).isSelected()) {
                        selectedIds.add(adapter.selectedCategory.getName());
                    }
                }
                // Below, the list's toString is turned into the subtitle: for names Math and Art,
                // "[Math, Art]" becomes "Math,\nArt". Brackets are stripped, including any inside
                // names, and each ", " becomes a comma and line break. An empty list gives empty
                // text and a hidden subtitle.
                int size = selectedIds.size();
                int hidden = 8;
                MyGoalActivity activity = adapter.activity;
                // 8 is View.GONE and 0 is View.VISIBLE. With a selection and flag true, the title
                // slides in only if it is currently gone. Otherwise it slides out only if
                // currently visible, so repeated runs do not replay the animation.
                if (size > 0 && flag) {
                    if (((CoordinatorRecyclerBinding) activity.binding).titleView.getVisibility() == 8) {
                        activity.showLoadMoreButton();
                        AppUtils2.animateViewAndNotify(activity, ((CoordinatorRecyclerBinding) activity.binding).titleView, R.anim.anim_slide_in_bottom);
                    }
                } else if (((CoordinatorRecyclerBinding) activity.binding).titleView.getVisibility() == 0) {
                    AppUtils2.animateViewAndReset(activity, ((CoordinatorRecyclerBinding) activity.binding).titleView, R.anim.anim_slide_out_bottom);
                }
                ((TextView) ((CoordinatorRecyclerBinding) activity.binding).toolbarBinding.subtitleView)
                        .setText(selectedIds.toString().replace("[", "").replace("]", "")
                                .replaceAll(", ", ",\n"));
                ((TextView) ((CoordinatorRecyclerBinding) activity.binding).toolbarBinding.subtitleView).setVisibility(!selectedIds.isEmpty() ? 0 : hidden);
                return;
            }
        }
    }
}
