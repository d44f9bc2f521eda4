package com.bumptech.glide;

/**
 * Dagger's Preconditions.checkNotNullFromProvides, which R8 moved into this package. The glue
 * providers (PdfStore, QuizRepository, AppCoreHelper, EventRouter) and App pass the instance they
 * hand out through it, so a provider never returns null.
 */
public final class d_2 {
    private d_2() {
    }

    public static <T> T c(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
