/*
 * Ties an exam list screen to its reload sources and prepares fetched scores for display. Retry
 * reloads the exams and pull-to-refresh reloads the ads. apply works as an RxJava mapping step: it
 * fills in each exam result's time label and day header, then passes the same response on.
 */
package app.callbacks2;

import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.ExamResult;
import com.valdera.quizyshow.ExamListActivity;
import com.valdera.quizyshow.R;

import app.ads.RetryCallback;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalDate;
import org.joda.time.DateTime;
import io.reactivex.functions.Function;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import java.util.Locale;

public final class ExamListCallback implements RetryCallback, OnRefreshListener, Function {
    public final ExamListActivity activity;
    public ExamListCallback(ExamListActivity a) {
        activity = a;
    }

    @Override
    public void retry() {
        activity.loadExams();
    }

    @Override
    public void onRefresh() {
        activity.refreshAds();
    }

    /**
     * Mutates the results in place and returns the same response object; when the status is false
     * or the score list is empty, nothing is touched.
     */
    @Override
    public Object apply(Object t) {
        ApiResponse r = (ApiResponse) t;
        if (r.getStatus() && !r.getContent().getScoreList().isEmpty()) {
            for (int i = 0; i < r.getContent().getScoreList().size(); ++i) {
                try {
                    // createdAt must match the pattern exactly. A missing or differently shaped
                    // value throws and lands in the catch below, which blanks both labels for that
                    // result only, so one bad row does not stop the rest.
                    LocalDateTime instant = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseLocalDateTime(((ExamResult) r.getContent().getScoreList().get(i)).getCreatedAt());
                    // The wall time is read in the default zone (toDateTime() converts local to UTC).
                    long millis = instant.toDateTime().getMillis();
                    // A stored time of 14:05:00 keeps its wall time through this round trip and is
                    // shown as 02:05 PM, with the AM/PM text taken from the default locale.
                    DateTime dateTime = new DateTime(millis);
                    LocalDate period = new LocalDate(dateTime.getMillis(), dateTime.getChronology());
                    ((ExamResult) r.getContent().getScoreList().get(i)).setTime(dateTime.toString("hh:mm a", Locale.getDefault()));
                    if (period.equals(new LocalDate())) {
                        ((ExamResult) r.getContent().getScoreList().get(i)).setHeader(activity.getString(R.string.label_today));
                    } else {
                        // move the date one day forward and compare with today again
                        // plusDays adds the day through the chronology's day field, rounds to the
                        // start of the day and builds a new date only if the value changed.
                        period = period.plusDays(1);
                        // If moving the entry's date forward one day reaches today, the entry was
                        // from yesterday; anything older falls through to a header with weekday,
                        // day, month and year.
                        if (period.equals(new LocalDate())) {
                            ((ExamResult) r.getContent().getScoreList().get(i)).setHeader(activity.getString(R.string.label_yesterday));
                        } else {
                            ((ExamResult) r.getContent().getScoreList().get(i)).setHeader(dateTime.toString("EEE, dd MMM yyyy", Locale.getDefault()));
                        }
                    }
                } catch (Exception e) {
                    ((ExamResult) r.getContent().getScoreList().get(i)).setHeader("");
                    ((ExamResult) r.getContent().getScoreList().get(i)).setTime("");
                }
            }
        }
        return r;
    }
}
