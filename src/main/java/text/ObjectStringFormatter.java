package text;

/**
 * Joins a fixed prefix, such as the start of an SQL statement, with the value that ends it.
 */
public final class ObjectStringFormatter {

    private ObjectStringFormatter() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
