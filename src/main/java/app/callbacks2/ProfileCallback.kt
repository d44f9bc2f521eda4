package app.callbacks2

import com.valdera.app.App
import com.valdera.quizyshow.MainActivity
import handlers.UploadResponseHandler
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class ProfileCallback(val activity: MainActivity) : Q5.a_2(2)
{
    /**
     * The value is cast to String and taken as the file path, which replaces selectedFile.
     */
    override fun onSuccess(file: Any)
    {
        val a = activity
        if (a.pendingRequest != null && !a.pendingRequest.c()) a.pendingRequest.b()

        a.selectedFile = (File(file as String))

        // Create a request body with file and image media type
        val fileBody = RequestBody.create("image/*".toMediaTypeOrNull(), a.selectedFile)
        val filename = a.selectedFile.getName()

        // Create MultipartBody.Part using file request-body,file name and part name
        val part = MultipartBody.Part.createFormData("file", filename, fileBody)

        val upload = App.getInstance().apiService.uploadImage(part)
        val handler = UploadResponseHandler(this, 24)
        val observer = AdType(this, 5)
        M5.b_2(1, upload, handler)
            .e(S5.f_2.b)
            .a(B5.b_2.a())
            .c(observer)
        // It is stored so that a later pick can cancel this upload.
        a.pendingRequest = observer
    }

    override fun onError(thr: Throwable) {
        val a = activity
        // The dialog shown before the upload is dismissed here, before the error is shown.
        a.progressDialog.dismiss()
        a.showLoadError(thr)
    }
}
