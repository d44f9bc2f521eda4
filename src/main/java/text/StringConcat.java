package text;

/**
 * A string concatenation that R8 outlined: appends a and b to builder and returns the whole text.
 * BackgroundCallable builds its "%query%" patterns with it, and SubjectMcqTimeSpent.toString ends
 * with it.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
