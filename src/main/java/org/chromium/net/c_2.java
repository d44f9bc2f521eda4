package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Cronet's UploadDataProviders file-channel provider under R8's name (Cronet is not served): c
 * opens the channel an upload is read from. app.ui.EventRouter opens one per call for its file.
 */
public interface c_2 {
    FileChannel c() throws IOException;
}
