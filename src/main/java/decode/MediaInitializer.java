package decode;

import android.media.MediaMetadataRetriever;

/**
 * Glide's VideoDecoder.MediaInitializer, which points a MediaMetadataRetriever at one kind of
 * video source. The real interface is package-private in Glide, so the glue classes that R8
 * merged its implementations into (app.pdf.PdfStore, app.subject.SubjectHelper,
 * app.rx.AppCoreHelper) implement this copy.
 */
public interface MediaInitializer {
    void initialize(MediaMetadataRetriever retriever, Object data);
}
