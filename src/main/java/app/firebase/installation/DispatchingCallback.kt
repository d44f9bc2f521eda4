/*
 * Gathers many unrelated callbacks into one class: each instance pairs a target object with an
 * integer kind, and each interface method switches on kind to decide how to cast target and what
 * to run. Within each method, kinds not listed fall into that method's else branch, so a wrong
 * kind fails only when target's cast does. The event-store work in execute runs inside SQLite
 * transactions, and kind 5 builds a second instance with kind 8 whose apply records dropped-event
 * counts before old rows are deleted. sendRequest, commitContent, onRefresh, onUnityAdsTokenReady
 * and a ignore kind and depend only on what target is.
 */
package app.firebase.installation

import picker.ActionItem

import view.CompatReceivedContentBuilder
import view.ReceivedContentBuilder
import androidx.core.view.ViewCompat

import results.ActivityResultHolder

import app.ads.ResultCallback2 as ResultListener

import io.reactivex.functions.Action as ExamErrorHandler
import io.reactivex.functions.Consumer as ExamRefreshable
import io.reactivex.functions.Function as ResultMapper

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection as GuardedWork

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function as CursorFunction
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore as EventStore

import com.google.android.datatransport.runtime.retries.Function as RetryableCall

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason

import messaging.ClientMetricsBuilder
import com.google.firebase.messaging.TopicsSyncTask as TopicSyncTask
import com.google.firebase.messaging.TopicsSubscriber
import com.google.firebase.messaging.WakeLockHolder as WakeLockHelper

import com.google.android.datatransport.cct.CctTransportBackend.HttpRequest as SendRequest
import com.google.android.datatransport.cct.CctTransportBackend.HttpResponse as SendResponse
import com.google.android.datatransport.cct.CctTransportBackend as TransportBackend

import com.google.android.datatransport.runtime.logging.Logging

import com.google.firebase.encoders.json.JsonDataEncoderBuilder as EncoderConfig
import com.google.firebase.encoders.json.JsonValueObjectEncoderContext as JsonWriterContext

import com.google.android.datatransport.cct.internal.LogResponse

import com.google.android.datatransport.runtime.TransportContext as TransportContextEntry

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer

import queries.StoreQuery

import callbacks.StoreCallback

import com.google.firebase.crashlytics.internal.Logger as CrashLog
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId as ReportWithSessionId

import androidx.core.view.inputmethod.InputContentInfoCompat as InputContent
import androidx.core.view.inputmethod.InputContentInfoCompat as InputContentImpl

import platform.ContentBuilderApi31

import app.util.AppHelper

import android.content.ClipData
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatEditText

import com.applovin.impl.v4_2
import com.valdera.comp.BActivity
import com.valdera.quizyshow.AboutActivity
import com.valdera.quizyshow.AddNoteActivity
import com.valdera.quizyshow.McqTypeActivity
import com.valdera.quizyshow.PdfPageActivity
import com.valdera.utils.AppUtils
import com.valdera.network.pojo.ApiResponse
import com.valdera.network.pojo.McqProgress
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.encoders.EncodingException
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.media.d1_2
import com.inmobi.media.e1
import com.unity3d.ads.IUnityAdsTokenListener
import com.vungle.ads.internal.platform.AndroidPlatform

import app.callbacks2.McqActivityAction
import app.callbacks2.PdfLoadObserver
import app.callbacks2.ExitDialogClickListener
import app.callbacks2.ProfileCallback
import app.callbacks2.PdfResultConsumer
import app.callbacks2.ResponseHandler

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Single callback type whose behaviour is selected by [kind] and applied to [target].
 */
class DispatchingCallback(
  val target: Any?,
  val kind: Int
) :
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    GuardedWork<Any?>,
    CursorFunction<Any, Any?>,
    androidx.activity.result.ActivityResultCallback<Any?>,
    RetryableCall<Any, Any?, IOException>,
    com.applovin.impl.sdk.c_2.b_2,
    IUnityAdsTokenListener,
    OnCompleteListener<Any?>,
    ExamRefreshable<Any?>,
    ExamErrorHandler,
    OnRefreshListener,
    ResultMapper<Any?, Any?> {

    /**
     * Kind 0 turns a report-enqueue task into a Boolean sent flag. Kind 1 only releases the latch
     * in target and returns null. Any other kind reads a registration reply Bundle and either
     * returns its token or throws IOException.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        0 -> {
            val sent: Boolean
            if (task.isSuccessful) {
                val result = task.result as ReportWithSessionId
                val logger = CrashLog.instance
                logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId)
                // Once the report is enqueued, its local file is removed. A failed delete only
                // logs a warning, and the task still counts as sent.
                val reportFile = result.reportFile
                if (reportFile.delete()) {
                    logger.debug("Deleted report file: " + reportFile.path)
                } else {
                    logger.warning(null, "Crashlytics could not delete report file: " + reportFile.path)
                }
                sent = true
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.exception)
                sent = false
            }
            sent
        }

        // The task's outcome, including a failure, is ignored here. Counting down the latch just
        // lets a thread waiting on it go on.
        1 -> {
            (target as CountDownLatch).countDown()
            null
        }

        else -> {
            // getResult(IOException) rethrows the task's failure directly when it is an
            // IOException. A null Bundle is treated as the service being unavailable.
            val result: BaseBundle? = task.getResult(IOException::class.java) as Bundle?
            if (result == null) {
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
            // Lookup order is registration_id, then unregistered. The error key is read only when
            // both are absent, so a reply that has a token and an error still returns the token.
            var token = result.getString("registration_id")
            if (token == null) {
                token = result.getString("unregistered")
                if (token == null) {
                    val error = result.getString("error")
                    // RST maps to INSTANCE_ID_RESET, and any other error string becomes the
                    // exception message as it is. A Bundle with none of the three keys logs a
                    // warning with a stack trace and ends as SERVICE_NOT_AVAILABLE.
                    if ("RST" == error) {
                        throw IOException("INSTANCE_ID_RESET")
                    }
                    if (error != null) {
                        throw IOException(error)
                    }
                    Log.w("FirebaseMessaging", "Unexpected response: " + result, Throwable())
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
            }
            token
        }
    }


    /**
     * The event goes straight to the static b with target as its receiver. kind is not consulted.
     */
    override fun a(event: com.applovin.impl.sdk.c_2.a_2?) {
        com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2, event)
    }

    /**
     * Kinds 2 and 14 hand the value to helpers together with target. Every other kind expects a
     * TopicsSubscriber and the FirebaseMessaging instance in target.
     */
    override fun onSuccess(obj: Any?) {
        when (kind) {
            2 -> {
                e1.a(target as d1_2, obj)
            }
            14 -> {
                AndroidPlatform.b(target as AndroidPlatform, obj as AppSetIdInfo)
            }
            else -> {
                val subscriber = obj as TopicsSubscriber
                // A topic sync is started only while auto-init is enabled. Otherwise the
                // subscriber is left untouched.
                if ((target as FirebaseMessaging).isAutoInitEnabled()) {
                    subscriber.startSyncIfNecessary()
                }
            }
        }
    }

    /**
     * Kind 10 handles the image picked for the crop screen reached through the chooser's callback.
     * Every other kind forwards the raw result to the holder's listener.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            10 -> {
                val activityResult = result as ActivityResult
                val chooser = target as ActionItem
                val resultCode = activityResult.resultCode
                val activity = (chooser.callback as ContentBuilderApi31).target as CropImageActivity
                // -1 is Activity.RESULT_OK. Any other code, including a user cancel, ends the crop
                // screen with a cancelled result.
                if (resultCode == -1) {
                    val intent = activityResult.data
                    var data: Uri? = intent?.data
                    // When the returned intent or its data is missing, the chooser's photoUri is
                    // used instead. If that is also null, the crop is cancelled.
                    if (intent == null || data == null) {
                        data = chooser.photoUri as Uri?
                    }
                    if (data == null) {
                        activity.setResultCancel()
                    } else {
                        // The Uri is stored through the reflective b property. It is loaded into
                        // the crop view only if that view already exists.
                        activity.b = data
                        val cropImageView = activity.d
                        if (cropImageView != null) {
                            cropImageView.setImageUriAsync(data)
                        }
                    }
                } else {
                    activity.setResultCancel()
                }
            }
            else -> {
                // With no listener registered, the result is dropped without any error.
                val listener = (target as ActivityResultHolder).callback as ResultListener?
                if (listener != null) {
                    listener.onResult(result)
                }
            }
        }
    }

    override fun onUnityAdsTokenReady(token: String?) {
        // A null token is passed on as an empty string. The signal callback therefore always
        // receives onSuccess and never a failure.
        val value = token ?: ""
        (target as SignalCallbacks).onSuccess(value)
    }

    /**
     * kind is ignored here, and target must be an McqTypeActivity or the cast throws.
     */
    override fun onRefresh() {
        (target as McqTypeActivity).reloadMcqs()
    }

    /**
     * Every kind expects an ApiResponse. Each branch does nothing when its status is false.
     */
    override fun accept(obj: Any?) {
        val res = obj as ApiResponse
        when (kind) {
            21 -> {
                val activity = target as AboutActivity
                // Signs out of the Google client, then clears the shared static profile and sets
                // it to null. Later readers of BActivity.userProfile see null.
                if (res.getStatus()) {
                    GoogleSignIn.getClient(activity, GoogleSignInOptions.Builder().requestEmail().build())
                        .signOut()
                    BActivity.userProfile.clearAll()
                    BActivity.userProfile = null
                }
            }

            22 -> {
                val activity: BActivity<*> = target as AddNoteActivity
                if (res.getStatus()) {
                    // Copies the server's total count into the profile as the note count, then
                    // persists the profile.
                    BActivity.userProfile.setMyNoteMcqCount(res.getTotalCount())
                    activity.saveProfileToPrefs()
                }
            }

            else -> {
                val observer = target as ProfileCallback
                // A blank image URL leaves the stored profile unchanged even when status is true.
                if (res.getStatus() && !AppUtils.isAnyBlank(res.getImageUrl())) {
                    BActivity.userProfile.setCustomImgUrl(res.getImageUrl())
                    observer.activity.saveProfileToPrefs()
                }
            }
        }
    }

    /**
     * Kind 17 releases the wake lock tied to the intent in target. Kind 18 completes the sync
     * task's completion source with null; trySetResult just returns false if it was already
     * completed. Any other kind cancels the scheduled future without interrupting a run in
     * progress.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            17 -> {
                WakeLockHelper.completeWakefulIntent(target as Intent)
            }
            18 -> {
                (target as TopicSyncTask).completion.trySetResult(null)
            }
            else -> {
                (target as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    override fun apply(obj: Any): Any? {
        when (kind) {
            8 -> {
                // Kind 8 is the cursor function that execute kind 5 creates. Each row holds a
                // count and a transport name for events older than the cutoff, and each is
                // recorded as dropped with reason MESSAGE_TOO_OLD before those events are deleted.
                val cursor = obj as Cursor
                val store = target as EventStore
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(0)
                    val transportName = cursor.getString(1)
                    store.recordLogEventDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                }
                return null
            }

            11 -> {
                return com.applovin.impl.sdk.ad.b_2.z(target as com.applovin.impl.sdk.ad.e_2, obj as v4_2)
            }
            else -> {
                // The response is returned unchanged on both paths. When status is true, each
                // McqProgress entry first gets its seen percentage filled in.
                val res = obj as ApiResponse
                val handler = target as ResponseHandler
                if (res.getStatus()) {
                    var index = 0
                    var activity: McqTypeActivity
                    // activity is assigned before the size check, so it is set even for an empty
                    // list. selectedType is moved to each entry in turn, so it ends on the last
                    // one. Example: with three types, index runs 0, 1, 2 and breaks at 3.
                    do {
                        val size = res.getContent().getMcqType().size
                        activity = handler.target as McqTypeActivity
                        if (index >= size) {
                            break
                        }
                        activity.selectedType = res.getContent().getMcqType().get(index) as McqProgress
                        val item = res.getContent().getMcqType().get(index) as McqProgress
                        val type = activity.selectedType.getType()
                        item.setSeenProgress(activity.getAnsweredPercent(activity.selectedType.getMcqCount(), type))
                        index++
                    } while (true)
                    // The cached total_types row is updated only when a profile exists, the
                    // adapter has no pending tag, the count is positive and the subject id is not
                    // blank.
                    if (BActivity.userProfile != null && AppUtils.isAnyBlank(McqTypeActivity.adapter.pendingTag)
                        && res.getTotalCount() > 0 && !AppUtils.isAnyBlank(activity.subjectId)) {
                        AppHelper.execSqlSafely("update tbl_sbj_mcq set total_types=" + res.getTotalCount() + " where subject_id="
                                + activity.subjectId + " and lang_id=" + BActivity.userProfile.getLangId())
                    }
                    return res
                }
                return res
            }
        }
    }

    /**
     * Kind 23 logs out, 25 drops cached questions for a subject, and 28 removes a downloaded pdf
     * file. Any other kind deletes one pdf and everything stored for it.
     */
    override fun run() {
        when (kind) {
            23 -> {
                val listener = target as ExitDialogClickListener
                val options = GoogleSignInOptions.Builder().requestEmail().build()
                // Logout order: Google sign-out first, then the static profile is cleared and
                // nulled, and finally the local tables are wiped.
                GoogleSignIn.getClient(listener.activity, options).signOut()
                BActivity.userProfile.clearAll()
                BActivity.userProfile = null
                AppHelper.clearTables()
            }
            25 -> {
                val activity = (target as McqActivityAction).activity
                // Only questions matching both this subject id and this language id are removed.
                AppHelper.execSqlSafely("delete from tbl_mcq where subject_id=" + activity.subject.getSubjectId() + " and lang_id="
                        + activity.subject.getLangId())
            }
            28 -> {
                val activity = (target as PdfLoadObserver).activity
                try {
                    val file = activity.pdfFile
                    // A null pdfFile skips both the file delete and the row delete. The path is
                    // passed as a bound ? argument rather than spliced into the SQL.
                    if (file != null) {
                        file.delete()
                        AppHelper.execSqlSafely("delete from tbl_file where file_path=?", activity.pdfFile.getAbsolutePath())
                    }
                } catch (e: Throwable) {
                    // Failures while removing the downloaded file are ignored.
                }
            }
            else -> {
                val activity = (target as PdfResultConsumer).activity
                // tbl_file rows go first because their subqueries read pdf_url from tbl_pdf and
                // tbl_pdf_page. Deleting those tables earlier would leave the file rows behind.
                // After that come the pdf, its pages and its seen-page records.
                AppHelper.execSqlSafely("delete from tbl_file where url in (select pdf_url from tbl_pdf where id=" + activity.pdfInfo.getId()
                        + ")")
                AppHelper.execSqlSafely("delete from tbl_file where url in (select pdf_url from tbl_pdf_page where pdf_id="
                        + activity.pdfInfo.getPdfId() + " and lang_id=" + activity.pdfInfo.getLangId() + ")")
                AppHelper.execSqlSafely("delete from tbl_pdf where id=" + activity.pdfInfo.getId())
                AppHelper.execSqlSafely("delete from tbl_pdf_page where pdf_id=" + activity.pdfInfo.getPdfId() + " and lang_id="
                        + activity.pdfInfo.getLangId())
                AppHelper.execSqlSafely("delete from tbl_page_seen where pdf_id=" + activity.pdfInfo.getPdfId() + " and lang_id="
                        + activity.pdfInfo.getLangId())
                // Once the rows are gone, the activity's pdf and page references and the static
                // page adapter are set to null.
                activity.pdfInfo = null
                activity.currentPage = null
                PdfPageActivity.pageAdapter = null
            }
        }
    }

    /**
     * POSTs the request body as gzipped JSON to its URL. The outcome becomes a response of status
     * code, an optional redirect URL and a next-request wait in ms. kind is not consulted.
     */
    @Throws(IOException::class)
    fun sendRequest(obj: Any?): SendResponse {
        val request = obj as SendRequest
        val backend = target as TransportBackend
        val url = request.url
        val logTag = Logging.tag("CctTransportBackend")
        if (Log.isLoggable(logTag, 4)) {
            Log.i(logTag, String.format("Making request to: %s", url))
        }
        val connection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        // Redirects are not followed, so 301, 302 and 307 are reported back with their Location.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The body is encoded straight into the gzip stream through a JSON context built from
            // the encoder's config. finishNesting closes open objects before the flush, and
            // leaving the use blocks closes the streams, which writes the gzip trailer.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.encoder
                    val body = request.body
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config as EncoderConfig
                    val context = JsonWriterContext(writer, config.objectEncoders, config.valueEncoders,
                        config.fallbackEncoder, config.ignoreNullValues)
                    context.addObject(body)
                    context.finishNesting()
                    context.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            // Write failures become synthetic responses rather than exceptions: connection
            // failures give 500, encoding and other IOExceptions give 400. ConnectException and
            // UnknownHostException are subclasses of IOException, so they must be caught before
            // it.
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return SendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return SendResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return SendResponse(400, null, 0L)
        } catch (e: IOException) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return SendResponse(400, null, 0L)
        }
        // Reading responseCode waits for the server's reply. IOExceptions from here on reach the
        // caller, as the method declares.
        val responseCode = connection.responseCode
        val statusTag = Logging.tag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logging.debug("CctTransportBackend", "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding"))
        // For codes other than the three redirects, anything but 200 returns without reading the
        // body and with a zero wait. Example: 503 gives (503, null, 0).
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return SendResponse(responseCode, null, 0L)
            }
            val inputStream = connection.inputStream
            return inputStream.use {
                // The body is gunzipped only when the response's Content-Encoding is gzip.
                // nextRequestWaitMillis from the JSON reply becomes the wait.
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    val waitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                    SendResponse(responseCode, null, waitMillis)
                }
            }
        }
        // For a redirect, the Location header becomes the response URL and the wait is zero.
        val location = connection.getHeaderField("Location")
        return SendResponse(responseCode, URL(location), 0L)
    }

    /**
     * Turns content committed by an input method into a content payload and offers it to the edit
     * text in target. Returns true only when performReceiveContent returns null, meaning nothing
     * was left unconsumed.
     */
    fun commitContent(inputContent: InputContent, flags: Int, opts: Bundle?): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        var handled = false
        // On API 25 and up, when flag bit 1 asks for read permission on the content URI,
        // permission is requested first. If that fails, false is returned and nothing is inserted.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (inputContent as InputContentImpl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return handled
            }
            val parcelable = (inputContent as InputContentImpl).unwrap() as Parcelable
            // The caller's Bundle is copied rather than modified. The wrapped content info is then
            // attached under the extra key.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = inputContent as InputContentImpl
        val data = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        val builder: ReceivedContentBuilder
        // API 31 and up uses the platform-backed builder, while older versions use the compat
        // builder. Both mark the source as 2, the input-method source.
        if (sdkInt >= 31) {
            builder = ContentBuilderApi31(data, 2)
        } else {
            val compatBuilder = CompatReceivedContentBuilder()
            builder = compatBuilder
            compatBuilder.clip = data
            compatBuilder.source = 2
        }
        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(extras)
        val content = builder.build()
        if (ViewCompat.performReceiveContent(target as AppCompatEditText, content) == null) {
            handled = true
        }
        return handled
    }

    /**
     * Runs transaction bodies for the event store and the work initializer, chosen by kind. Each
     * store kind commits only when its body finishes; otherwise endTransaction in the finally
     * block rolls the work back.
     */
    override fun execute(): Any? {
        return when (kind) {

            4 -> {
                val store = target as EventStore
                // Starts from an empty metrics builder. The cursor over dropped-event rows is
                // handed to StoreCallback kind 3 with the map and builder, and its result is cast
                // to ClientMetrics.
                val builder = ClientMetricsBuilder(5, false)
                builder.window = null
                builder.logSourceMetrics = ArrayList()
                builder.globalMetrics = null
                builder.appNamespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                database.beginTransaction()
                val metrics: ClientMetrics
                try {
                    metrics = EventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        arrayOf<String>()), StoreCallback(store, map, builder, 3)) as ClientMetrics
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                metrics
            }

            5 -> {
                val store = target as EventStore
                // The cutoff is the current time minus the clean-up age. Example: at 1,000,000 ms
                // with an age of 600,000 ms, events stamped before 400,000 are removed.
                val cutoff = store.wallClock.getTime() - store.config.eventCleanUpAge
                val database = store.getDatabase()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    // Per-transport counts are recorded as dropped through apply kind 8 before the
                    // delete, in the same transaction, so the counts match the rows removed. The
                    // delete count is returned.
                    EventStore.tryWithCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args), DispatchingCallback(store, 8))
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                deleted
            }


            6 -> {
                val store = (target as Uploader).metricsStore as EventStore
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    // Clearing the dropped-event counts and stamping the last upload time commit
                    // together. If either statement throws, both roll back.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.getTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }

            else -> {
                // Reads transport contexts through StoreQuery kind 10 inside a store transaction.
                // Each context is then scheduled with arguments 1 and false.
                val initializer = target as WorkInitializer
                @Suppress("UNCHECKED_CAST")
                for (entry in (initializer.store as EventStore).inTransaction(StoreQuery(10)) as Iterable<TransportContextEntry>) {
                    initializer.scheduler.schedule(entry, 1, false)
                }
                null
            }
        }
    }

}

// canhub-cropper 4.5.0 keeps CropImageActivity's image URI and crop view private. The image
// chooser code R8 merged in here (kind 10) reaches them under R8's names b and d, so these read
// and write those fields.
private var CropImageActivity.b: Uri?
    get() = cropImageField("cropImageUri").get(this) as Uri?
    set(value) = cropImageField("cropImageUri").set(this, value)

/**
 * Each access looks the field up again and makes it accessible. A class with no such field throws
 * NoSuchFieldException.
 */
private val CropImageActivity.d: CropImageView?
    get() = cropImageField("cropImageView").get(this) as CropImageView?

private fun cropImageField(name: String) =
    CropImageActivity::class.java.getDeclaredField(name).apply { isAccessible = true }

