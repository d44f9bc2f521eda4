/*
 * When the consent form closes, it checks whether ads may be requested. If so, it marks the shared
 * profile as able to request ads and refreshes ads for non-paid users whose ad config shows ads.
 * The form error argument is not read.
 */
package app.ads;

import com.valdera.comp.BActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
  public final BActivity activity;

  public ConsentFormDismissListener(BActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onConsentFormDismissed(FormError formError) {
    if (activity.consentInformation.canRequestAds()) {
      if (BActivity.userProfile != null) {
        BActivity.userProfile.setCanRequestAds(true);
      }
      if (BActivity.userProfile != null
        && !BActivity.userProfile.isPaid()
        && BActivity.userProfile.getAdConfig().showAd()
        && BActivity.userProfile.canRequestAds()) {
        activity.refreshAds();
      }
    }
  }
}
