/*
 * Runs one of three navigation steps on the exam screen, chosen by the action code given at
 * construction. Every step records time spent before showing a question, so the time goes to the
 * question being left. Next and previous also scroll the question strip to the new index and
 * redraw its visible rows.
 */
package app.callbacks2;

import app.binding.CoordinatorDetailBinding;
import com.valdera.comp.BRecyclerView;
import com.valdera.quizyshow.ExamActivity;

public final class ExamScrollRunnable implements Runnable {
  // 0: refresh, 1: next question, other: previous question
  public final int action;
  public final ExamActivity activity;

  public ExamScrollRunnable(ExamActivity var1, int var2) {
    this.action = var2;
    this.activity = var1;
  }

  @Override
  public final void run() {
    ExamActivity var1 = this.activity;
    switch(this.action) {
      case 0: {
        int count = ExamActivity.examVisitCount;
        ((CoordinatorDetailBinding) var1.binding).refreshLayout.setRefreshing(false);
        // A refresh stops the spinner and shows the same index again.
        var1.recordSpentTime();
        var1.showQuestion(var1.currentIndex);
        return;
      }
      case 1:
        // With 10 questions, index 9 is the last one, so 9 < 9 fails and nothing happens.
        if (var1.currentIndex < var1.exam.getTotalQuiz() - 1) {
          var1.recordSpentTime();
          // Pre-increment makes the index change before it is shown and scrolled to.
          var1.showQuestion(++var1.currentIndex);
          ((CoordinatorDetailBinding) var1.binding).listOne.smoothScrollToPosition(var1.currentIndex);
          androidx.recyclerview.widget.RecyclerView.Adapter var4 = var1.quizAdapter;
          BRecyclerView var3 = ((CoordinatorDetailBinding) var1.binding).listOne;
          var4.notifyItemRangeChanged(var3.firstVisibleItemPosition, var3.lastVisibleItemPosition + 1);
        }

        return;
      default:
        // At index 0 there is no previous question, so nothing happens.
        if (var1.currentIndex > 0) {
          var1.recordSpentTime();
          var1.showQuestion(--var1.currentIndex);
          ((CoordinatorDetailBinding) var1.binding).listOne.smoothScrollToPosition(var1.currentIndex);
          androidx.recyclerview.widget.RecyclerView.Adapter var5 = var1.quizAdapter;
          BRecyclerView var2 = ((CoordinatorDetailBinding) var1.binding).listOne;
          // The redraw starts one row above the first visible row.
          var5.notifyItemRangeChanged(var2.firstVisibleItemPosition - 1, var2.lastVisibleItemPosition + 1);
        }

        return;
    }
  }
}
