package enums;

/**
 * Values of an enum that is kept as plain ints: each constant is its ordinal plus one, so a
 * three-constant enum has the values 1, 2 and 3.
 */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    public static int[] ordinalValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
