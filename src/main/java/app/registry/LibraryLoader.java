package app.registry;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.subject.SubjectHelper;
import holder.ActivityResultHolder;

/**
 * ReLinker's ReLinkerInstance (its APK search is the glue in app.subject.SubjectHelper). QuizDatabase
 * uses it when System.loadLibrary cannot find SQLCipher's native library: with the fallback on, the
 * library is copied out of the APK into the app's private "lib" folder and loaded from there.
 */
public class LibraryLoader {
    private static final String TAG = "ReLinker";

    /** When set, a failed system load falls back to copying the library out of the APK. */
    public boolean fallbackEnabled;

    public static void log(String format, Object[] args) {
        Log.d(TAG, String.format(Locale.US, format, args));
    }

    public void loadLibrary(Context context, String library) {
        try {
            System.loadLibrary(library);
            return;
        } catch (UnsatisfiedLinkError e) {
            if (!fallbackEnabled) {
                throw e;
            }
            log("Loading the library normally failed: %s", new Object[] {e.getMessage()});
        }
        String libraryFileName = System.mapLibraryName(library);
        File workaroundFile = new File(context.getDir("lib", Context.MODE_PRIVATE), libraryFileName);
        if (!workaroundFile.exists()) {
            extract(context, libraryFileName, workaroundFile);
        }
        System.load(workaroundFile.getAbsolutePath());
        log("%s was re-linked!", new Object[] {library});
    }

    private void extract(Context context, String libraryFileName, File destination) {
        ActivityResultHolder found = SubjectHelper.findEntryInApks(context, Build.SUPPORTED_ABIS, libraryFileName, this);
        if (found == null) {
            throw new UnsatisfiedLinkError("Could not find " + libraryFileName + " in any APK");
        }
        ZipFile zipFile = (ZipFile) found.first;
        try (InputStream in = zipFile.getInputStream((ZipEntry) found.second);
                OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (java.io.IOException e) {
            // A partial copy must not be loaded later.
            destination.delete();
            throw new UnsatisfiedLinkError("Could not copy " + libraryFileName + ": " + e.getMessage());
        } finally {
            SubjectHelper.closeQuietly(zipFile);
        }
        destination.setReadable(true, false);
        destination.setExecutable(true, false);
    }
}
