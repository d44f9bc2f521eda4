/*
 * Wires the exam screen, held in one field, to RxJava and a swipe-to-refresh widget. apply walks
 * the question list of a successful exam response and asks the activity to cache images for every
 * text field of each question, then returns the same response. accept takes a score response and
 * copies score, performance and top subjects into the shared user profile, then saves it.
 * onRefresh only reloads ads.
 */
package app.callbacks2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Mcq;
import com.valdera.quizyshow.ExamActivity;
import com.valdera.utils.AppUtils;

public final class ExamActivityCallback implements Consumer, Function, OnRefreshListener {
  public final ExamActivity activity;

  public ExamActivityCallback(ExamActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    int count = ExamActivity.examVisitCount;
    this.activity.refreshAds();
  }

  @Override
  public void accept(Object var1) {
    ApiResponse var2 = (ApiResponse)var1;
    ExamActivity var3 = this.activity;
    // All four checks must pass, so a response for an exam in another language than the profile's,
    // or one with no score or performance, changes nothing and saves nothing.
    if(var3.exam.getLangId().equals(BActivity.userProfile.getLangId()) && var2.getStatus() && var2.getPerformance() != null && var2.getScore() != null) {
      var3.exam.setScore(var2.getScore());
      BActivity.userProfile.setPerformance(var2.getPerformance());
      BActivity.userProfile.setTopSubjectList(var2.getTopSubjectList());
      // The challenge time is set only when examChallengeId parses to a number above zero and the
      // last challenge went to this exam's admin.
      if(AppUtils.parseIntOrZero(var3.examChallengeId) > 0 && BActivity.userProfile.getLastChallengeSendTo().equals(var3.exam.getAdminId())) {
        BActivity.userProfile.setLastChallengeExamAt(var2.getUtcCurrentTime());
      }

      // Saved once, after every profile field has been updated.
      var3.saveProfileToPrefs();
    }
  }

  @Override
  public Object apply(Object var1) {
    ApiResponse var3 = (ApiResponse) var1;
    int count = ExamActivity.examVisitCount;
    ExamActivity var4 = this.activity;
    if (var3.getStatus() && var3.getExam() != null) {
      // The try sits inside the loop, so a failure while caching one question skips that
      // question's remaining fields but the loop goes on to the next. currentQuiz is left on the
      // last question.
      for(int var2 = 0; var2 < var3.getExam().getMcqList().size(); ++var2) {
        try {
          var4.currentQuiz = (Mcq) var3.getExam().getMcqList().get(var2);
          var4.cacheImages(var4.currentQuiz.getQuiz());
          var4.cacheImages(var4.currentQuiz.getQuizPsg());
          var4.cacheImages(var4.currentQuiz.getDirToSolve());
          var4.cacheImages(var4.currentQuiz.getOpt1());
          var4.cacheImages(var4.currentQuiz.getOpt2());
          var4.cacheImages(var4.currentQuiz.getOpt3());
          var4.cacheImages(var4.currentQuiz.getOpt4());
          var4.cacheImages(var4.currentQuiz.getOpt5());
          var4.cacheImages(var4.currentQuiz.getOpt6());
          var4.cacheImages(var4.currentQuiz.getAns());
          var4.cacheImages(var4.currentQuiz.getExp());
        } catch (Exception var6) {
        }
      }
    }

    // The response is returned unchanged, so downstream steps see the same object.
    return var3;
  }
}
