package androidx.browser.customtabs;

/**
 * An interface of androidx.browser under its R8 name. R8 removed its methods (nothing called
 * them), so the glue class that implements it (app.pdf.PdfStore) owes it nothing.
 */
public interface t_2 {
}
