package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * What every view-binding holder of the app offers its screen: the root view to set as content.
 * It extends ViewBinding so that a holder also passes where the library type is expected.
 */
public interface ActivityBinding extends ViewBinding {
    @NonNull
    @Override
    View getRoot();
}
