/*
 * Shows an exam one question at a time and ends it with a score. onCreate checks the intent's exam
 * keys, loadExamData fetches the questions into quizAdapter, and showQuestion draws the chosen one
 * while optionAdapter draws its options. Answers come back through onFilterChanged, which writes
 * them onto the adapter items and counts them; when every question is answered, submitExam scores
 * them with calculateScore and posts the result. Time per question comes from questionStartMillis,
 * read by recordSpentTime and onRefresh. Ending the exam may first walk a chain of rewarded and
 * then interstitial ad networks, whose skip and error paths end in showResultOrAd.
 */
package com.valdera.quizyshow

import adlistener.VungleAdListener
import app.ads.Observer
import app.ads.FacebookInterstitialListener
import app.ads.InterstitialLoadCallback
import app.ads.LoadingDialog
import app.ads.OnLoadMoreListener
import androidx.core.content.ContextCompat
import confirm.ExamConfirmListener
import decoration.SpacingDecoration
import app.callbacks.DialogActionListener
import dialogs.ConfigHolder
import app.callbacks2.BActivityInterstitialListener
import app.callbacks2.CancelDialogListener
import app.callbacks2.ExamActivityCallback
import app.callbacks2.ExamAdListener
import app.callbacks2.ExamAdLoadListener
import app.callbacks2.ExamAnswerObserver
import app.callbacks2.ExamEditorActionListener
import app.callbacks2.ExamObserver
import app.callbacks2.ExamResultCallback
import app.callbacks2.ExamAdHolder
import app.callbacks2.ExamScrollRunnable
import app.callbacks2.ExamStepListener
import app.callbacks2.ExamTimerObserver
import app.callbacks2.RewardedAdListener
import fontsheet.BottomSheetContentBinding
import appbar.AppBarBinding
import app.ads.callbacks.AdEventHandler
import app.quiz.adapter.McqOptionAdapter
import app.quiz.adapter.QuizListAdapter
import app.quiz.adapter.ScreenCallbacks
import app.mediation.ActivityHolder
import io.reactivex.Single
import io.reactivex.disposables.Disposable as RxDisposable
import io.reactivex.schedulers.Schedulers as IoSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers as MainSchedulers
import tracking.AdEventTracker
import io.reactivex.plugins.RxJavaPlugins as RxErrors
import app.registry.BackgroundCallable
import toast.ToastHelper
import app.binding.CoordinatorDetailBinding

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.valdera.app.App
import com.valdera.comp.BActivity
import com.valdera.comp.BGridLayoutManager
import com.valdera.comp.BLinearLayoutManager
import com.valdera.comp.BProgressBar
import com.valdera.comp.BRecyclerView
import com.valdera.comp.CircleProgressBar
import com.valdera.comp.QuizTextView
import com.valdera.comp.ScrollSwipeRefreshLayout
import com.valdera.network.pojo.AdType as AdEventType
import com.valdera.network.pojo.AdNetwork
import com.valdera.network.pojo.AdNetwork2 as AdType
import com.valdera.network.pojo.Challenge
import com.valdera.network.pojo.ExamResult
import com.valdera.network.pojo.Mcq
import com.valdera.network.pojo.SubjectMcq
import com.valdera.source.AppConstants
import com.valdera.utils.AppUtils
import com.valdera.utils.AppUtils2
import com.facebook.ads.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.inmobi.ads.InMobiInterstitial
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd
import com.vungle.ads.AdConfig
import com.vungle.ads.RewardedAd

import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements the listener interfaces so views and adapters call back into this activity: listOne
 * reports taps to onItemClick, one onClick serves every view registered in onCreate, and the hint
 * branch of onClick reaches onRefresh through optionAdapter.activity cast to ScreenCallbacks.
 */
open class ExamActivity : BActivity<CoordinatorDetailBinding>(), OnLoadMoreListener, ScreenCallbacks,
    View.OnClickListener {

    /**
     * Holds whichever one-shot request is current: the passage fetch from onClick or the score
     * submission from submitExam. Each disposes the previous one before subscribing, and
     * showQuestion disposes it too, so moving to another question drops a passage request still in
     * flight.
     */
    @JvmField
    var loadDisposable: RxDisposable? = null
    @JvmField
    var cachedExamList: ExamAnswerObserver? = null
    /**
     * Job started by onPause; each new pause disposes the previous one before subscribing its own.
     */
    @JvmField
    var pauseDisposable: ExamObserver? = null
    /**
     * Observer the code treats as the exam timer: it is disposed when the last question is
     * answered in onFilterChanged, when leaving through onBackPressed, and in onDestroy.
     */
    @JvmField
    var answerDisposable: ExamTimerObserver? = null

    /**
     * The question on screen, set by showQuestion and onItemClick from quizAdapter. Most handlers
     * do nothing while it is null, but setLoading dereferences it without a check.
     */
    @JvmField
    var currentQuiz: Mcq? = null
    /**
     * Exam being taken; while it is null, showQuestion starts loadExamData instead of drawing, and
     * the back button skips the quit dialog.
     */
    @JvmField
    var exam: Challenge? = null
    @JvmField
    var noticeId: String? = null
    @JvmField
    var imageUrl: String? = null
    @JvmField
    var examId: String? = null
    @JvmField
    var examKeyId: String? = null
    @JvmField
    var examAdminId: String? = null
    @JvmField
    var examLangId: String? = null
    @JvmField
    var examGroupId: String? = null
    /**
     * Intent extra; applyChallengeInfo acts only when it parses to a number above zero.
     */
    @JvmField
    var examChallengeId: String? = null

    /**
     * Adapter of listOne. Its items are the Mcq objects that answers, seen flags and spent time
     * are written to, and the list that copyQuizList and calculateScore read from.
     */
    @JvmField
    var quizAdapter: QuizListAdapter? = null
    @JvmField
    var progressDialog: LoadingDialog? = null
    /**
     * The view_count of the time-spent row that BackgroundCallable kind 5 writes on each pause: each
     * row is one viewing.
     */
    @JvmField
    var viewCount = 1
    /**
     * Wall-clock time of the last onResume.
     */
    @JvmField
    var resumeTimeMillis = 0L
    /**
     * Wall-clock time at which the shown question was opened, set by showQuestion. recordSpentTime
     * and onRefresh add now minus this to the question's spent time, and recordSpentTime then
     * zeroes it.
     */
    @JvmField
    var questionStartMillis = 0L
    /**
     * Seconds value shown by updateElapsedText. calculateScore takes totalTimeInSeconds minus this
     * as the time spent, so 600 total and 420 here give 180 seconds.
     */
    @JvmField
    var elapsedSeconds = 0L
    /**
     * While true, onFilterChanged and onRefresh ignore input, showQuestion stops marking questions
     * seen, and onBackPressed skips the quit dialog.
     */
    @JvmField
    var isSubmitted = false
    @JvmField
    var isPaused = false
    @JvmField
    var optionAdapter: McqOptionAdapter? = null

    @JvmField
    var admobInterstitialCallback: InterstitialLoadCallback? = null
    @JvmField
    var admobRewardedCallback: ActivityHolder? = null
    @JvmField
    var fbInterstitialAd: InterstitialAd? = null
    @JvmField
    var vungleInterstitialAd: com.vungle.ads.InterstitialAd? = null
    @JvmField
    var vungleRewardedAd: RewardedAd? = null
    @JvmField
    var fbInterstitialListener: FacebookInterstitialListener? = null
    @JvmField
    var unityShowListener: IUnityAdsShowListener? = null
    @JvmField
    var inMobiRewardedAd: InMobiInterstitial? = null
    @JvmField
    var inMobiRewardedListener: BActivityInterstitialListener? = null
    @JvmField
    var inMobiInterstitialAd: InMobiInterstitial? = null
    @JvmField
    var inMobiInterstitialListener2: BActivityInterstitialListener? = null
    @JvmField
    var maxInterstitialAd: MaxInterstitialAd? = null
    @JvmField
    var maxRewardedAd: MaxRewardedAd? = null
    @JvmField
    var melveLixInterstitialAd: LevelPlayInterstitialAd? = null
    @JvmField
    var melveLixInterstitialListener2: AdEventHandler? = null
    @JvmField
    var melveLixRewardedAd: LevelPlayRewardedAd? = null
    @JvmField
    var melveLixRewardedListener: ExamAdListener? = null
    @JvmField
    var sheetBinding: BottomSheetContentBinding? = null

    /**
     * Scan position of cacheImages. Because it is a field, it keeps its value between calls
     * instead of starting at 0.
     */
    @JvmField
    var imageSearchIndex = 0
    @JvmField
    var imageUrlStart = 0
    /**
     * End of the last URL found; after an exception the scan resumes here.
     */
    @JvmField
    var imageUrlEnd = 0
    /**
     * Behavior of binding.frame, set in onCreate. Passage and direction text are shown in this
     * sheet, and showQuestion and onBackPressed collapse it when it is expanded.
     */
    @JvmField
    var bottomSheet: BottomSheetBehavior<*>? = null
    /**
     * Subscription made by loadExamData; it is disposed before each reload, on back, and in
     * onDestroy.
     */
    @JvmField
    var examLoadDisposable: ExamObserver? = null
    @JvmField
    val argbEvaluator = ArgbEvaluator()
    /**
     * Position of the shown question in quizAdapter. Callers set it before calling showQuestion,
     * which uses it for the n/total label and the seen flag.
     */
    @JvmField
    var currentIndex = 0
    @JvmField
    var adRetryCount = 1
    @JvmField
    var quizFontSize = 17
    /**
     * Questions answered on this screen, raised once per question by onFilterChanged. Reaching
     * exam.totalQuiz triggers submission, and calculateScore divides the spent time by it.
     */
    @JvmField
    var answeredCount = 0
    /**
     * When true, showResultOrAd skips the confirm dialog and opens the score card directly.
     */
    @JvmField
    var rewardedAdDisabled = false
    /**
     * Posted by scheduleAutoAdvance and the next button, while previousQuizRunnable is posted by
     * the previous button. Both are kept as fields so removeCallbacks can cancel a pending post by
     * identity.
     */
    @JvmField
    val nextQuizRunnable = ExamScrollRunnable(this, 1)
    @JvmField
    val previousQuizRunnable = ExamScrollRunnable(this, 2)
    @JvmField
    var unityLoadListener: IUnityAdsLoadListener? = null
    /**
     * Position in adPriority.rewardedNetworkList being tried, -1 before the first attempt;
     * showRewardedNetwork and incrementRewardedNetworkIndex move it forward.
     */
    @JvmField
    var rewardedNetworkIndex: Int = -1
    /**
     * Same as rewardedNetworkIndex, for demandInterstitialNetworkList.
     */
    @JvmField
    var interstitialNetworkIndex: Int = -1

    /**
     * Shows labelView and hintView only when isLoading is true, the current question is
     * unanswered, and its multiAns is longer than one character; every other case hides both. A
     * null currentQuiz throws here. onClick uses labelView to clear the chosen options and
     * hintView to reveal the answers.
     */
    final override fun setLoading(isLoading: Boolean) {
        if (!currentQuiz!!.isUserAns && currentQuiz!!.multiAns.length > 1 && isLoading) {
            binding!!.labelView.visibility = View.VISIBLE
            binding!!.hintView.visibility = View.VISIBLE
        } else {
            binding!!.labelView.visibility = View.GONE
            binding!!.hintView.visibility = View.GONE
        }
    }

    /**
     * Ignores indexes outside 0 to totalQuiz - 1, so with 20 questions both -1 and 20 are dropped.
     * currentIndex is set first because showQuestion reads it. The old selection is read before
     * showQuestion overwrites selectedIndex, so both the old row and the new row get redrawn.
     */
    fun moveToQuiz(index: Int) {
        if (index < 0) {
            return
        }
        if (index > exam!!.totalQuiz - 1) {
            return
        }
        currentIndex = index
        val previousIndex: Int = quizAdapter!!.getSelectedIndex()
        showQuestion(index)
        binding!!.listOne.smoothScrollToPosition(currentIndex)
        quizAdapter!!.notifyItemChanged(previousIndex)
        quizAdapter!!.notifyItemChanged(index)
    }

    /**
     * Finds each case-insensitive "<img src" in the text, takes the span from the next "http" up
     * to the next double quote as a URL, and caches AppUtils2.loadBitmapSync(1, url) in
     * AppConstants.cache under that URL. For a tag at 0 with a 14-character URL, the URL runs from
     * 10 to the quote at 24, and the scan resumes at 0 + 14. The loop stops when no tag is left or
     * when a tag has no URL or closing quote.
     */
    fun cacheImages(answer: String?) {
        if (AppUtils.isAnyBlank(answer)) {
            return
        }
        // The assignment inside the condition stores the tag position, so the searches below start
        // from that tag.
        while (answer!!.lowercase(Locale.getDefault()).indexOf("<img src", imageSearchIndex)
                .also { imageSearchIndex = it } >= 0
        ) {
            try {
                imageUrlStart = answer.lowercase(Locale.getDefault()).indexOf("http", imageSearchIndex)
                val end = answer.lowercase(Locale.getDefault()).indexOf("\"", imageUrlStart)
                imageUrlEnd = end
                val start = imageUrlStart
                if (start >= 0 && end >= 0) {
                    val url = answer.substring(start, end)
                    imageUrl = url
                    AppConstants.cache.put(url, AppUtils2.loadBitmapSync(1, url))
                    imageSearchIndex += imageUrl!!.length
                    continue
                }
            } catch (e: Exception) {
                imageSearchIndex = imageUrlEnd
                continue
            }
            break
        }
    }

    /**
     * Cancels both pending navigation runnables first, so an answer or a tap never leaves two
     * moves queued. A delay of 0 or less posts the next-question runnable at once; otherwise it
     * runs after delay milliseconds, which is 500 after an answer.
     */
    fun scheduleAutoAdvance(delay: Int) {
        val handler = getMainHandler()
        val runnable = nextQuizRunnable
        handler.removeCallbacks(runnable)
        getMainHandler().removeCallbacks(previousQuizRunnable)
        if (delay > 0) {
            getMainHandler().postDelayed(runnable, delay.toLong())
        } else {
            getMainHandler().post(runnable)
        }
    }

    /**
     * Decides how the exam ends. If the exam is in the user's language and has no score, or has a
     * score with neither a global nor a group rank, it goes to submitExam. Otherwise, if any ad
     * gate fails (paid user, ads off, no consent, rewardedAdDisabled, interval not passed, daily
     * or session cap reached, offline), it opens ScoreCardActivity directly. When every gate
     * passes, it shows a confirm dialog handled by ExamConfirmListener mode 3.
     */
    fun showResultOrAd() {
        if (exam!!.langId.equals(BActivity.userProfile.langId) && exam!!.score == null) {
            submitExam()
            return
        }
        // Evaluated only after the first check has failed, so when the languages match, score is
        // not null here.
        if (exam!!.langId.equals(BActivity.userProfile.langId) && exam!!.score.globalRank <= 0L
            && exam!!.score.groupRank <= 0L
        ) {
            submitExam()
            return
        }
        val profile = BActivity.userProfile
        // A null profile skips this block and falls through to the confirm dialog.
        if (profile != null && (profile.isPaid || !BActivity.userProfile.adConfig.showAd
                    || !BActivity.userProfile.adConfig.showRewardedAd || !BActivity.userProfile.canRequestAds()
                    || !BActivity.userProfile.adConfig.showExamRewardedAd || rewardedAdDisabled
                    || !AdEventTracker.isIntervalPassed(
                AdEventType.REWARDED_AD,
                BActivity.userProfile.adConfig.demandRewardedAdInterval
            )
                    || AdEventTracker.getTodayCount(AdEventType.REWARDED_AD) >= BActivity.userProfile.adConfig.maxRewardedAdPerDay
                    || BActivity.rewardedAdCount >= BActivity.userProfile.adConfig.maxRewardedAdSession
                    || !BActivity.isOnline)
        ) {
            progressDialog!!.dismiss()
            BActivity.pendingIntent = Intent(this@ExamActivity, ScoreCardActivity::class.java)
            BActivity.pendingIntent.putExtra("examJson", AppConstants.gson.toJson(exam))
            BActivity.pendingIntent.putExtra("examShowInterstitialAd", true)
            startActivity(BActivity.pendingIntent)
            return
        }
        ConfigHolder.showConfirmDialog(
            this@ExamActivity, getString(2131820854), getString(2131820855),
            getString(2131821148), 3, ExamConfirmListener(this, 3)
        )
    }

    /**
     * Adds the time since questionStartMillis to the shown question's stored time, unless the
     * question is already answered, and then zeroes the start time. A question opened at 10,000 ms
     * and left at 13,500 ms with 2,000 ms already stored ends at 5,500 ms. Any exception is
     * swallowed and leaves the values as they were.
     */
    fun recordSpentTime() {
        try {
            if ((quizAdapter!!.getItem(currentIndex) as Mcq).isUserAns) {
                return
            }
            val item = quizAdapter!!.getItem(currentIndex) as Mcq
            val prevTime: Long = (quizAdapter!!.getItem(currentIndex) as Mcq).spendTimeInMilliSeconds
            item.setSpendTimeInMilliSeconds(System.currentTimeMillis() - questionStartMillis + prevTime)
            questionStartMillis = 0L
        } catch (ignored: Exception) {
        }
    }

    /**
     * Accepts only sizes from 2 to 99. Other values, including the 0 that parseIntOrZero gives for
     * an unreadable stored value, leave quizFontSize unchanged (17 at start). An accepted size is
     * applied to the question view and to every option row, then saved as text under
     * "quizFontSize".
     */
    fun setQuizFontSize(fontSize: Int) {
        if (fontSize < 100 && fontSize > 1) {
            quizFontSize = fontSize
            binding!!.secondQuizView.setFontSize(fontSize)
            val adapter = optionAdapter!!
            adapter.fontSize = fontSize
            val items = adapter.items
            if (!items.isEmpty()) {
                adapter.notifyItemRangeChanged(0, items.size)
            }
            AppUtils2.saveKeyString(this@ExamActivity, "quizFontSize", "" + fontSize)
        }
    }

    /**
     * Marks the exam as a challenge only when examChallengeId is a positive number and the user's
     * last challenge went to this exam's admin. The user then becomes the sender and exam.adminId
     * the receiver. submitExam calls this just before posting.
     */
    fun applyChallengeInfo() {
        if (BActivity.userProfile != null && exam != null && AppUtils.parseIntOrZero(examChallengeId) > 0
            && BActivity.userProfile.lastChallengeSendTo.equals(exam!!.adminId)
        ) {
            exam!!.setChallengeId(examChallengeId)
            exam!!.setChallengeSenderId(BActivity.userProfile.id)
            val currentExam = exam!!
            currentExam.setChallengeReceiverId(currentExam.adminId)
        }
    }

    /**
     * Writes elapsedSeconds into the toolbar title. 3725 gives 01:02:05 (1 h, 62 - 60 min, 3725 -
     * 3720 s), 125 gives 02:05, and values under a minute go through a string resource.
     */
    fun updateElapsedText() {
        val seconds = elapsedSeconds
        if (seconds >= 3600L) {
            setToolbarTitle(
                String.format(
                    "%02d:%02d:%02d",
                    TimeUnit.SECONDS.toHours(seconds),
                    TimeUnit.SECONDS.toMinutes(elapsedSeconds) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.SECONDS.toHours(elapsedSeconds)
                    ),
                    TimeUnit.SECONDS.toSeconds(elapsedSeconds) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.SECONDS.toMinutes(elapsedSeconds)
                    )
                )
            )
        } else if (seconds >= 60L) {
            setToolbarTitle(
                String.format(
                    "%02d:%02d",
                    TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.SECONDS.toHours(elapsedSeconds)
                    ),
                    TimeUnit.SECONDS.toSeconds(elapsedSeconds) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.SECONDS.toMinutes(elapsedSeconds)
                    )
                )
            )
        } else {
            setToolbarTitle(getString(2131820959, seconds))
        }
    }

    /**
     * Does nothing when binding is null or the activity is finishing. Otherwise it hides the
     * progress bar and both content views and shows cardTwo. An IOException gets its own icon and
     * fixed text; any other case shows errorMessage, or a default string when errorMessage is
     * null.
     */
    fun showLoadError(errorMessage: String?, th: Throwable?) {
        if (binding != null && !finishing) {
            binding!!.progressTwo.visibility = View.GONE
            findViewById<View>(2131362234)!!.visibility = View.GONE
            findViewById<View>(2131362435)!!.visibility = View.GONE
            binding!!.cardTwo.visibility = View.VISIBLE
            if (th == null) {
                binding!!.imageOne.setImageResource(2131231094)
                binding!!.answerView.text = errorMessage ?: getString(2131821276)
                return
            }
            if (th is IOException) {
                binding!!.imageOne.setImageResource(2131231073)
                binding!!.answerView.text = getString(2131821056)
            } else {
                binding!!.imageOne.setImageResource(2131231094)
                binding!!.answerView.text = errorMessage ?: getString(2131821276)
            }
        }
    }

    /**
     * Draws quizAdapter's item at position. A missing exam starts loadExamData instead, and a
     * position past the list or a null item does nothing. The label uses currentIndex rather than
     * position, so currentIndex 4 with 20 questions shows 5/20. Before submission it marks the
     * question seen, which later decides skipped versus unseen in scoring.
     */
    fun showQuestion(position: Int) {
        if (exam == null) {
            loadExamData()
            return
        }
        if (position >= quizAdapter!!.items.size) {
            return
        }
        if (quizAdapter!!.getItem(position) == null) {
            return
        }
        if (binding!!.scrollView.canScrollVertically(-1)) {
            binding!!.scrollView.scrollTo(0, 0)
        }
        quizAdapter!!.selectedIndex = position
        // Restarts the question clock that recordSpentTime and onRefresh read.
        questionStartMillis = System.currentTimeMillis()
        currentQuiz = quizAdapter!!.getItem(position) as Mcq?
        val sheet = bottomSheet!!
        if (sheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // The direction and passage cards appear only when the question has that text.
        binding!!.cardOne.visibility =
            if (AppUtils.isAnyBlank(currentQuiz!!.dirToSolve)) View.GONE else View.VISIBLE
        binding!!.cardFour.visibility =
            if (AppUtils.isAnyBlank(currentQuiz!!.quizPsg)) View.GONE else View.VISIBLE
        binding!!.summaryView.text =
            getString(2131821174) + " : " + AppUtils.formatDecimal(currentIndex + 1) + "/" + exam!!.totalQuiz
        binding!!.secondQuizView.setText(currentQuiz!!.quiz)
        binding!!.secondQuizView.setTextColor(
            ContextCompat.getColor(
                this@ExamActivity,
                if (currentQuiz!!.isUserAns) 2131100228 else 2131100300
            )
        )
        val adapter = optionAdapter!!
        val mcqOptionList = currentQuiz!!.mcqOptionList
        currentQuiz!!.isUserAns
        adapter.setOptions(mcqOptionList)
        // Spent time is shown only for a question seen before; the first view shows an empty note.
        if (currentQuiz!!.isSeen) {
            binding!!.noteView.text = formatDuration(currentQuiz!!.spendTimeInMilliSeconds)
        } else {
            binding!!.noteView.text = ""
        }
        if (binding!!.progressTwo.visibility == View.VISIBLE) {
            binding!!.progressTwo.visibility = View.GONE
        }
        findViewById<View>(2131362435)!!.visibility = View.VISIBLE
        if (findViewById<View>(2131362234)!!.visibility == View.GONE) {
            findViewById<View>(2131362234)!!.visibility = View.VISIBLE
        }
        // Disposes any request held in loadDisposable, such as a passage fetch started for the
        // previous question.
        val disposable = loadDisposable
        if (disposable != null && !disposable.isDisposed()) {
            loadDisposable!!.dispose()
        }
        // Answered questions call optionAdapter.showAnswers with false; the hint button calls it
        // with true.
        if (currentQuiz!!.isUserAns) {
            optionAdapter!!.showAnswers(false)
        }
        if (!isSubmitted && !currentQuiz!!.isSeen) {
            (quizAdapter!!.items[currentIndex] as Mcq).setSeen(true)
        }
    }

    /**
     * Acts only while cardThree is GONE, starting an ObjectAnimator on its visibility property
     * that ends at VISIBLE. onFilterChanged calls it when the last answer comes in.
     */
    fun animateCardIn() {
        if (binding!!.cardThree.visibility == View.GONE) {
            ObjectAnimator.ofObject(
                binding!!.cardThree,
                "visibility",
                argbEvaluator, View.VISIBLE
            ).start()
        }
    }

    /**
     * Builds the score if it is missing, and a null result from calculateScore ends the call. It
     * also returns when the score already has a global rank above zero. Otherwise it sends the
     * exam with a trimmed copy of the question list, quit set to false, and any challenge data.
     * The observer is kept in loadDisposable, replacing any passage fetch.
     */
    fun submitExam() {
        if (exam!!.score == null) {
            exam!!.setScore(calculateScore(false) ?: return)
        }
        if (exam!!.score.globalRank > 0L) {
            return
        }
        progressDialog!!.showWithCancelable(true)
        exam!!.setMcqList(copyQuizList())
        exam!!.setQuit(false)
        applyChallengeInfo()
        val disposable = loadDisposable
        if (disposable != null && !disposable.isDisposed()) {
            loadDisposable!!.dispose()
        }
        val request = App.instance.getApiService()!!.setUserExamAnswerScore(exam)
        val callback = ExamActivityCallback(this@ExamActivity)
        // The request runs on the IO scheduler and ExamActivityCallback takes the reply on its way
        // (doOnSuccess). ExamObserver mode 3 receives it on the main thread.
        val single = request.doOnSuccess(callback).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
        val observer = ExamObserver(this@ExamActivity, 3)
        single.subscribe(observer)
        loadDisposable = observer
    }

    /**
     * Destroys fbInterstitialAd, if there is one, and clears both the ad and its listener so the
     * next load starts from nothing.
     */
    fun destroyFbInterstitial() {
        val ad = fbInterstitialAd
        if (ad != null) {
            ad.destroy()
            fbInterstitialAd = null
        }
        fbInterstitialListener = null
    }

    /**
     * Only clears the reference; the listener set on the ad is not detached here.
     */
    fun clearVungleInterstitial() {
        vungleInterstitialAd = null
    }

    final override fun getProfile(): Mcq? {
        return currentQuiz
    }

    /**
     * Detaching the listener before destroy stops the old ad's events from reaching Observer.
     * Called before each new load and in onDestroy.
     */
    fun destroyMaxInterstitial() {
        val ad = maxInterstitialAd
        if (ad != null) {
            ad.setListener(null)
            maxInterstitialAd!!.destroy()
            maxInterstitialAd = null
        }
    }

    fun clearInMobiInterstitial() {
        if (inMobiInterstitialAd != null) {
            inMobiInterstitialAd = null
        }
        inMobiInterstitialListener2 = null
    }

    /**
     * Records an answer for the current question: label becomes its userMultiAns and isMatched its
     * right flag, both written to the adapter item at currentIndex. It is ignored after
     * submission, without a current question, or when the question already has an answer, so
     * answeredCount rises only once per question. With 20 questions, answers 1 to 19 schedule the
     * next question after 500 ms, and the 20th shows the time and submits.
     */
    final override fun onFilterChanged(isMatched: Boolean, label: String?, hideAd: Boolean) {
        if (!isSubmitted) {
            val quiz = currentQuiz
            if (quiz != null) {
                if (quiz.isUserAns) {
                    return
                }
                answeredCount++
                (quizAdapter!!.items[currentIndex] as Mcq).setUserMultiAns(label)
                (quizAdapter!!.items[currentIndex] as Mcq).setRight(isMatched)
                val view: QuizTextView = binding!!.secondQuizView
                ObjectAnimator.ofObject(
                    view,
                    "textColor",
                    argbEvaluator,
                    view.textColor,
                    ContextCompat.getColor(this@ExamActivity, 2131100228)
                ).start()
                val list: BRecyclerView = binding!!.listOne
                // Redraws only the visible rows: first 3 and last 7 give a count of 7 - 3 + 1 = 5.
                quizAdapter!!.notifyItemRangeChanged(
                    list.firstVisibleItemPosition,
                    list.lastVisibleItemPosition - list.firstVisibleItemPosition + 1
                )
                if (answeredCount != exam!!.totalQuiz) {
                    scheduleAutoAdvance(500)
                } else {
                    binding!!.noteView.text = formatDuration(currentQuiz!!.spendTimeInMilliSeconds)
                }
                // On the last answer both this block and the note line above run; on earlier
                // answers only the advance is scheduled.
                if (answeredCount == exam!!.totalQuiz) {
                    val timer = answerDisposable
                    if (timer != null) {
                        timer.dispose()
                    }
                    animateCardIn()
                    submitExam()
                }
            }
        }
    }

    /**
     * Detaches and clears the LevelPlay interstitial and its AdEventHandler before
     * loadMelveLixInterstitial builds a new one.
     */
    fun destroyMelveLixInterstitial() {
        val ad = melveLixInterstitialAd
        if (ad != null) {
            ad.setListener(null)
            melveLixInterstitialAd = null
        }
        melveLixInterstitialListener2 = null
    }

    /**
     * Detaches the listener and clears the rewarded ad; loadVungleRewarded calls it before every
     * load.
     */
    fun destroyVungleRewarded() {
        val ad = vungleRewardedAd
        if (ad != null) {
            ad.setAdListener(null)
            vungleRewardedAd = null
        }
    }

    /**
     * Same release pattern as destroyMaxInterstitial, for the rewarded ad.
     */
    fun destroyMaxRewarded() {
        val ad = maxRewardedAd
        if (ad != null) {
            ad.setListener(null)
            maxRewardedAd!!.destroy()
            maxRewardedAd = null
        }
    }

    fun clearInMobiRewarded() {
        if (inMobiRewardedAd != null) {
            inMobiRewardedAd = null
        }
        inMobiRewardedListener = null
    }

    /**
     * Detaches and clears the LevelPlay rewarded ad and its listener before a new one is loaded.
     */
    fun destroyMelveLixRewarded() {
        val ad = melveLixRewardedAd
        if (ad != null) {
            ad.setListener(null)
            melveLixRewardedAd = null
        }
        melveLixRewardedListener = null
    }

    /**
     * Adds the time since questionStartMillis to the current question and copies the total to the
     * adapter item at currentIndex. It does nothing after submission or when the question is
     * already answered. Unlike recordSpentTime, it leaves questionStartMillis unchanged. The hint
     * branch of onClick calls it before revealing the answers.
     */
    final override fun onRefresh() {
        if (!isSubmitted) {
            val quiz = currentQuiz
            if (quiz != null) {
                if (quiz.isUserAns) {
                    return
                }
                val current = currentQuiz!!
                val spendTime: Long = current.spendTimeInMilliSeconds
                current.setSpendTimeInMilliSeconds(System.currentTimeMillis() - questionStartMillis + spendTime)
                (quizAdapter!!.items[currentIndex] as Mcq).setSpendTimeInMilliSeconds(
                    currentQuiz!!.spendTimeInMilliSeconds
                )
            }
        }
    }

    fun clearUnityLoadListener() {
        unityLoadListener = null
    }

    /**
     * Back first collapses an expanded sheet. With an exam loaded, not submitted, and fewer
     * answers than questions, it shows a confirm dialog handled by ExamResultCallback mode 1.
     * Otherwise it disposes the three subscriptions, shows the back interstitial if one is ready,
     * and then calls exitToHome either way.
     */
    final override fun onBackPressed() {
        val sheet = bottomSheet!!
        if (sheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheet.state = BottomSheetBehavior.STATE_COLLAPSED
            return
        }
        val currentExam = exam
        if (currentExam != null && !isSubmitted && answeredCount < currentExam.totalQuiz) {
            ConfigHolder.showConfirmDialog(
                this@ExamActivity,
                null,
                getString(2131821359),
                getString(2131821383),
                getString(2131821044),
                null,
                true,
                2,
                ExamResultCallback(this, 1),
                null
            )
        } else {
            val disposable = loadDisposable
            if (disposable != null && !disposable.isDisposed()) {
                loadDisposable!!.dispose()
            }
            val examObserver = examLoadDisposable
            if (examObserver != null && !examObserver.isDisposed()) {
                examLoadDisposable!!.dispose()
            }
            val timer = answerDisposable
            if (timer != null && !timer.isDisposed()) {
                answerDisposable!!.dispose()
            }
            if (isBackInterstitialReady()) {
                // Resetting the shared count means loadAds requests a new back interstitial only
                // after examMaxVisitCountAd more visits.
                examVisitCount = 0
                showBackInterstitial()
            }
            exitToHome()
        }
    }

    /**
     * Dispatches on view id, using the ids looked up in onCreate. retryButton reloads the exam,
     * nextButton and previousButton post the navigation runnables, resultButton goes to
     * showResultOrAd, labelView clears the chosen options, and hintView records time and reveals
     * the answers.
     */
    override fun onClick(view: View) {
        if (view.id == 2131362159) {
            loadExamData()
        } else if (view.id == 2131362199) {
            // A question may have both a video key and a video URL; then both activities are
            // started, the web one last.
            val quiz = currentQuiz
            if (quiz != null) {
                if (!AppUtils.isAnyBlank(quiz.expVideoKey)) {
                    BActivity.pendingIntent = Intent(this@ExamActivity, YouTubeVideoActivity::class.java)
                    BActivity.pendingIntent.putExtra("videoKey", currentQuiz!!.expVideoKey)
                    BActivity.pendingIntent.putExtra("videoName", currentQuiz!!.expVideoName)
                    startActivity(BActivity.pendingIntent)
                }
                if (!AppUtils.isAnyBlank(currentQuiz!!.expVideoUrl)) {
                    BActivity.pendingIntent = Intent(this@ExamActivity, WebActivity::class.java)
                    BActivity.pendingIntent.putExtra("webUrl", currentQuiz!!.expVideoUrl)
                    startActivity(BActivity.pendingIntent)
                }
            }
        } else if (view.id == 2131361974) {
            val quiz = currentQuiz
            if (quiz != null && !AppUtils.isAnyBlank(quiz.expUrl)) {
                BActivity.pendingIntent = Intent(this@ExamActivity, WebActivity::class.java)
                BActivity.pendingIntent.putExtra("webUrl", currentQuiz!!.expUrl)
                startActivity(BActivity.pendingIntent)
            }
        } else if (view.id == 2131361969) {
            // Toggles the sheet. Expanding fills quizView with dirToSolve and hides the progress,
            // divider and icon views; collapsing hides quizView and shows the progress view again.
            if (currentQuiz != null) {
                binding!!.questionView.text = getString(2131820779)
                val sheet = bottomSheet!!
                if (sheet.state != BottomSheetBehavior.STATE_EXPANDED) {
                    sheet.state = BottomSheetBehavior.STATE_EXPANDED
                    binding!!.progressOne.visibility = View.GONE
                    binding!!.dividerView.visibility = View.GONE
                    binding!!.iconView.visibility = View.GONE
                    binding!!.quizView.visibility = View.VISIBLE
                    binding!!.quizView.setText(currentQuiz!!.dirToSolve)
                } else {
                    sheet.state = BottomSheetBehavior.STATE_COLLAPSED
                    binding!!.quizView.visibility = View.GONE
                    binding!!.progressOne.visibility = View.VISIBLE
                }
            }
        } else if (view.id == 2131362574) {
            // Opens a dialog showing the total question count. Both the positive button and the
            // keyboard action get inputView, so either can act on the typed value.
            if (exam != null) {
                val builder = ConfigHolder.createDialogBuilder(this@ExamActivity, getString(2131820859))
                val dialogView: View = AppUtils2.inflateLayout(2131558481, this@ExamActivity)
                val inputView = dialogView.findViewById<View>(2131362079) as AppCompatEditText
                (dialogView.findViewById<View>(2131362080) as TextView).setText("" + exam!!.totalQuiz)
                builder.setView(dialogView)
                builder.setPositiveButton(
                    getString(2131820858),
                    DialogActionListener(2, this, inputView)
                )
                val dialog = ConfigHolder.buildDialog(builder, true, 0, 1)
                inputView.setOnEditorActionListener(ExamEditorActionListener(this, inputView, dialog))
                dialog.show()
            }
        } else if (view.id == 2131362163) {
            showResultOrAd()
        } else if (view.id == 2131361981) {
            // Expanding shows the passage at once when it is found in preferences. Otherwise it
            // fetches the passage through getPassage, and ExamObserver mode 0 gets the reply on
            // the main thread. The observer is kept in loadDisposable, so switching question or
            // submitting disposes it.
            if (currentQuiz != null) {
                binding!!.questionView.text = getString(2131821136)
                val sheet = bottomSheet!!
                if (sheet.state != BottomSheetBehavior.STATE_EXPANDED) {
                    sheet.state = BottomSheetBehavior.STATE_EXPANDED
                    binding!!.dividerView.visibility = View.GONE
                    binding!!.iconView.visibility = View.GONE
                    binding!!.quizView.visibility = View.GONE
                    binding!!.progressOne.visibility = View.VISIBLE
                    binding!!.quizView.setTextColor(-16777216)
                    // the passage may already be stored locally under its own key
                    val values = arrayOfNulls<String>(1)
                    values[0] = AppUtils2.getPrefStringScoped(
                        this@ExamActivity,
                        currentQuiz!!.quizPsg, "", false
                    )
                    val passage = values[0]
                    if (!AppUtils.isAnyBlank(*values)) {
                        binding!!.progressOne.visibility = View.GONE
                        binding!!.quizView.visibility = View.VISIBLE
                        binding!!.quizView.setText(com.bumptech.glide.c_2.g(passage!!, 0))
                    } else {
                        val disposable = loadDisposable
                        if (disposable != null && !disposable.isDisposed()) {
                            loadDisposable!!.dispose()
                        }
                        val single = App.instance.getApiService()!!.getPassage(currentQuiz!!.quizPsg)
                            .subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.mainThread())
                        val observer = ExamObserver(this@ExamActivity, 0)
                        single.subscribe(observer)
                        loadDisposable = observer
                    }
                } else {
                    sheet.state = BottomSheetBehavior.STATE_COLLAPSED
                    binding!!.quizView.visibility = View.GONE
                    binding!!.progressOne.visibility = View.VISIBLE
                }
            }
        } else if (view.id == 2131362156) {
            // A question already flagged isBug only gets a toast; otherwise a message dialog
            // handled by ExamResultCallback mode 0 is shown.
            val quiz = currentQuiz
            if (quiz != null) {
                if (quiz.isBug) {
                    ToastHelper.show(
                        this@ExamActivity,
                        2131231046,
                        1,
                        getString(2131821399)
                    )
                } else {
                    ConfigHolder.showMessageDialog(
                        this@ExamActivity, getString(2131820681), getString(2131821378),
                        getString(2131821254), ExamResultCallback(this, 0)
                    )
                }
            }
        } else if (view.id == 2131362161) {
            scheduleAutoAdvance(0)
        } else if (view.id == 2131362162) {
            // Cancels the next runnable too, so a queued auto-advance cannot follow the step back.
            getMainHandler().removeCallbacks(nextQuizRunnable)
            val handler = getMainHandler()
            val runnable = previousQuizRunnable
            handler.removeCallbacks(runnable)
            getMainHandler().post(runnable)
        } else if (view.id == 2131361979) {
            binding!!.labelView.visibility = View.GONE
            binding!!.hintView.visibility = View.GONE
            optionAdapter!!.clearSelections()
        } else if (view.id == 2131361982) {
            binding!!.labelView.visibility = View.GONE
            binding!!.hintView.visibility = View.GONE
            // Time is recorded through the adapter's activity reference before the answers are
            // revealed.
            val adapter = optionAdapter!!
            val activity = adapter.activity
            if (activity != null) {
                (activity as ScreenCallbacks).onRefresh()
            }
            adapter.showAnswers(true)
        }
    }

    /**
     * Counts the visit, inflates the layout and binds every view it needs. If any lookup returns
     * null, the run block ends early and a NullPointerException is thrown naming the resource in
     * missingId. Because run is inline, the plain returns inside it return from onCreate, so the
     * missing-profile and missing-extras paths skip both the rest of setup and the throw. Setup
     * ends by starting loadExamData and registering the click listeners.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // examVisitCount lives in the companion, so it counts opens across instances; loadAds
        // compares it with examMaxVisitCountAd.
        examVisitCount++
        val view = layoutInflater.inflate(2131558434, null, false)
        var missingId = 2131361901

        // Looks up a required child of the inflated layout and remembers its id for the error message.
        fun findChild(id: Int): View? {
            // Set before the lookup so that, when the lookup fails, missingId holds the id that
            // was not found.
            missingId = id
            return com.bumptech.glide.c_2.e(id, view)
        }

        run findViews@{
            val appBarView = findChild(2131361901) ?: return@findViews
            AppBarBinding.bind(appBarView)
            val sheetLayout = findChild(2131361951) as FrameLayout? ?: return@findViews
            val directionView = findChild(2131361969) as TextView? ?: return@findViews
            val explainLinkView = findChild(2131361974) as TextView? ?: return@findViews
            val infoImage = findChild(2131361975) as ImageView? ?: return@findViews
            val labelView = findChild(2131361979) as TextView? ?: return@findViews
            val passageView = findChild(2131361981) as TextView? ?: return@findViews
            val hintView = findChild(2131361982) as TextView? ?: return@findViews
            findChild(2131361991) as CardView? ?: return@findViews
            findChild(2131361992) as CardView? ?: return@findViews
            val directionCard = findChild(2131361993) as CardView? ?: return@findViews
            val errorCard = findChild(2131361995) as CardView? ?: return@findViews
            findChild(2131361996) as CardView? ?: return@findViews
            findChild(2131361999) as CardView? ?: return@findViews
            val resultCard = findChild(2131362005) as CardView? ?: return@findViews
            val passageCard = findChild(2131362006) as CardView? ?: return@findViews
            findChild(2131362008) as CardView? ?: return@findViews
            val rootLayout = view as CoordinatorLayout
            val bugButton = findChild(2131362156) as ImageButton? ?: return@findViews
            val retryButton = findChild(2131362159) as ImageButton? ?: return@findViews
            findChild(2131362160) as ImageButton? ?: return@findViews
            val nextButton = findChild(2131362161) as ImageButton? ?: return@findViews
            val previousButton = findChild(2131362162) as ImageButton? ?: return@findViews
            val resultButton = findChild(2131362163) as ImageButton? ?: return@findViews
            findChild(2131362164) as ImageButton? ?: return@findViews
            val errorImage = findChild(2131362188) as ImageView? ?: return@findViews
            findChild(2131362191) as ImageView? ?: return@findViews
            val videoImage = findChild(2131362199) as ImageView? ?: return@findViews
            findChild(2131362200) as ImageView? ?: return@findViews
            findChild(2131362234) as LinearLayout? ?: return@findViews
            findChild(2131362239) as LinearLayout? ?: return@findViews
            findChild(2131362253) as LinearLayout? ?: return@findViews
            val progressTwo = findChild(2131362376) as BProgressBar? ?: return@findViews
            val progressOne = findChild(2131362380) as BProgressBar? ?: return@findViews
            findChild(2131362384) as CircleProgressBar? ?: return@findViews
            findChild(2131362399) as BRecyclerView? ?: return@findViews
            val listOne = findChild(2131362403) as BRecyclerView? ?: return@findViews
            val listTwo = findChild(2131362398) as BRecyclerView? ?: return@findViews
            val scrollView = findChild(2131362435) as NestedScrollView? ?: return@findViews
            val refreshLayout = findChild(2131362509) as ScrollSwipeRefreshLayout? ?: return@findViews
            val answerView = findChild(2131362537) as QuizTextView? ?: return@findViews
            val questionView = findChild(2131362538) as TextView? ?: return@findViews
            val errorText = findChild(2131362543) as TextView? ?: return@findViews
            findChild(2131362568) as TextView? ?: return@findViews
            findChild(2131362570) as TextView? ?: return@findViews
            val quizView = findChild(2131362572) as QuizTextView? ?: return@findViews
            val summaryView = findChild(2131362574) as TextView? ?: return@findViews
            findChild(2131362575) as TextView? ?: return@findViews
            val noteView = findChild(2131362579) as TextView? ?: return@findViews
            val dividerView = findChild(2131362645) ?: return@findViews

            binding = CoordinatorDetailBinding(
                rootLayout, sheetLayout, directionView, explainLinkView, infoImage, labelView,
                passageView, hintView, directionCard, errorCard, resultCard, passageCard, bugButton,
                retryButton, nextButton, previousButton, resultButton, errorImage, videoImage,
                progressTwo, progressOne, listOne, listTwo, scrollView, refreshLayout, answerView,
                questionView, errorText, quizView, summaryView, noteView, dividerView
            )
            setContentView(rootLayout)
            setToolbarSubtitle(getString(2131821167))
            try {
                toolbar!!.setNavigationIcon(2131231106)
            } catch (ignored: Exception) {
            }
            // Without a profile the exam cannot run: the splash screen is started with the task
            // cleared, and setup stops here.
            if (BActivity.userProfile == null) {
                launchActivityClearTask(SplashActivity::class.java)
                return
            }
            BActivity.adSettings = null
            BActivity.pageTitle = null
            disableToolbarScroll()
            BActivity.pendingIntent = intent
            noticeId = BActivity.pendingIntent.getStringExtra("noticeId")
            examId = BActivity.pendingIntent.getStringExtra("examId")
            // ExamConfigCallback puts the exam's group id as a long (Challenge.groupId), ExamConfigActivity
            // the group's id as a String: read either as text.
            examGroupId = BActivity.pendingIntent.extras?.get("examGroupId")?.toString()
            examKeyId = BActivity.pendingIntent.getStringExtra("examKeyId")
            examAdminId = BActivity.pendingIntent.getStringExtra("examAdminId")
            examLangId = BActivity.pendingIntent.getStringExtra("examLangId")
            examChallengeId = BActivity.pendingIntent.getStringExtra("examChallengeId")
            // examId, examKeyId, examAdminId and examLangId are all required; examGroupId and
            // examChallengeId may be missing.
            if (AppUtils.isAnyBlank(examId, examKeyId, examAdminId, examLangId)) {
                setToolbarSubtitle(getString(2131821277))
                showLoadError(getString(2131821050), null)
                return
            }
            binding!!.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, 2131099830))
            binding!!.refreshLayout.setOnRefreshListener(ExamActivityCallback(this))
            progressDialog = LoadingDialog(this, getString(2131821167))
            // The dialog starts non-cancelable. submitExam later shows it with
            // showWithCancelable(true) and tryShowInterstitial with false.
            progressDialog!!.setCancelable(false)
            progressDialog!!.setOnCancelListener(CancelDialogListener(this, 1))
            optionAdapter = McqOptionAdapter(this)
            optionAdapter!!.activity = this
            binding!!.listTwo.setLayoutManager(
                BGridLayoutManager(
                    AppUtils2.getGridColumnCount(resources.getDimension(2131165184).toInt(), this)
                )
            )
            binding!!.listTwo.addItemDecoration(SpacingDecoration(this, 2131166224))
            binding!!.listTwo.setAdapter(optionAdapter)
            binding!!.listOne.setLayoutManager(BLinearLayoutManager(0))
            binding!!.listOne.addItemDecoration(SpacingDecoration(this, 2131166223))
            quizAdapter = QuizListAdapter(0)
            binding!!.listOne.setAdapter(quizAdapter)
            binding!!.listOne.setOnItemClickListener(this)
            val selectableItemBackground = TypedValue()
            theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                selectableItemBackground,
                true
            )
            // Set before loadExamData and the listeners, because showQuestion, onClick and
            // onBackPressed dereference bottomSheet.
            bottomSheet = BottomSheetBehavior.from(binding!!.frame)
            setQuizFontSize(
                AppUtils.parseIntOrZero(
                    AppUtils2.getPrefStringScoped(this, "quizFontSize", "17", false)
                )
            )
            loadExamData()
            binding!!.shareButton.setOnClickListener(this)
            binding!!.imageTwo.setOnClickListener(this)
            binding!!.subtitleView.setOnClickListener(this)
            binding!!.titleView.setOnClickListener(this)
            binding!!.summaryView.setOnClickListener(this)
            binding!!.moreButton.setOnClickListener(this)
            binding!!.valueView.setOnClickListener(this)
            binding!!.backButton.setOnClickListener(this)
            binding!!.favoriteButton.setOnClickListener(this)
            binding!!.playButton.setOnClickListener(this)
            binding!!.labelView.setOnClickListener(this)
            binding!!.hintView.setOnClickListener(this)
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131623939, menu)
        return true
    }

    /**
     * Disposes the exam load and the timer, clears the font sheet binding, and releases the ad
     * objects and their listeners before the base class runs. loadDisposable and pauseDisposable
     * are left as they are.
     */
    final override fun onDestroy() {
        val examObserver = examLoadDisposable
        if (examObserver != null && !examObserver.isDisposed()) {
            examLoadDisposable!!.dispose()
        }
        val timer = answerDisposable
        if (timer != null && !timer.isDisposed()) {
            answerDisposable!!.dispose()
        }
        sheetBinding = null
        admobInterstitialCallback = null
        destroyFbInterstitial()
        clearVungleInterstitial()
        destroyMaxInterstitial()
        admobInterstitialCallback = null
        admobRewardedCallback = null
        destroyVungleRewarded()
        destroyMaxRewarded()
        clearInMobiRewarded()
        clearUnityLoadListener()
        super.onDestroy()
    }

    /**
     * The font dialog opens only for this one menu item and only once an exam with questions is
     * loaded. It shows the current size, with ExamStepListener mode 0 on the increase button and
     * mode 1 on the decrease button. The base class result is returned in every case.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 2131362124 && exam != null && quizAdapter!!.items.size > 0) {
            val builder = ConfigHolder.createDialogBuilder(this@ExamActivity, getString(2131820848))
            sheetBinding = BottomSheetContentBinding.inflate(layoutInflater)
            val fontBinding = sheetBinding!!
            val text = getString(2131820857, quizFontSize)
            (fontBinding.fontSizeView as TextView).text = text
            (sheetBinding!!.increaseButton as ImageButton).setOnClickListener(ExamStepListener(this, 0))
            (sheetBinding!!.decreaseButton as ImageButton).setOnClickListener(ExamStepListener(this, 1))
            val contentLayout = sheetBinding!!.contentLayout as LinearLayout
            builder.setView(contentLayout)
            ConfigHolder.buildDialog(builder, false, 0, 1).show()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * When both an exam and a current question exist, it replaces any earlier pause job with
     * BackgroundCallable kind 5. Both subscribeOn and observeOn use the IO scheduler, so
     * ExamObserver mode 2 is also called off the main thread.
     */
    final override fun onPause() {
        super.onPause()
        isPaused = true
        if (exam != null && currentQuiz != null) {
            val observer = pauseDisposable
            if (observer != null && !observer.isDisposed()) {
                pauseDisposable!!.dispose()
            }
            val callable = BackgroundCallable(this, 5)
            val single = Single.fromCallable(callable)
            val scheduler = IoSchedulers.io()
            val scheduled = single.subscribeOn(scheduler).observeOn(scheduler)
            val newObserver = ExamObserver(this@ExamActivity, 2)
            scheduled.subscribe(newObserver)
            pauseDisposable = newObserver
        }
    }

    /**
     * Clears isPaused and stamps resumeTimeMillis; questionStartMillis is not restarted here.
     */
    final override fun onResume() {
        super.onResume()
        isPaused = false
        resumeTimeMillis = System.currentTimeMillis()
    }

    /**
     * Starts the interstitial chain only for an unpaid user who may be shown ads, with ads,
     * interstitials and demand interstitials all on, and with fewer interstitials this session
     * than maxDemandInterstitialAdSession. The non-cancelable loading dialog is shown first. A
     * failed gate, including a null profile, goes straight to showResultOrAd.
     */
    fun tryShowInterstitial() {
        val profile = BActivity.userProfile
        if (profile != null && !profile.isPaid && BActivity.userProfile.canRequestAds()
            && BActivity.userProfile.adConfig.showAd
            && BActivity.userProfile.adConfig.showInterstitialAd
            && BActivity.userProfile.adConfig.showDemandInterstitialAd
            && BActivity.interstitialCount < BActivity.userProfile.adConfig.maxDemandInterstitialAdSession
        ) {
            progressDialog!!.showWithCancelable(false)
            interstitialNetworkIndex = 0
            showInterstitialNetwork(0)
            return
        }
        showResultOrAd()
    }

    // Tries the configured interstitial networks in order, moving on when one cannot be used.
    fun showInterstitialNetwork(index: Int) {
        // Each skip passes ++interstitialNetworkIndex, which moves the field and the argument
        // together. If index 0 is a network showing 3 of a maximum of 3 and index 1 is below its
        // cap, index 0 fails the count check and the call recurses with 1. Running past the end, a
        // null entry or type, or any throwable ends in showResultOrAd. A load that starts returns,
        // and what follows depends on that load's listener.
        val priority = BActivity.adPriority
        if (priority != null && priority.demandInterstitialNetworkList != null
            && index < BActivity.adPriority.demandInterstitialNetworkList!!.size
        ) {
            try {
                interstitialNetworkIndex = index
                val network =
                    BActivity.adPriority.demandInterstitialNetworkList!!.get(interstitialNetworkIndex) as AdNetwork?
                if (network != null && network.type != null) {
                    // canShowAd is checked before the per-network display count, so either check
                    // can skip a network.
                    if (!network.canShowAd()) {
                        showInterstitialNetwork(++interstitialNetworkIndex)
                        return
                    }
                    when (network.type) {
                        AdType.ADMOB -> {
                            if (BActivity.userProfile != null && network.adDisplayCount < network.maxAdCount) {
                                val adUnitId = network.adUnitId
                                try {
                                    // The previous callback is dropped before a new one is built
                                    // for this load.
                                    admobInterstitialCallback = null
                                    admobInterstitialCallback = InterstitialLoadCallback(this, 3)
                                    com.google.android.gms.ads.interstitial.InterstitialAd.load(
                                        this,
                                        if (AppUtils.isAnyBlank(adUnitId)) getString(2131820778) else adUnitId,
                                        App.instance.getAdRequest(), admobInterstitialCallback!!
                                    )
                                } catch (e: Exception) {
                                    showResultOrAd()
                                }
                            } else {
                                showInterstitialNetwork(++interstitialNetworkIndex)
                            }
                        }

                        AdType.VUNGLE -> {
                            if (BActivity.userProfile != null && network.adDisplayCount < network.maxAdCount) {
                                loadVungleInterstitial(network.adUnitId)
                            } else {
                                showInterstitialNetwork(++interstitialNetworkIndex)
                            }
                        }

                        AdType.UNITY -> {
                            if (BActivity.userProfile != null && network.adDisplayCount < network.maxAdCount) {
                                val adUnitId = network.adUnitId
                                try {
                                    clearUnityLoadListener()
                                    unityLoadListener = ExamAdLoadListener(this)
                                    UnityAds.load(
                                        if (AppUtils.isAnyBlank(adUnitId)) getString(2131821336) else adUnitId,
                                        unityLoadListener
                                    )
                                } catch (e: Exception) {
                                    showResultOrAd()
                                }
                            } else {
                                showInterstitialNetwork(++interstitialNetworkIndex)
                            }
                        }

                        AdType.APPLOVIN -> {
                            if (BActivity.userProfile != null && network.adDisplayCount < network.maxAdCount) {
                                val adUnitId = network.adUnitId
                                try {
                                    destroyMaxInterstitial()
                                    maxInterstitialAd = MaxInterstitialAd(
                                        if (AppUtils.isAnyBlank(adUnitId)) getString(2131820640) else adUnitId
                                    )
                                    maxInterstitialAd!!.setListener(Observer(this, 1))
                                    maxInterstitialAd!!.loadAd()
                                } catch (e: Exception) {
                                    showResultOrAd()
                                }
                            } else {
                                showInterstitialNetwork(++interstitialNetworkIndex)
                            }
                        }

                        AdType.INMOBI -> {
                            if (BActivity.userProfile != null && network.adDisplayCount < network.maxAdCount) {
                                val adUnitId = network.adUnitId
                                try {
                                    clearInMobiInterstitial()
                                    inMobiInterstitialListener2 = BActivityInterstitialListener(this, 1)
                                    inMobiInterstitialAd = InMobiInterstitial(
                                        this,
                                        AppUtils.parseLongOrZero(
                                            if (AppUtils.isAnyBlank(adUnitId)) getString(2131820916) else adUnitId
                                        ),
                                        inMobiInterstitialListener2!!
                                    )
                                    inMobiInterstitialAd!!.load()
                                } catch (e: Exception) {
                                    showResultOrAd()
                                }
                            } else {
                                showInterstitialNetwork(++interstitialNetworkIndex)
                            }
                        }

                        AdType.MELVELIX -> {
                            if (BActivity.userProfile != null && network.adDisplayCount < network.maxAdCount) {
                                loadMelveLixInterstitial(network.adUnitId)
                            } else {
                                showInterstitialNetwork(++interstitialNetworkIndex)
                            }
                        }

                        // FAN exists only in this chain; showRewardedNetwork has no FAN branch and
                        // skips it as an unknown type.
                        AdType.FAN -> {
                            if (BActivity.userProfile != null && network.adDisplayCount < network.maxAdCount) {
                                loadFbInterstitial(network.adUnitId)
                            } else {
                                showInterstitialNetwork(++interstitialNetworkIndex)
                            }
                        }

                        else -> {
                            showInterstitialNetwork(++interstitialNetworkIndex)
                        }
                    }
                } else {
                    // A null entry or type ends the chain here instead of moving on to the next
                    // network.
                    showResultOrAd()
                }
            } catch (th: Throwable) {
                showResultOrAd()
            }
            return
        }
        showResultOrAd()
    }

    /**
     * Requests the exam banner and MR ads when their flags are on. The back interstitial is
     * requested once examVisitCount has reached examMaxVisitCountAd, which must be above zero:
     * with a limit of 3, a count of 3 or more requests it.
     */
    final override fun loadAds() {
        val profile = BActivity.userProfile
        if (profile != null && profile.adConfig.showExamBannerAd) {
            requestBottomBannerAd(getString(2131820800))
        }
        val profileForMr = BActivity.userProfile
        if (profileForMr != null && profileForMr.adConfig.showExamMrAd) {
            requestPageMrAd(getString(2131820807))
        }
        val profileForBack = BActivity.userProfile
        if (profileForBack != null && profileForBack.adConfig.showExamBackInterstitialAd
            && BActivity.userProfile.adConfig.examMaxVisitCountAd > 0
            && examVisitCount >= BActivity.userProfile.adConfig.examMaxVisitCountAd
        ) {
            requestBackInterstitialAd(getString(2131820804))
        }
    }

    /**
     * Frees the previous ad, builds a new one with FacebookInterstitialListener mode 1, and starts
     * the load; any exception goes to showResultOrAd.
     */
    fun loadFbInterstitial(adUnitId: String?) {
        try {
            destroyFbInterstitial()
            val ad = InterstitialAd(
                this,
                if (AppUtils.isAnyBlank(adUnitId)) getString(2131820833) else adUnitId!!
            )
            fbInterstitialAd = ad
            fbInterstitialListener = FacebookInterstitialListener(this, 1)
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(fbInterstitialListener).build())
        } catch (e: Exception) {
            showResultOrAd()
        }
    }

    /**
     * Returns null on this screen, since no SubjectMcq is held here.
     */
    final override fun getSettings(): SubjectMcq? {
        return null
    }

    /**
     * Same pattern as the other loaders: release the previous ad and listener, build
     * AdEventHandler mode 10, load, and fall back to showResultOrAd on any exception.
     */
    fun loadMelveLixInterstitial(adUnitId: String?) {
        try {
            destroyMelveLixInterstitial()
            melveLixInterstitialListener2 = AdEventHandler(this, 10)
            melveLixInterstitialAd = LevelPlayInterstitialAd(
                if (AppUtils.isAnyBlank(adUnitId)) getString(2131820969) else adUnitId!!
            )
            melveLixInterstitialAd!!.setListener(melveLixInterstitialListener2)
            melveLixInterstitialAd!!.loadAd()
        } catch (e: Exception) {
            showResultOrAd()
        }
    }

    /**
     * VungleAdListener mode 11 receives this ad's events; clearVungleInterstitial does not detach
     * it.
     */
    fun loadVungleInterstitial(adUnitId: String?) {
        try {
            clearVungleInterstitial()
            vungleInterstitialAd = com.vungle.ads.InterstitialAd(
                this,
                if (AppUtils.isAnyBlank(adUnitId)) getString(2131821353) else adUnitId!!,
                AdConfig()
            )
            vungleInterstitialAd!!.setAdListener(VungleAdListener(this, 11))
            vungleInterstitialAd!!.load(null)
        } catch (e: Exception) {
            showResultOrAd()
        }
    }

    /**
     * Posts ExamScrollRunnable mode 0 after 100 ms instead of acting at once.
     */
    final override fun onAdsRefresh() {
        getMainHandler().postDelayed(ExamScrollRunnable(this, 0), 100L)
    }

    // Tries the configured rewarded networks in order and falls back to an interstitial when none is left.
    fun showRewardedNetwork(index: Int) {
        // Mirrors showInterstitialNetwork with the rewarded loaders. Running past the end or
        // meeting a null entry or type moves on to tryShowInterstitial, so rewarded failure turns
        // into an interstitial attempt. A thrown error goes straight to showResultOrAd.
        val priority = BActivity.adPriority
        if (priority != null && priority.rewardedNetworkList != null
            && index < BActivity.adPriority.rewardedNetworkList!!.size
        ) {
            try {
                rewardedNetworkIndex = index
                val network = BActivity.adPriority.rewardedNetworkList!!.get(rewardedNetworkIndex) as AdNetwork?
                if (network != null && network.type != null) {
                    if (!network.canShowAd()) {
                        showRewardedNetwork(++rewardedNetworkIndex)
                        return
                    }
                    when (network.type) {
                        AdType.ADMOB -> {
                            if (BActivity.userProfile != null && network.adDisplayCount < network.maxAdCount) {
                                val adUnitId = network.adUnitId
                                try {
                                    admobRewardedCallback = null
                                    admobRewardedCallback = ActivityHolder(this, 2)
                                    com.google.android.gms.ads.rewarded.RewardedAd.load(
                                        this,
                                        if (AppUtils.isAnyBlank(adUnitId)) getString(2131820809) else adUnitId,
                                        App.instance.getAdRequest(),
                                        admobRewardedCallback!!
                                    )
                                } catch (e: Exception) {
                                    showResultOrAd()
                                }
                            } else {
                                showRewardedNetwork(++rewardedNetworkIndex)
                            }
                        }

                        AdType.VUNGLE -> {
                            if (BActivity.userProfile != null && network.adDisplayCount < network.maxAdCount) {
                                loadVungleRewarded(network.adUnitId)
                            } else {
                                showRewardedNetwork(++rewardedNetworkIndex)
                            }
                        }

                        AdType.UNITY -> {
                            if (BActivity.userProfile != null && network.adDisplayCount < network.maxAdCount) {
                                val adUnitId = network.adUnitId
                                try {
                                    clearUnityLoadListener()
                                    // ExamAdHolder handles the rewarded load, while the
                                    // interstitial chain uses ExamAdLoadListener; both are kept in
                                    // unityLoadListener.
                                    unityLoadListener = ExamAdHolder(this)
                                    UnityAds.load(
                                        if (AppUtils.isAnyBlank(adUnitId)) getString(2131821336) else adUnitId,
                                        unityLoadListener
                                    )
                                } catch (e: Exception) {
                                    showResultOrAd()
                                }
                            } else {
                                showRewardedNetwork(++rewardedNetworkIndex)
                            }
                        }

                        AdType.APPLOVIN -> {
                            if (BActivity.userProfile != null && network.adDisplayCount < network.maxAdCount) {
                                val adUnitId = network.adUnitId
                                try {
                                    destroyMaxRewarded()
                                    maxRewardedAd = MaxRewardedAd.getInstance(
                                        if (AppUtils.isAnyBlank(adUnitId)) getString(2131820648) else adUnitId
                                    )
                                    maxRewardedAd!!.setListener(RewardedAdListener(this, 0))
                                    maxRewardedAd!!.loadAd()
                                } catch (e: Exception) {
                                    showResultOrAd()
                                }
                            } else {
                                showRewardedNetwork(++rewardedNetworkIndex)
                            }
                        }

                        AdType.INMOBI -> {
                            if (BActivity.userProfile != null && network.adDisplayCount < network.maxAdCount) {
                                val adUnitId = network.adUnitId
                                try {
                                    clearInMobiRewarded()
                                    inMobiRewardedListener = BActivityInterstitialListener(this, 0)
                                    inMobiRewardedAd = InMobiInterstitial(
                                        this,
                                        AppUtils.parseLongOrZero(
                                            if (AppUtils.isAnyBlank(adUnitId)) getString(2131820920) else adUnitId
                                        ),
                                        inMobiRewardedListener!!
                                    )
                                    inMobiRewardedAd!!.load()
                                } catch (e: Exception) {
                                    showResultOrAd()
                                }
                            } else {
                                showRewardedNetwork(++rewardedNetworkIndex)
                            }
                        }

                        AdType.MELVELIX -> {
                            if (BActivity.userProfile != null && network.adDisplayCount < network.maxAdCount) {
                                loadMelveLixRewarded(network.adUnitId)
                            } else {
                                showRewardedNetwork(++rewardedNetworkIndex)
                            }
                        }

                        else -> {
                            showRewardedNetwork(++rewardedNetworkIndex)
                        }
                    }
                } else {
                    tryShowInterstitial()
                }
            } catch (th: Throwable) {
                showResultOrAd()
            }
            return
        }
        tryShowInterstitial()
    }

    /**
     * Releases the earlier LevelPlay rewarded ad, sets a fresh ExamAdListener, and starts the
     * load; any exception goes to showResultOrAd.
     */
    fun loadMelveLixRewarded(adUnitId: String?) {
        try {
            destroyMelveLixRewarded()
            melveLixRewardedListener = ExamAdListener(this)
            melveLixRewardedAd = LevelPlayRewardedAd(
                if (AppUtils.isAnyBlank(adUnitId)) getString(2131820973) else adUnitId!!
            )
            melveLixRewardedAd!!.setListener(melveLixRewardedListener)
            melveLixRewardedAd!!.loadAd()
        } catch (e: Exception) {
            showResultOrAd()
        }
    }

    /**
     * The listener is a new ExamAdListener that is not stored in a field, so destroyVungleRewarded
     * only detaches it from the ad.
     */
    fun loadVungleRewarded(adUnitId: String?) {
        try {
            destroyVungleRewarded()
            vungleRewardedAd = RewardedAd(
                this,
                if (AppUtils.isAnyBlank(adUnitId)) getString(2131821357) else adUnitId!!,
                AdConfig()
            )
            vungleRewardedAd!!.setAdListener(ExamAdListener(this))
            vungleRewardedAd!!.load(null)
        } catch (e: Exception) {
            showResultOrAd()
        }
    }

    /**
     * Hides the content and error views, shows the progress bar, and replaces any earlier exam
     * subscription with a new getExamMcq request for the five intent keys; examGroupId may be
     * null. Because map(callback) comes after observeOn, ExamActivityCallback's apply runs on the
     * main thread before ExamObserver mode 1 gets the result. examLoadDisposable is updated only
     * when subscribe returns normally.
     */
    fun loadExamData() {
        setToolbarSubtitle(getString(2131821167))
        findViewById<View>(2131362234)!!.visibility = View.GONE
        findViewById<View>(2131362435)!!.visibility = View.GONE
        binding!!.cardTwo.visibility = View.GONE
        binding!!.progressTwo.visibility = View.VISIBLE
        val examObserver = examLoadDisposable
        if (examObserver != null && !examObserver.isDisposed()) {
            examLoadDisposable!!.dispose()
        }
        val request = App.instance.getApiService()!!
            .getExamMcq(examId, examKeyId, examAdminId, examLangId, examGroupId)
        val mapper = com.vungle.ads.internal.ui.a_2(16)
        val single = request.map(mapper).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
        val callback = ExamActivityCallback(this@ExamActivity)
        val observer = ExamObserver(this@ExamActivity, 1)
        try {
            // This follows RxJava's subscribe contract. A NullPointerException passes through
            // unchanged, and any other throwable goes to RxErrors and is rethrown wrapped in a
            // NullPointerException. ExamActivityCallback's apply caches the exam's images on the
            // way to the observer.
            single.map(callback).subscribe(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (th: Throwable) {
            RxErrors.onError(th)
            val npe = NullPointerException("subscribeActual failed")
            npe.initCause(th)
            throw npe
        }
        examLoadDisposable = observer
    }

    /**
     * Copies into new Mcq objects only the fields submitExam sends: ids, the user's answer, spent
     * time, seen, right and user time. Null items are skipped. Skip is derived as seen but
     * unanswered: seen and answered gives false, seen and unanswered gives true, unseen gives
     * false.
     */
    fun copyQuizList(): ArrayList<Mcq> {
        val mcqList = ArrayList<Mcq>()
        for (i in quizAdapter!!.items.indices) {
            if (quizAdapter!!.items[i] != null) {
                val mcq = Mcq()
                mcq.setMcqId((quizAdapter!!.items[i] as Mcq).mcqId)
                mcq.setLangId((quizAdapter!!.items[i] as Mcq).langId)
                mcq.setUserMultiAns((quizAdapter!!.items[i] as Mcq).userMultiAns)
                mcq.setSpendTimeInMilliSeconds((quizAdapter!!.items[i] as Mcq).spendTimeInMilliSeconds)
                mcq.setSeen((quizAdapter!!.items[i] as Mcq).isSeen)
                mcq.setSkip(
                    (quizAdapter!!.items[i] as Mcq).isSeen && !(quizAdapter!!.items[i] as Mcq).isUserAns
                )
                mcq.setRight((quizAdapter!!.items[i] as Mcq).isRight)
                mcq.setUserTime((quizAdapter!!.items[i] as Mcq).userTime)
                mcqList.add(mcq)
            }
        }
        return mcqList
    }

    /**
     * Handles a tap on listOne; a getItem that throws drops the tap. Unlike moveToQuiz, it does
     * not check the position against totalQuiz and does not scroll the list.
     */
    final override fun onItemClick(position: Int, view: View) {
        try {
            currentQuiz = quizAdapter!!.getItem(position) as Mcq?
        } catch (ignored: Exception) {
            return
        }
        currentIndex = position
        val previousSelected = quizAdapter!!.getSelectedIndex()
        showQuestion(position)
        quizAdapter!!.notifyItemChanged(previousSelected)
        quizAdapter!!.notifyItemChanged(position)
    }

    /**
     * Counts each item as right, wrong, skipped (seen but unanswered) or unseen. With negative
     * marking a right answer earns 1 point and a wrong one costs 0.25; without it a right answer
     * earns 0.75 and a wrong one costs nothing. For example, 6 right and 2 wrong out of 10 with
     * negative marking give 5.5 points and 60 percent. Any exception returns null, with a toast
     * unless silent is true.
     */
    fun calculateScore(silent: Boolean): ExamResult? {
        try {
            val score = ExamResult()
            score.setRightQuiz(0)
            score.setWrongQuiz(0)
            score.setSkipQuiz(0)
            score.setUnseenQuiz(0)
            score.setPercent(0.0f)
            score.setPoints(0.0)
            score.setTimePerQuizInMilliSeconds(0L)
            for (quiz in quizAdapter!!.items as ArrayList<Mcq>) {
                if (quiz.isUserAns) {
                    if (quiz.isRight) {
                        score.setRightQuiz(score.rightQuiz + 1)
                        if (exam!!.isNegativeMarks) {
                            score.setPoints(score.points + 1.0)
                            continue
                        }
                        score.setPoints(score.points + 0.75)
                        continue
                    }
                    score.setWrongQuiz(score.wrongQuiz + 1)
                    if (exam!!.isNegativeMarks) {
                        score.setPoints(score.points - 0.25)
                    }
                    continue
                }
                if (!quiz.isSeen) {
                    score.setUnseenQuiz(score.unseenQuiz + 1)
                    continue
                }
                score.setSkipQuiz(score.skipQuiz + 1)
            }
            // Time spent is totalTimeInSeconds minus elapsedSeconds, and per-question time divides
            // it by answeredCount: 300 s over 8 answers gives 37,500 ms, and no answers gives 0.
            score.setSpendTimeInSeconds(exam!!.totalTimeInSeconds - elapsedSeconds)
            score.setTimePerQuizInMilliSeconds(
                if (answeredCount > 0) score.spendTimeInSeconds * 1000L / answeredCount else 0L
            )
            // Percent divides by totalQuiz, not by the size of the list.
            score.setPercent(score.rightQuiz * 100.0f / exam!!.totalQuiz)
            score.setExamId(exam!!.id)
            score.setUserId(BActivity.userProfile.id)
            return score
        } catch (ignored: Exception) {
            if (!silent) {
                ToastHelper.show(
                    this@ExamActivity,
                    2131231021,
                    1,
                    getString(2131821064)
                )
            }
            return null
        }
    }

    companion object {
        /**
         * Shared across instances: onCreate raises it, and onBackPressed resets it to 0 after
         * showing a back interstitial.
         */
        @JvmField
        var examVisitCount = 0

        @JvmStatic
        fun formatDuration(totalMillis: Long): String {
            if (totalMillis < 1000L) {
                return "$totalMillis ms"
            }
            val totalSeconds = totalMillis / 1000L
            if (totalSeconds < 60L) {
                return AppConstants.numberFormat.format(totalMillis / 1000.0) + " sec"
            }
            if (totalSeconds % 60L == 0L) {
                return (TimeUnit.SECONDS.toMinutes(totalSeconds) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.SECONDS.toHours(
                        totalSeconds
                    )
                ))
                    .toString() + " min"
            }
            return (TimeUnit.SECONDS.toMinutes(totalSeconds) - TimeUnit.HOURS.toMinutes(
                TimeUnit.SECONDS.toHours(
                    totalSeconds
                )
            )).toString() + " min " + (TimeUnit.SECONDS.toSeconds(
                totalSeconds
            ) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(totalSeconds)))
                .toString() + " sec"
        }

        @JvmStatic
        fun incrementRewardedNetworkIndex(activity: ExamActivity): Int {
            return ++activity.rewardedNetworkIndex
        }

        @JvmStatic
        fun incrementInterstitialNetworkIndex(activity: ExamActivity): Int {
            return ++activity.interstitialNetworkIndex
        }
    }
}
