/*
 * Keeps MainActivity's bottom navigation in step with a ViewPager: when a page is selected, its
 * index becomes the selected navigation item, and scroll events are ignored.
 */
package app.callbacks2;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.valdera.quizyshow.MainActivity;

import androidx.viewpager.widget.ViewPager;

import app.binding.DrawerBinding;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The position is passed as is, so pager pages and navigation items must share the same order
     * and count. The binding is cast to DrawerBinding to reach the toolbar's bottomNavigation.
     */
    @Override
    public final void onPageSelected(int position) {
        ((AHBottomNavigation) ((DrawerBinding) activity.binding).toolbarBinding.bottomNavigation).setCurrentItem(position);
    }
}
