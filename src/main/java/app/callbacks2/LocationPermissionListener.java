/*
 * Reacts to single-permission check results for MainActivity, with the mode choosing the flow.
 * Mode 0 shows a toast when the permission is granted. Mode 1 reloads the profile when the
 * permission is granted, and also when it is denied while location services are off. Permanent
 * denials in modes 0 and 1 show a dialog whose button goes to RatingDialogListener, which opens
 * the app settings for this activity. The default mode offers settings through a confirm dialog
 * after a permanent denial.
 */
package app.callbacks2;

import android.location.LocationManager;
import android.os.Build;

import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.R;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import dialogs.ConfigHolder;
import toast.ToastHelper;

public final class LocationPermissionListener
    implements PermissionListener {
    public final int mode;
    public final MainActivity activity;

    public LocationPermissionListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    private void handleGrant(PermissionGrantedResponse response) {}

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response) {
        MainActivity activity = this.activity;
        switch (mode) {
            case 0: {    
                // Only a permanent denial shows the dialog; a denial that is not permanent does
                // nothing here.
                if (response.isPermanentlyDenied()) {    
                    ConfigHolder.showPermissionDialog(    
                        activity, activity.getString(R.string.allow_contact_permission), activity.getString(R.string.permission_needed), new RatingDialogListener(this, 0)    
                    );    
                }    
                break;    
            }    
            case 1: {
                boolean foreground = MainActivity.mainVisible;
                LocationManager locationService = (LocationManager) activity.getSystemService("location");
                boolean isLocationEnabled = false;
                // API 28 and later ask the location manager directly; older versions treat
                // location as on when the network or GPS provider is enabled.
                if (Build.VERSION.SDK_INT >= 28) {
                    isLocationEnabled = locationService.isLocationEnabled();
                } else if (locationService.isProviderEnabled("network") || locationService.isProviderEnabled("gps")) {
                    isLocationEnabled = true;
                }
                if (!isLocationEnabled) {
                    // With location services off, the profile is reloaded even though the
                    // permission was denied, and no dialog is shown.
                    MainActivity.reloadProfile(activity);
                } else if (response.isPermanentlyDenied()) {
                    ConfigHolder.showPermissionDialog(
                        activity, activity.getString(R.string.allow_gps_permission), activity.getString(R.string.permission_needed), 
                        new RatingDialogListener(this, 1)
                    );
                }
                break;
            }
            default: {
                if (response.isPermanentlyDenied()) {
                    boolean foreground = MainActivity.mainVisible;
                    // The dialog shows settings and cancel labels, and its result goes to
                    // MainActionCallback mode 6.
                    ConfigHolder.showConfirmDialog(
                        activity, null,
                        activity.getString(R.string.require_storage_manage_permission), activity.getString(R.string.settings),
                        activity.getString(R.string.cancel),
                        null,
                        true, new MainActionCallback(activity, 6)
                    );
                }
                break;
            }
        }
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {
        // Only modes 0 and 1 act on a grant; any other mode ignores it.
        MainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                ToastHelper.show(activity, R.drawable.ic_checked, 1, activity.getString(R.string.type_name));
                break;
            }
            case 1: {
                boolean foreground = MainActivity.mainVisible;
                MainActivity.reloadProfile(activity);
                break;
            }
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Every mode continues the request without showing an explanation first.
        switch (mode) {
            case 0: {
                token.continuePermissionRequest();
                break;
            }
            case 1: {
                token.continuePermissionRequest();
                break;
            }
            default: {
                token.continuePermissionRequest();
                break;
            }
        }
    }
}
