package items;

import android.content.Intent;
import android.view.View;

/**
 * One row of the about page built by dialogs.DialogBuilder: a title, optionally an icon tinted with
 * a colour resource, and what a tap does, either clickListener or starting intent. kind is the
 * row style the caller asks for.
 */
public final class ActionItem {
    public final int kind;
    public String title;
    public int iconRes;
    public int tintColor;
    public Intent intent;
    public View.OnClickListener clickListener;

    public ActionItem(int kind) {
        this.kind = kind;
    }
}
