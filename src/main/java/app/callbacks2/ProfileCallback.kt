/*
 * Receives the local image path from the background step, uploads it as a multipart "file" part,
 * and makes the upload observer the activity's pendingRequest. That lets a later pick cancel the
 * upload.
 */
package app.callbacks2

import com.valdera.app.App
import com.valdera.quizyshow.MainActivity
import app.firebase.installation.DispatchingCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class ProfileCallback(@JvmField val activity: MainActivity) : DisposableSingleObserver<Any>()
{
    override fun onSuccess(file: Any)
    {
        val a = activity
        if (a.pendingRequest != null && !a.pendingRequest.isDisposed) a.pendingRequest.dispose()

        a.cacheFile = (File(file as String))

        // Create a request body with file and image media type
        val fileBody = RequestBody.create("image/*".toMediaTypeOrNull(), a.cacheFile)
        val filename = a.cacheFile.getName()

        // Create MultipartBody.Part using file request-body,file name and part name
        val part = MultipartBody.Part.createFormData("file", filename, fileBody)

        val upload = App.instance.getApiService()!!.uploadImage(part)
        val handler = DispatchingCallback(this, 24)
        val observer = ResponseHandler(this, 5)
        // DispatchingCallback sees the raw upload result before it switches to the main thread for
        // ResponseHandler.
        upload.doOnSuccess(handler)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        a.pendingRequest = observer
    }

    override fun onError(thr: Throwable) {
        val a = activity
        // Failure of the background step closes the dialog that onActivityResult opened and
        // reports the error.
        a.loadingDialog.dismiss()
        a.showLoadError(thr)
    }
}
