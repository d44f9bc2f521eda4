package com.vungle.ads.internal.ui;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.ChallengeRoom;
import com.valdera.network.pojo.Mcq;
import com.valdera.network.pojo.Profile;
import com.valdera.network.pojo.SubjectMcq;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils2;

import app.data2.QuizRepository;
import app.subject.SubjectHelper;
import app.util.AppHelper;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Small steps of the app's Rx chains that the shrinker put into this package, picked by kind.
 * As mappers of a server reply (run off the main thread, the reply passed on unchanged):
 * 16 builds the options of each exam question, 19 marks the time-spent rows just sent as synced,
 * 20 stores the subjects of an MCQ parent, 23 stores the profile returned by sign-up. 17 and 18
 * drive the exam group countdown, which ticks once a second: 17 lets a minute of the group's
 * remaining time pass every sixtieth tick, 18 keeps it running while time is left. 22 is the
 * PDF download's error hook; 21 is made by PdfActivity and never called.
 */
public final class a_2 implements Function<Object, Object>, Predicate<Object>, Consumer<Object> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 16: {
                ApiResponse response = (ApiResponse) value;
                // Server questions come without option rows; the exam screen shows getMcqOptionList.
                if (response.getStatus() && response.getExam() != null) {
                    for (Mcq mcq : response.getExam().getMcqList()) {
                        mcq.setMcqOptionList(QuizRepository.buildMcqOptions(mcq));
                    }
                }
                return response;
            }
            case 17: {
                // Ticks count from 0, so ticks 59, 119, ... close a minute.
                long tick = (Long) value;
                ChallengeRoom group = BActivity.adSettings;
                if ((tick + 1) % 60 == 0 && group != null && group.getRemainedMinute() > 0) {
                    group.setRemainedMinute(group.getRemainedMinute() - 1);
                }
                return value;
            }
            case 19: {
                ApiResponse response = (ApiResponse) value;
                // Accepted rows are not sent again. Rows written after the batch was read are
                // marked too; they are few seconds of reading at most.
                if (response.getStatus()) {
                    AppHelper.execSqlSafely("update tbl_sbj_mcq_time_spent set is_sync=1 where is_sync=0");
                    AppHelper.execSqlSafely("update tbl_pdf_time_spent set is_sync=1 where is_sync=0");
                    AppHelper.execSqlSafely("update tbl_web_time_spent set is_sync=1 where is_sync=0");
                }
                return response;
            }
            case 20: {
                ApiResponse response = (ApiResponse) value;
                // McqActivity reads the subject list from tbl_sbj_mcq once this reply arrives.
                if (response.getStatus()) {
                    SubjectHelper store = new SubjectHelper(21);
                    for (SubjectMcq subject : response.getContent().getSubjectMcqList()) {
                        store.saveMcqSubject(subject);
                    }
                }
                return response;
            }
            default: {
                ApiResponse response = (ApiResponse) value;
                // Kept where AppUtils.loadProfile looks, so later starts skip the sign-in.
                Profile profile = response.getStatus() && response.getContent() != null ? response.getContent().getProfile() : null;
                if (profile != null) {
                    AppUtils2.saveProfileString(App.getInstance(), "profile_gson", AppConstants.gson.toJson(profile, Profile.class));
                }
                return response;
            }
        }
    }

    /** Kind 18: the countdown goes on while the group exists and has minutes left. */
    @Override
    public boolean test(Object tick) {
        ChallengeRoom group = BActivity.adSettings;
        return group != null && group.getRemainedMinute() > 0;
    }

    /**
     * Kind 22: PdfLoadObserver already receives the download's error and shows it, so this hook
     * has nothing to add.
     */
    @Override
    public void accept(Object error) {
    }
}
