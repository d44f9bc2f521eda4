package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfPasswordException;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

/**
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc:android-pdf-viewer), not the
 * real library, which is not served here and renders through native Pdfium. This view draws no
 * pages. It opens the document with Apache PDFBox, using its password, and reports as the real
 * view does: the page count to the load listener, then the default page to the page-change
 * listener; jumpTo moves the current page and reports it the same way. A bad file or a missing or
 * wrong password goes to the error listener (the latter as PdfPasswordException). As with the
 * real view, the listeners are called on the main thread after load() has returned.
 */
public class PDFView extends RelativeLayout {
    private static final String TAG = PDFView.class.getSimpleName();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The settings of the document being opened or shown; null before the first load.
     */
    private Configurator configurator;
    /**
     * Pages of the open document; 0 while none is open.
     */
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Pages are zero-based; one outside the document is moved to the nearest end. Nothing happens
     * while no document is open.
     */
    public void jumpTo(int page, boolean withAnimation) {
        if (pageCount == 0) {
            return;
        }
        showPage(Math.max(0, Math.min(page, pageCount - 1)));
    }

    private void showPage(int page) {
        currentPage = page;
        if (configurator.scrollHandle != null) {
            configurator.scrollHandle.setPageNum(page + 1);
        }
        if (configurator.onPageScrollListener != null) {
            float positionOffset = pageCount > 1 ? (float) page / (pageCount - 1) : 0f;
            configurator.onPageScrollListener.onPageScrolled(page, positionOffset);
        }
        if (configurator.onPageChangeListener != null) {
            configurator.onPageChangeListener.onPageChanged(page, pageCount);
        }
    }

    private void recycle() {
        if (configurator != null && configurator.scrollHandle != null) {
            configurator.scrollHandle.destroyLayout();
        }
        configurator = null;
        pageCount = 0;
        currentPage = 0;
    }

    private void load(Configurator loading) {
        recycle();
        configurator = loading;
        int pages = 0;
        Throwable failure = null;
        String password = loading.password == null ? "" : loading.password;
        try (PDDocument document = PDDocument.load(loading.file, password)) {
            pages = document.getNumberOfPages();
        } catch (InvalidPasswordException e) {
            failure = new PdfPasswordException("Password required or incorrect password.");
            failure.initCause(e);
        } catch (IOException | RuntimeException e) {
            failure = e;
        }
        int loadedPages = pages;
        Throwable loadFailure = failure;
        mainHandler.post(() -> {
            // A later load replaces this one, and its result is then dropped.
            if (configurator != loading) {
                return;
            }
            if (loadFailure != null) {
                loadError(loadFailure);
            } else {
                loadComplete(loadedPages);
            }
        });
    }

    private void loadComplete(int pages) {
        Configurator loaded = configurator;
        pageCount = pages;
        if (loaded.scrollHandle != null) {
            loaded.scrollHandle.setupLayout(this);
        }
        if (loaded.onLoadCompleteListener != null) {
            loaded.onLoadCompleteListener.loadComplete(pages);
        }
        jumpTo(loaded.defaultPage, false);
        if (loaded.onRenderListener != null) {
            loaded.onRenderListener.onInitiallyRendered(pages);
        }
    }

    private void loadError(Throwable t) {
        OnErrorListener onErrorListener = configurator.onErrorListener;
        recycle();
        invalidate();
        if (onErrorListener != null) {
            onErrorListener.onError(t);
        } else {
            Log.e(TAG, "load pdf error", t);
        }
    }

    /**
     * The settings for one document, applied by load(). The drawing settings (annotations,
     * double tap, spacing, fit policy, night mode) and the tap, link and page-error listeners are
     * not kept; with no pages drawn they would change nothing.
     */
    public class Configurator {
        private final File file;
        private String password;
        private int defaultPage = 0;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private OnPageChangeListener onPageChangeListener;
        private OnPageScrollListener onPageScrollListener;
        private OnRenderListener onRenderListener;
        private ScrollHandle scrollHandle;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScrollListener) {
            this.onPageScrollListener = onPageScrollListener;
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public Configurator onTap(OnTapListener onTapListener) {
            return this;
        }

        public Configurator linkHandler(LinkHandler linkHandler) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
