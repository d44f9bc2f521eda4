/*
 * Mutable pair of a long offset and a long length, with no checks.
 */
package elf;

public final class Extent {
    public long offset;
    public long length;
}
