/*
 * Handles several MainActivity jobs through one class that acts as a crop-result callback, a
 * refresh listener and an RxJava Action, Function and Consumer, and taskType picks which branch of
 * accept and run executes. A cropped image is turned into a local file, size-checked, and handed
 * to a background Single whose result goes to ProfileCallback for upload. apply builds the
 * app-info sync Single, and accept writes the parts of the returned ApiResponse into the shared
 * BActivity.userProfile. run counts notices, prepares and checks location settings, uploads a
 * geocoded address, or gathers unsynced time-spent rows. Activity fields tie the steps together:
 * case 8 uses the settingsClient and locationSettingsRequest that case 5 builds, and
 * pendingRequest holds the one image request in flight.
 */
package app.callbacks2

import android.location.Geocoder
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.canhub.cropper.CropImageView
import com.valdera.app.App
import com.valdera.comp.BActivity
import com.valdera.network.pojo.Address
import com.valdera.network.pojo.ApiResponse
import com.valdera.network.pojo.PdfTimeSpent
import com.valdera.network.pojo.SubjectMcqTimeSpent
import com.valdera.network.pojo.TimeSpentBatch
import com.valdera.network.pojo.WebTimeSpent
import com.valdera.quizyshow.MainActivity
import com.valdera.quizyshow.R
import com.valdera.utils.AppUtils
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import app.util.AppHelper
import toast.ToastHelper
import app.rx.AppCoreHelper
import net.sqlcipher.Cursor
import app.pdf.PdfStore
import app.registry.BackgroundCallable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class MainActivityTask(val activity: MainActivity, val taskType: Int): Action, Function<Any, Any>, Consumer<Any>, ActivityResultCallback<CropImageView.CropResult>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Gets a file path from the crop result, uploads only files of at most 2 MiB, and shows an
     * error toast when cropping fails or copying throws.
     */
    override fun onActivityResult(obj: CropImageView.CropResult){
        val a = activity
        val result = obj as CropImageView.CropResult

        if (result.error == null) {
            var input: InputStream? = null
            var filePath: String? = null
            val uri = result.uriContent
            if (uri != null) {
                val uriPath = uri.path
                // A file-scheme URI with a path is used in place; any other URI, or a file URI
                // without a path, is copied into the cache.
                if (uriPath != null && uri.scheme == "file") {
                    filePath = uri.path!!
                } else {
                    // For content URIs the extension comes from the resolver's MIME type. If no
                    // extension is found, the cache name still ends with a bare dot.
                    val extension = if (uri.scheme == "content") {
                        MimeTypeMap.getSingleton().getExtensionFromMimeType(a.contentResolver.getType(uri))
                    } else {
                        uri.path?.let { MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(it)).toString()) }
                    }
                    // Copy the picked content into a uniquely named file in the cache folder
                    val uniqueName = "temp_file_" +
                            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + "." +
                            (extension ?: "")
                    val file = File(a.cacheDir, uniqueName)
                    // createNewFile returns false without error if the name already exists, for
                    // example after two picks in the same second. The FileOutputStream then
                    // truncates that file.
                    file.createNewFile()
                    var output: FileOutputStream? = null
                    try {
                        output = FileOutputStream(file)
                        input = a.contentResolver.openInputStream(uri)
                        // openInputStream may return null, and then an empty file is kept and
                        // later passes the size check.
                        if (input != null) {
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                // read returns -1 at end of stream. A 0 also ends the copy.
                                if (read <= 0) break
                                output.write(buffer, 0, read)
                            }
                        }
                        output.flush()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastHelper.show(a, 2131231021, 1, a.getString(R.string.file_selection_error))
                        return
                    } finally {
                        input?.close()
                        output?.close()
                    }
                    filePath = file.path
                }
            }

            if (filePath != null) {
                val fileToSend = File(filePath)
                // cacheFile is recorded before the size check, so a rejected file is stored as
                // well.
                a.cacheFile = fileToSend
                // The limit is 2 * 1024 * 1024 = 2,097,152 bytes. A file of exactly that size is
                // sent, while one byte more only shows the toast.
                if (fileToSend.length() > 2 * 1024 * 1024) {
                    ToastHelper.show(a, 2131231046, 1, a.getString(R.string.file_size_limit_exceeded))
                } else {
                    // Show progress dialog
                    a.loadingDialog.showWithCancelable(true)

                    //cancel pending request
                    if (a.pendingRequest != null && !a.pendingRequest.isDisposed) a.pendingRequest.dispose()

                    val observer = ProfileCallback(a)
                    // BackgroundCallable runs on the io scheduler. Its result reaches
                    // ProfileCallback.onSuccess on the main thread, which casts it to a String
                    // path.
                    Single.fromCallable(BackgroundCallable(filePath, 6))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
                    // The observer is stored so that a later pick can dispose it. ProfileCallback
                    // later replaces it with the upload observer.
                    a.pendingRequest = observer
                }
            }
        } else {
            ToastHelper.show(a, 2131231021, 1, a.getString(R.string.file_selection_error))
        }
    }

    /**
     * Casts the emitted item to ApiResponse (any other type throws ClassCastException) and stores
     * its parts in BActivity.userProfile according to taskType.
     */
    override fun accept(t: Any){

        val a = activity
        val response = t as ApiResponse

        when(taskType){

            // maximum challenges per day
            3 -> if (response.status) {
                BActivity.userProfile.maxChallengePerDay = response.totalCount
                a.updateChallengeLeft()
            }
            // performance, app info and ad configuration
            2 ->{
                if (response.status) {
                    try {
                        // Performance is replaced only when both the stored and the new value are
                        // non-null, so a profile without performance never gains one here.
                        if (BActivity.userProfile.performance != null && response.performance != null) {
                            a.lastSyncTime = BActivity.userProfile.performance!!.globalRank
                            BActivity.userProfile.performance = response.performance
                        }
                        BActivity.userProfile.appInfo = response.content.appInfo
                        BActivity.userProfile.adConfig = response.content.adConfig
                        val latest = response.content.adConfig.adPriority
                        // The previous and the latest ad priority lists are both passed to
                        // mergeAdPriority before the new list replaces the stored reference.
                        MainActivity.mergeAdPriority(BActivity.adPriority, latest)
                        BActivity.adPriority = latest
                        a.saveProfileToPrefs()
                    } catch (ignored: Exception) {
                    }
                }
            }
            // resources
            else -> if (response.resource != null) {
                response.resource!!.updatedAt = System.currentTimeMillis()
                BActivity.userProfile.resource = response.resource
                a.saveProfileToPrefs()
            }
        }
    }

    /**
     * The input is ignored. When the stored performance has examCount > 0, the sync call is zipped
     * with the performance call; otherwise the sync call alone is returned.
     */
    override fun apply(o: Any): Any{
        val a = activity
        var observable: Single<*>
        observable = if (BActivity.userProfile.performance != null && BActivity.userProfile.performance!!.examCount > 0) {
            // Zip the app profile call with the language call
            val profile = App.instance.getApiService()!!.syncAppInfo(a.packageName, "2.0.2", 126)
            val language = App.instance.getApiService()!!.getUserPerformance(BActivity.userProfile.langId, 0, 0)
            val zipper = PdfStore(23)
            // Throws NullPointerException with the given message if either API call returned null.
            ObjectHelper.requireNonNull(profile, "source1 is null")
            ObjectHelper.requireNonNull(language, "source2 is null")
            // Wraps zipper as a function over the Object[] of both results. zipArray emits once
            // both succeed and fails as soon as either fails.
            val zipFunction = Functions.toFunction(zipper)
            val sources = arrayOf(profile, language)
            Single.zipArray(zipFunction, *sources)
        }
        else App.instance.getApiService()!!.syncAppInfo(a.packageName, "2.0.2", 126)

        return observable
    }

    override fun onRefresh() {
        activity.refreshAds()
    }

    override fun run() {
        val a = activity

        when(taskType){

            // notice counts
            0 -> {
                // The first count covers all notices for topic 0 or the user's language, and the
                // second covers only unseen ones. The second runs through queryString and
                // parseIntOrZero.
                a.lastResultCode = AppHelper.queryInt("select count(*) from tbl_notice where (topic_id=0 or lang_id=?)", BActivity.userProfile.langId)
                a.lastRequestCode = AppUtils.parseIntOrZero(AppHelper.queryString("select count(*) from tbl_notice where is_seen=0 and (topic_id=0 or lang_id=?)", BActivity.userProfile.langId))
            }

            // location client setup
            5 -> {
                a.fusedLocationClient = LocationServices.getFusedLocationProviderClient(a)
                a.settingsClient = LocationServices.getSettingsClient(a)
                a.locationCallback = LocationUpdateCallback(a)
                // Updates every 10,000 ms, never faster than every 5,000 ms, at high accuracy.
                a. locationRequest = LocationRequest()
                a.locationRequest!!.setInterval(10000L)
                a.locationRequest!!.setFastestInterval(5000L)
                a.locationRequest!!.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

                // This settings request is what case 8 checks.
                val builder = LocationSettingsRequest.Builder()
                builder.addLocationRequest(a.locationRequest!!)
                a.locationSettingsRequest = builder.build()
            }

            // location settings check
            8 ->{
                // The listeners are registered against the activity, so Play services drops them
                // when the activity stops.
                a.settingsClient!!.checkLocationSettings(a.locationSettingsRequest)
                    .addOnSuccessListener(a, MainActivityCallback2(a))
                    .addOnFailureListener(a, MainActivityCallback(a))
            }

            // send the address of the last location
            7 -> {
                try {
                    var addresses: List<android.location.Address>? = null
                    val geoCoder = Geocoder(a, Locale.getDefault())
                    // A null lastLocation or a geocoder I/O error throws here and is silently
                    // caught below. Only the first result is requested and used.
                    addresses = geoCoder.getFromLocation(a.lastLocation!!.latitude, a.lastLocation!!.longitude, 1)

                    if (addresses != null && !addresses.isEmpty()) {
                        val address = Address()
                        address.latitude = (a.lastLocation!!.latitude.toString() + "")
                        address.longitude = (a.lastLocation!!.longitude.toString() + "")
                        address.addressTxt = (addresses[0].getAddressLine(0))
                        address.city = (addresses[0].locality)
                        address.state = (addresses[0].adminArea)
                        address.countryCode = (addresses[0].countryCode)
                        address.countryName = (addresses[0].countryName)
                        address.postalCode = (addresses[0].postalCode)
                        address.knownName = (addresses[0].featureName)

                        // Any earlier address upload still running is cancelled before the new one
                        // starts.
                        if (a.geocodeDisposable != null && !a.geocodeDisposable!!.isDisposed) a.geocodeDisposable!!.dispose()
                        val scheduler = Schedulers.io()
                        val observer = McqResultCallback(a, address, 1)
                        // Both subscription and observation use io, so McqResultCallback never
                        // runs on the main thread.
                        App.instance.getApiService()!!.setUserAddress(address).subscribeOn(scheduler).observeOn(scheduler).subscribe(observer)
                        a.geocodeDisposable = observer
                    }

                } catch (ignored: Throwable) {
                }
            }

            // collect unsynced time spent records
            else -> {
                // Each run replaces the batch and fills it from the three tables' is_sync=0 rows.
                a.result = TimeSpentBatch()

                val listSubjectMcqTimeSpent: MutableList<SubjectMcqTimeSpent> = ArrayList()
                var cursor: Cursor? = null
                try {
                    cursor = AppHelper.getDatabase()!!.rawQuery("select * from tbl_sbj_mcq_time_spent where is_sync=0", arrayOfNulls<Any>(0))
                    while (cursor.moveToNext()) {
                        listSubjectMcqTimeSpent.add(AppCoreHelper.readExamView(cursor))
                    }
                } catch (e: Exception) {
                } finally {
                    // Closed in finally so the cursor is released even after a failed read.
                    if (cursor != null) cursor.close()
                }
                a.result!!.subjectMcqTimeSpentList = (listSubjectMcqTimeSpent)

                val listPdf: MutableList<PdfTimeSpent> = ArrayList()
                cursor = null
                try {
                    cursor = AppHelper.getDatabase()!!.rawQuery("select * from tbl_pdf_time_spent where is_sync=0", arrayOfNulls<Any>(0))
                    while (cursor.moveToNext()) {
                        listPdf.add(AppCoreHelper.readPageView(cursor))
                    }
                } catch (e: Exception) {
                } finally {
                    if (cursor != null) cursor.close()
                }
                a.result!!.pdfTimeSpentList = (listPdf)

                val listWeb: MutableList<WebTimeSpent> = ArrayList()
                cursor = null
                try {
                    cursor = AppHelper.getDatabase()!!.rawQuery("select * from tbl_web_time_spent where is_sync=0", arrayOfNulls<Any>(0))
                    while (cursor.moveToNext()) {
                        listWeb.add(AppCoreHelper.readWebView(cursor))
                    }
                } catch (e: Exception) {
                } finally {
                    if (cursor != null) cursor.close()
                }
                a.result!!.webTimeSpentList = (listWeb)
            }
        }
    }
}
