package app.callbacks2;

import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.ExamResult;
import com.valdera.quizyshow.ExamListActivity;
import com.valdera.quizyshow.R;

import app.ads.RetryCallback;
import app.dateformat.DateFormats;
import app.dateparse.Instant;
import app.datetime.CalendarDate;
import app.datetime.CalendarSystem;
import app.datetime.Clock;
import app.datetime.DateZone;
import app.datetime.TimeUnitField;
import app.functions.ResultMapper;
import app.listeners.DialogDismisser;

import java.util.Locale;

public final class ExamListCallback implements RetryCallback, DialogDismisser, ResultMapper {
    public final ExamListActivity activity;
    public ExamListCallback(ExamListActivity a) {
        activity = a;
    }

    @Override
    public void retry() {
        activity.loadExams();
    }

    @Override
    public void reloadExams() {
        activity.refreshList();
    }

    /**
     * Fills each exam result's time and section header from its createdAt text. If status is false
     * or the list is empty, the response is returned unchanged.
     */
    @Override
    public Object apply(Object t) {
        ApiResponse r = (ApiResponse) t;
        if (r.getStatus() && !r.getContent().getScoreList().isEmpty()) {
            for (int i = 0; i < r.getContent().getScoreList().size(); ++i) {
                try {
                    // Timestamps must match "yyyy-MM-dd HH:mm:ss". Any entry that fails here gets
                    // an empty header and time, and the other entries are still processed.
                    Instant instant = DateFormats.forPattern("yyyy-MM-dd HH:mm:ss").parse(((ExamResult) r.getContent().getScoreList().get(i)).getCreatedAt());
                    long millis = DateZone.getDefault().toUtcMillis(instant.millis);
                    Clock dateTime = new Clock(millis);
                    CalendarDate period = new CalendarDate(dateTime.millis, dateTime.chronology);
                    ((ExamResult) r.getContent().getScoreList().get(i)).setTime(dateTime.format("hh:mm a", Locale.getDefault()));
                    // Results from today get the "today" label. Anything else is shifted one day
                    // forward and compared again, so only the day before today gets "yesterday".
                    // Older days show the full date.
                    if (period.equals(new CalendarDate())) {
                        ((ExamResult) r.getContent().getScoreList().get(i)).setHeader(activity.getString(R.string.label_today));
                    } else {
                        // move the date one day forward and compare with today again
                        CalendarSystem chronology = period.chronology;
                        TimeUnitField field = chronology.days();
                        long l = chronology.dayOfMonth().roundFloor(field.add(1, period.localMillis));
                        // A new date is built only if the shift changed the value.
                        if (l != period.localMillis) {
                            period = new CalendarDate(l, chronology);
                        }
                        if (period.equals(new CalendarDate())) {
                            ((ExamResult) r.getContent().getScoreList().get(i)).setHeader(activity.getString(R.string.label_yesterday));
                        } else {
                            ((ExamResult) r.getContent().getScoreList().get(i)).setHeader(dateTime.format("EEE, dd MMM yyyy", Locale.getDefault()));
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
