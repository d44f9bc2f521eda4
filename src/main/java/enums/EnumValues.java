package enums;

/**
 * The enum values() calls that R8 merged into one outline, picked by kind. Kind 8 is
 * androidx.datastore-preferences' value kinds (the enum prefstore.IndexTable maps to switch cases);
 * datastore is not served, so its constants are listed here in their declared order.
 */
public final class EnumValues {
    /** Preferences value kinds, in the order the preferences proto declares them. */
    public enum PreferenceValueKind {
        BOOLEAN,
        FLOAT,
        INTEGER,
        LONG,
        STRING,
        STRING_SET,
        DOUBLE,
        VALUE_NOT_SET
    }

    private EnumValues() {
    }

    public static Object[] of(int kind) {
        if (kind == 8) {
            return PreferenceValueKind.values();
        }
        throw new IllegalArgumentException("No enum for kind " + kind);
    }
}
