package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

/**
 * Stand-in for androidx.emoji2's EmojiSpan, not the real library (emoji2 is not served): the span
 * that draws one emoji over its characters. Nothing here creates one; emoji2's delete handling,
 * which R8 merged into the glue class app.pdf.PdfStore, only looks for them in an Editable.
 */
public abstract class EmojiSpan extends ReplacementSpan {
}
