/*
 * Builds a fixed lookup table, when the class loads, from EnumValues.of(8) ordinals to 1-based
 * case numbers.
 */
package prefstore;

import enums.EnumValues;

public abstract class IndexTable {

    public static final int[] slotMap;

    // Maps enum ordinals to switch case numbers.
    static {
        // Sized by the value count; any index not set below stays 0.
        int[] mapping = new int[EnumValues.of(8).length];
        mapping[0] = 1;
        mapping[1] = 2;
        mapping[6] = 3;
        mapping[2] = 4;
        mapping[3] = 5;
        mapping[4] = 6;
        mapping[5] = 7;
        mapping[7] = 8;
        slotMap = mapping;
    }
}
