package strings;

/**
 * Ends a toString chain: the last int value and the closing character go on the builder, and the
 * built text is returned.
 */
public final class IntSuffixBuilder {

    private IntSuffixBuilder() {
    }

    public static String finish(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
