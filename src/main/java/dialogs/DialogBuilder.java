package dialogs;

import android.content.ActivityNotFoundException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valdera.quizyshow.AboutActivity;
import com.valdera.quizyshow.R;

import items.ActionItem;

/**
 * Builds the about page's view for AboutActivity: a header (about_header with the item_icon image
 * and the about_header_title text), a divider (about_header_divider) and the list of rows
 * (about_items_container). AboutActivity sets the header fields, adds rows with addItem, and
 * then fills the header from these fields and places rootView in its content.
 */
public final class DialogBuilder {
    public final AboutActivity activity;
    public final View rootView;
    public int headerIcon;
    public String title;
    public Typeface typeface;
    public int titleColor = Color.DKGRAY;
    public int headerColor = Color.TRANSPARENT;
    public int dividerColor = Color.LTGRAY;

    public DialogBuilder(AboutActivity activity) {
        this.activity = activity;
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.about_disclaimer_padding);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(activity);
        header.setId(R.id.about_header);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER_HORIZONTAL);
        header.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(activity);
        icon.setId(R.id.item_icon);
        header.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView titleView = new TextView(activity);
        titleView.setId(R.id.about_header_title);
        titleView.setTextSize(20);
        header.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View divider = new View(activity);
        divider.setId(R.id.about_header_divider);
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout items = new LinearLayout(activity);
        items.setId(R.id.about_items_container);
        items.setOrientation(LinearLayout.VERTICAL);
        root.addView(items, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        rootView = root;
    }

    /**
     * Appends one row: the icon tinted with the item's colour resource when it has one, then the
     * title. A tap runs the item's click listener, or else starts its intent.
     */
    public void addItem(ActionItem item) {
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.about_disclaimer_padding);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        if (item.iconRes > 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(item.iconRes);
            if (item.tintColor != 0) icon.setColorFilter(ContextCompat.getColor(activity, item.tintColor));
            icon.setPadding(0, 0, padding, 0);
            row.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        TextView text = new TextView(activity);
        text.setText(item.title);
        if (typeface != null) text.setTypeface(typeface);
        row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        if (item.clickListener != null) {
            row.setOnClickListener(item.clickListener);
        } else if (item.intent != null) {
            row.setOnClickListener(v -> {
                // An app for the intent may be missing, as with an uninstalled social app.
                try {
                    activity.startActivity(item.intent);
                } catch (ActivityNotFoundException ignored) {
                }
            });
        }
        ((LinearLayout) rootView.findViewById(R.id.about_items_container)).addView(row,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
