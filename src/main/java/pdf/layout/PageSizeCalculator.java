package pdf.layout;

import util.FloatSize;

import com.shockwave.pdfium.util.Size;

/**
 * Scales the two reference pages to the view. Only BOTH sets both scale fields; WIDTH leaves
 * heightScale at 0 and HEIGHT leaves widthScale at 0.
 */
public final class PageSizeCalculator {

    public final FitMode fitMode;
    public final Size viewSize;
    public final boolean autoSpacing;

    public final FloatSize firstPageSize;
    public final FloatSize secondPageSize;
    public float widthScale;
    public float heightScale;

    public PageSizeCalculator(
            FitMode fitMode,
            Size originalMaxHeightPageSize,
            Size originalMaxWidthPageSize,
            Size viewSize,
            boolean autoSpacing
    ) {
        this.fitMode = fitMode;
        this.viewSize = viewSize;
        this.autoSpacing = autoSpacing;

        switch (fitMode) {
            case WIDTH:
            // Any fit mode not listed falls through to the WIDTH sizing.
            default: {
                firstPageSize = heightFromWidth(originalMaxHeightPageSize, viewSize.a);
                widthScale = firstPageSize.width / (float) originalMaxHeightPageSize.a;
                secondPageSize = heightFromWidth(originalMaxWidthPageSize, widthScale * originalMaxWidthPageSize.a);
                break;
            }
            case HEIGHT: {
                secondPageSize = widthFromHeight(originalMaxWidthPageSize, viewSize.b);
                heightScale = secondPageSize.height / (float) originalMaxWidthPageSize.b;
                firstPageSize = widthFromHeight(originalMaxHeightPageSize, heightScale * originalMaxHeightPageSize.b);
                break;
            }
            case BOTH: {
                // Calculates the size of pages, such that they fill
                // the view
                FloatSize fittedFirstPageSize = fitSize(originalMaxHeightPageSize, viewSize.a, viewSize.b);
                float fittedWidthScale = fittedFirstPageSize.width / (float) originalMaxHeightPageSize.a;
                secondPageSize = fitSize(originalMaxWidthPageSize, fittedWidthScale * originalMaxWidthPageSize.a, viewSize.b);
                // The second page's fitted height fixes heightScale. The first page is then
                // refitted at that scale so both pages share it, and widthScale is taken from that
                // final size.
                heightScale = secondPageSize.height / (float) originalMaxWidthPageSize.b;

                // Then size the first page, such that it keeps the same aspect ratio, at the new
                // scale factor.
                firstPageSize = fitSize(originalMaxHeightPageSize, viewSize.a, heightScale * originalMaxHeightPageSize.b);
                widthScale = firstPageSize.width / (float) originalMaxHeightPageSize.a;
                break;
            }
        }
    }

    /**
     * Keeps the a:b ratio within both bounds. Example: a=600, b=800 and bounds 300 by 500 give
     * ratio 0.75 and height floor(300/0.75)=400, so 300 by 400. With a max height of 300 it
     * becomes floor(0.75*300)=225 by 300.
     */
    public static FloatSize fitSize(Size original, float maxWidth, float maxHeight) {
        float aspectRatio = (float)original.a / (float)original.b;
        float defaultHeight = (float) Math.floor(maxWidth / aspectRatio);
        float width;
        float height;
        if (defaultHeight > maxHeight) {
            height = maxHeight;
            width = (float) Math.floor(aspectRatio * height);
        }
        else {
            width = maxWidth;
            height = defaultHeight;
        }
        return new FloatSize(width, height);
    }

    public static FloatSize widthFromHeight(Size original, float newHeight) {
        float originalAspectRatio = (float)original.b / (float) original.a;
        float width = (float) Math.floor(newHeight / originalAspectRatio);
        float height = newHeight;
        return new FloatSize(width, height);
    }

    public static FloatSize heightFromWidth(Size original, float newWidth) {
        float originalAspectRatio = (float)original.a / (float)original.b;
        float height = (float) Math.floor(newWidth / originalAspectRatio);
        float width = newWidth;
        return new FloatSize(width, height);
    }

}
