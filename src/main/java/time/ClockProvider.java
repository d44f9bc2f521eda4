package time;

/**
 * A second clock interface that R8 merged into the glue class app.pdf.PdfStore beside
 * datatransport's Clock (the library is not known). PdfStore's getTime answers both.
 */
public interface ClockProvider {
    long getTime();
}
