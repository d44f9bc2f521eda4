package listitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;

import binding.ActivityBinding;

/**
 * MembersAdapter's country row (item_country): flag, name and the tick on the selected country.
 */
public final class CountryItemBinding implements ActivityBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final ImageView selectedImage;

    @NonNull
    public final RoundedImageView flagImage;

    @NonNull
    public final TextView nameText;
    // Which of the layouts this binding was built for
    public final int variant;

    public CountryItemBinding(@NonNull CardView root, @NonNull ImageView selectedImage, @NonNull RoundedImageView flagImage, @NonNull TextView nameText, int constant) {
        variant = constant;
        this.root = root;
        this.selectedImage = selectedImage;
        this.flagImage = flagImage;
        this.nameText = nameText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
