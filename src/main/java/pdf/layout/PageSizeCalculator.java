/*
 * Scales two reference pages to a view according to a FitPolicy: originalMaxHeightPageSize becomes
 * firstPageSize and originalMaxWidthPageSize becomes secondPageSize. One page's scale is applied
 * to the other, so the two keep their relative size unless a view limit cuts in. All the work
 * happens in the constructor, which picks a fit path and calls the static helpers; WIDTH sets only
 * widthScale, HEIGHT only heightScale, and BOTH sets both.
 */
package pdf.layout;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.util.SizeF;

import com.shockwave.pdfium.util.Size;

public final class PageSizeCalculator {

    public final FitPolicy fitMode;
    public final Size viewSize;
    public final boolean autoSpacing;

    public final SizeF firstPageSize;
    public final SizeF secondPageSize;
    public float widthScale;
    public float heightScale;

    public PageSizeCalculator(
            FitPolicy fitMode,
            Size originalMaxHeightPageSize,
            Size originalMaxWidthPageSize,
            Size viewSize,
            boolean autoSpacing
    ) {
        this.fitMode = fitMode;
        this.viewSize = viewSize;
        this.autoSpacing = autoSpacing;

        // Any policy other than HEIGHT or BOTH takes the width path.
        switch (fitMode) {
            case WIDTH:
            default: {
                firstPageSize = heightFromWidth(originalMaxHeightPageSize, viewSize.getWidth());
                widthScale = firstPageSize.getWidth() / (float) originalMaxHeightPageSize.getWidth();
                // Example: a view width of 1000 and a 500x1000 first page give 1000x2000 and
                // widthScale 2, so an 800x400 second page becomes 1600x800, wider than the view.
                secondPageSize = heightFromWidth(originalMaxWidthPageSize, widthScale * originalMaxWidthPageSize.getWidth());
                break;
            }
            case HEIGHT: {
                secondPageSize = widthFromHeight(originalMaxWidthPageSize, viewSize.getHeight());
                heightScale = secondPageSize.getHeight() / (float) originalMaxWidthPageSize.getHeight();
                firstPageSize = widthFromHeight(originalMaxHeightPageSize, heightScale * originalMaxHeightPageSize.getHeight());
                break;
            }
            case BOTH: {
                // Calculates the size of pages, such that they fill
                // the view
                SizeF fittedFirstPageSize = fitSize(originalMaxHeightPageSize, viewSize.getWidth(), viewSize.getHeight());
                float fittedWidthScale = fittedFirstPageSize.getWidth() / (float) originalMaxHeightPageSize.getWidth();
                // The second page's width is capped by what the first page's scale would give it,
                // and its height by the view.
                secondPageSize = fitSize(originalMaxWidthPageSize, fittedWidthScale * originalMaxWidthPageSize.getWidth(), viewSize.getHeight());
                heightScale = secondPageSize.getHeight() / (float) originalMaxWidthPageSize.getHeight();

                // Then size the first page, such that it keeps the same aspect ratio, at the new
                // scale factor.
                firstPageSize = fitSize(originalMaxHeightPageSize, viewSize.getWidth(), heightScale * originalMaxHeightPageSize.getHeight());
                widthScale = firstPageSize.getWidth() / (float) originalMaxHeightPageSize.getWidth();
                break;
            }
        }
    }

    public static SizeF fitSize(Size original, float maxWidth, float maxHeight) {
        float aspectRatio = (float)original.getWidth() / (float)original.getHeight();
        float defaultHeight = (float) Math.floor(maxWidth / aspectRatio);
        float width;
        float height;
        // Example: a 600x800 page in a 1000x1000 box gives defaultHeight 1333, which is too tall,
        // so height becomes 1000 and width floor(750) = 750.
        if (defaultHeight > maxHeight) {
            height = maxHeight;
            width = (float) Math.floor(aspectRatio * height);
        }
        else {
            width = maxWidth;
            height = defaultHeight;
        }
        return new SizeF(width, height);
    }

    public static SizeF widthFromHeight(Size original, float newHeight) {
        float originalAspectRatio = (float)original.getHeight() / (float) original.getWidth();
        // Example: a 500x1000 page at height 400 has a ratio of 2, giving width 200; floor keeps
        // whole pixels.
        float width = (float) Math.floor(newHeight / originalAspectRatio);
        float height = newHeight;
        return new SizeF(width, height);
    }

    public static SizeF heightFromWidth(Size original, float newWidth) {
        float originalAspectRatio = (float)original.getWidth() / (float)original.getHeight();
        // Example: a 600x800 page at width 300 has a ratio of 0.75, giving height 400.
        float height = (float) Math.floor(newWidth / originalAspectRatio);
        float width = newWidth;
        return new SizeF(width, height);
    }

}
