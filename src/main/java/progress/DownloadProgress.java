package progress;

/**
 * One progress report of the PDF download, as PdfCache sends it down the download stream for
 * PdfCallback to show.
 */
public final class DownloadProgress {

    /**
     * How much of the file has arrived, 0 to 100; 0 while the length is unknown.
     */
    public final float percent;

    public DownloadProgress(float percent) {
        this.percent = percent;
    }
}
