package platform;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

import view.ReceivedContentBuilder;

/**
 * AndroidX core's ContentInfoCompat.BuilderCompat31Impl (the API 31 builder), which R8 merged with
 * canhub-cropper's chooser callback; target is that callback's activity (see
 * app.firebase.installation.DispatchingCallback kind 10). The served core 1.5 builds the content
 * the same way on every API level, so this builds through ContentInfoCompat.Builder.
 */
public class ContentBuilderApi31 implements ReceivedContentBuilder {
    private final ContentInfoCompat.Builder builder;
    public Object target;

    public ContentBuilderApi31(ClipData clip, int source) {
        builder = new ContentInfoCompat.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public ContentInfoCompat build() {
        return builder.build();
    }
}
