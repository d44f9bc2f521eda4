package view;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * AndroidX core's ContentInfoCompat.BuilderCompat (core 1.7; the served core 1.5 has only the
 * plain Builder): builds the content an input method commits, with its link and extras. Used by
 * InputConnectionCompat's commit code in app.firebase.installation.DispatchingCallback.
 */
public interface ReceivedContentBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfoCompat build();
}
