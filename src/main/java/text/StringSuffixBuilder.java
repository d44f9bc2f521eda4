package text;

/**
 * Ends a toString chain: the last value and the closing text go on the builder, and the built
 * text is returned.
 */
public final class StringSuffixBuilder {

    private StringSuffixBuilder() {
    }

    public static String finish(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
