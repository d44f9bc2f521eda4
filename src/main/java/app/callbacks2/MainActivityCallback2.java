/*
 * Routes bottom-navigation taps and a location-settings success for the main screen. Tabs that
 * have a pager page switch the pager, and the remaining tabs launch other screens. Once location
 * settings are confirmed, location updates start and the profile is loaded.
 */
package app.callbacks2;

import android.content.Intent;
import android.os.Looper;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.valdera.comp.BActivity;
import com.valdera.comp.BViewPager;
import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.NoticeActivity;
import com.valdera.quizyshow.TopperListActivity;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import app.binding.DrawerBinding;

public final class MainActivityCallback2 implements AHBottomNavigation.OnTabSelectedListener, OnSuccessListener {
  public final MainActivity activity;

  public MainActivityCallback2(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override
  public boolean onTabSelected(int position, boolean wasSelected) {
    MainActivity a = activity;
    // Tabs are matched to pages by index, so pager tabs must come first in the bar. Only these
    // tabs return true; tabs that launch a screen return false.
    if (position < a.pagerAdapter.fragments.size()) {
      BViewPager viewPager = ((DrawerBinding) a.binding).toolbarBinding.viewPager;
      // The page slides to the tab's position, as when the pager is swiped.
      viewPager.setCurrentItem(position);
      return true;
    }
    // Tabs past the pages open their own screens: the last one shows notices
    Intent intent;
    // This is the index of the last tab. Every other tab past the pages opens the topper list.
    int nextIndex = ((AHBottomNavigation) ((DrawerBinding) a.binding).toolbarBinding.bottomNavigation).getItemsCount() - 1;
    if (nextIndex == position) {
      intent = new Intent(a, NoticeActivity.class);
    } else {
      intent = new Intent(a, TopperListActivity.class);
    }
    BActivity.pendingIntent = intent;
    a.startActivity(intent);
    return false;
  }

  @Override
  public void onSuccess(Object responseObj) {
    LocationSettingsResponse response = (LocationSettingsResponse) responseObj;
    MainActivity a = activity;
    // Updates are delivered on the calling thread's looper, and they are requested before the
    // profile load starts.
    a.fusedLocationClient.requestLocationUpdates(a.locationRequest, a.locationCallback, Looper.myLooper());
    MainActivity.loadProfile(a);
  }
}
