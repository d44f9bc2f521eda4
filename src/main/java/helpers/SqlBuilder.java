package helpers;

/**
 * Finishes a string being built in two more pieces, such as a query with its tail or a search term
 * between "%" wildcards: concat(new StringBuilder("%"), "abc", "%") gives "%abc%".
 */
public final class SqlBuilder {

    private SqlBuilder() {
    }

    public static String concat(StringBuilder sb, Object middle, String end) {
        return sb.append(middle).append(end).toString();
    }

    public static String build(StringBuilder sb, Object middle, String end) {
        return concat(sb, middle, end);
    }
}
