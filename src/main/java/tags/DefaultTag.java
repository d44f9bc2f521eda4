package tags;

/**
 * A class R8 left only as a class literal: com.bumptech.glide.c_2.b puts it in a future's
 * completer as the tag until the real name is known.
 */
public final class DefaultTag {
    private DefaultTag() {
    }
}
