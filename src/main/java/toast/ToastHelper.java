package toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's toast: a message with an optional icon in front of it. Callers pass the icon as a
 * drawable id (0 for none), a Toast duration and the text.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, int iconRes, int duration, CharSequence text) {
        // makeText keeps the text on the toast itself; the icon row only replaces what is drawn.
        Toast toast = Toast.makeText(context, text, duration);
        if (iconRes != 0) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            row.addView(icon);
            TextView message = new TextView(context);
            message.setText(text);
            message.setPadding(padding, 0, 0, 0);
            row.addView(message);
            toast.setView(row);
        }
        toast.show();
    }
}
