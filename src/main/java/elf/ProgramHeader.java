/*
 * Holds one program header's type, offset, address and size, as filled in by
 * ElfHeader.readProgramHeader.
 */
package elf;

public final class ProgramHeader {
    public long type;
    public long offset;
    public long address;
    public long size;
}
