package S0;

import android.graphics.Rect;

import androidx.cardview.widget.CardView;

/**
 * androidx.cardview's CardViewDelegate (package-private in the served cardview) as R8 left it in the
 * glue class app.data2.QuizRepository: b is the card's background drawable, c the CardView, and R
 * takes the shadow padding. The served CardView applies that padding through its private
 * super.setPadding, which cannot be reached from here, so R keeps the insets and asks for a new
 * layout.
 */
public class b_2 {
    public Object b;
    public Object c;
    public final Rect shadowBounds = new Rect();

    public void R(int left, int top, int right, int bottom) {
        shadowBounds.set(left, top, right, bottom);
        ((CardView) c).requestLayout();
    }
}
