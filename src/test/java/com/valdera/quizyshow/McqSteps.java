package com.valdera.quizyshow;

import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.valdera.network.pojo.Mcq;

import app.util.AppHelper;

/**
 * Steps the MCQ tests share: opening the quiz player on a subject, tapping a list row the way a
 * finger does, finding an option by its text or a question's row, and reading one value from the
 * app's database.
 */
final class McqSteps {
    private McqSteps() {
    }

    /** Opens the quiz player on The Solar System and waits for its first question. */
    static McqActivity openSolarSystem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), McqActivity.class)
                .putExtra("subjectId", "101").putExtra("subjectName", "The Solar System");
        McqActivity quiz = Robolectric.buildActivity(McqActivity.class, intent).setup().get();
        StandIn.idleUntil(() -> quiz.binding.optionsLayout.getChildCount() > 0);
        return quiz;
    }

    /** The option of the question on screen that shows this text. */
    static View option(McqActivity quiz, String text) {
        ViewGroup options = quiz.binding.optionsLayout;
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((TextView) options.getChildAt(i)).getText().toString().equals(text)) {
                return options.getChildAt(i);
            }
        }
        throw new AssertionError("no option " + text);
    }

    /** Waits until the question on screen reads this. */
    static void waitForQuestion(McqActivity quiz, String question) {
        StandIn.idleUntil(() -> quiz.binding.questionView.getText().toString().equals(question));
    }

    /**
     * Taps the row at position: a view of the row that takes clicks gets the click, else the list
     * gets a touch on the row (lists that report taps through their gesture detector). The clock
     * first moves on a second, past the lists' guard against double taps.
     */
    static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View clickable = clickable(row);
        if (clickable != null) {
            clickable.performClick();
            return;
        }
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first column of the first row of a query on the app's database, null when none. */
    static String dbValue(String sql, String... args) {
        try (Cursor cursor = AppHelper.getDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The row of the list that holds the question mcqId. */
    static int rowOf(List<?> items, String mcqId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Mcq && mcqId.equals(((Mcq) items.get(i)).getMcqId())) {
                return i;
            }
        }
        throw new AssertionError("no row for " + mcqId);
    }
}
