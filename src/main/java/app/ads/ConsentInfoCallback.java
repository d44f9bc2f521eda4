/*
 * Handles the outcome of a consent info update. On success it asks the User Messaging Platform to
 * load and show the consent form when one is required, with a ConsentFormDismissListener for the
 * same activity. On failure it runs the same can-request-ads check and ad refresh that the
 * listener applies on dismissal.
 */
package app.ads;

import com.valdera.comp.BActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import app.util.AppHelper;
import io.reactivex.functions.Action;

/**
 * Receives the consent info update result. As an Action, its run signs the user out.
 */
public final class ConsentInfoCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
ConsentInformation.OnConsentInfoUpdateFailureListener, Action {
  public final BActivity activity;

  public ConsentInfoCallback(BActivity activity) {
    this.activity = activity;
  }

  // Signs the user out and drops the stored profile data.
  @Override
  public void run() {
    GoogleSignInOptions signInOptions = (new GoogleSignInOptions.Builder())
      .requestEmail()
      .build();
    GoogleSignIn.getClient(activity, signInOptions).signOut();
    if (BActivity.userProfile != null) {
      BActivity.userProfile.clearAll();
    }
    // The static profile is cleared and then nulled, so later checks in the consent callbacks see
    // no profile and skip setting flags or refreshing ads.
    BActivity.userProfile = null;
    AppHelper.clearTables();
  }

  @Override
  public void onConsentInfoUpdateSuccess() {
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
      new ConsentFormDismissListener(activity));
  }

  @Override
  public void onConsentInfoUpdateFailure(FormError formError) {
    // A failed update still enables ads when the stored consent status already allows requests.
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
