package mapping;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.MainActivity;

import io.reactivex.functions.Consumer;

/**
 * Success step of MainActivity's set-user-custom-name call (kind 7, the only one created). It runs
 * on the request's io thread: an accepted name is stored in the profile and saved, before the
 * observer shows it in the drawer.
 */
public final class ResponseMapper implements Consumer<Object> {
    public final String name;
    public final int kind;
    public final MainActivity activity;

    public ResponseMapper(String name, int kind, MainActivity activity) {
        this.name = name;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        ApiResponse response = (ApiResponse) value;
        if (response.getStatus() && BActivity.userProfile != null) {
            BActivity.userProfile.setCustomName(name.trim());
            activity.saveProfileToPrefs();
        }
    }
}
