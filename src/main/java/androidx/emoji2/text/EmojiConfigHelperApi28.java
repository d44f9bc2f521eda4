package androidx.emoji2.text;

import app.subject.SubjectHelper;

/**
 * emoji2's DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28. R8 merged its base helper
 * into app.subject.SubjectHelper (whose getSignatures is the base's), so it extends that class. On
 * API 28 emoji2 reads the provider's signatures the same way, so nothing is overridden.
 */
public class EmojiConfigHelperApi28 extends SubjectHelper {
    public EmojiConfigHelperApi28(int kind) {
        super(kind);
    }
}
