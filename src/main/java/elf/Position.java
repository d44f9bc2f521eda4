/*
 * Mutable holder for a single long value, with no checks.
 */
package elf;

public final class Position {
    public long value;
}
