/*
 * Reads the fixed part of an ELF file header through an ElfReader, then decodes single program
 * header entries on demand. The constructor picks 32- or 64-bit field offsets from fileClass. It
 * stores the program header table offset, entry size and count, and the section header offset.
 * readProgramHeader then finds entry n at programHeaderOffset + n * programEntrySize. Each read
 * uses a fresh ByteBuffer ordered by bigEndian, so multi-byte fields decode in the file's own byte
 * order.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ElfHeader {
    public final int fileClass;
    public boolean bigEndian;
    public long programHeaderOffset;
    public int programEntrySize;
    public int programEntryCount;
    public long sectionHeaderOffset;

    public final ElfReader reader;

    public ElfHeader(boolean bigEndian, ElfReader reader, int fileClass) throws IOException {
        this.fileClass = fileClass;
        // 1 selects the 64-bit layout, anything else the 32-bit one
        switch (fileClass) {
            case 1:
                this.bigEndian = bigEndian;
                this.reader = reader;
                ByteBuffer buffer = ByteBuffer.allocate(8);
                buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
                // The half at 16 (e_type in the ELF layout) and the halves at 58, 60 and 62 are
                // read, but their results are discarded.
                this.reader.readHalf(buffer, 16);
                // Offsets 32 and 40 are e_phoff and e_shoff, each eight bytes wide in ELF64; each
                // eight-byte read is taken from the buffer as one long.
                reader.readBytes(buffer, 32, 8);
                this.programHeaderOffset = buffer.getLong();
                reader.readBytes(buffer, 40, 8);
                this.sectionHeaderOffset = buffer.getLong();
                this.programEntrySize = reader.readHalf(buffer, 54);
                this.programEntryCount = reader.readHalf(buffer, 56);
                reader.readHalf(buffer, 58);
                reader.readHalf(buffer, 60);
                reader.readHalf(buffer, 62);
                break;
            default:
                this.bigEndian = bigEndian;
                this.reader = reader;
                ByteBuffer buffer32Bit = ByteBuffer.allocate(4);
                buffer32Bit.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
                reader.readHalf(buffer32Bit, 16);
                // In ELF32 these offsets are four-byte words at 28 and 32, and the entry size and
                // count sit at 42 and 44.
                this.programHeaderOffset = reader.readWord(buffer32Bit, 28);
                this.sectionHeaderOffset = reader.readWord(buffer32Bit, 32);
                this.programEntrySize = reader.readHalf(buffer32Bit, 42);
                this.programEntryCount = reader.readHalf(buffer32Bit, 44);
                reader.readHalf(buffer32Bit, 46);
                reader.readHalf(buffer32Bit, 48);
                reader.readHalf(buffer32Bit, 50);
                break;
        }
    }

    public ProgramHeader readProgramHeader(long index) throws IOException {
        // 0 selects the 32-bit layout, anything else the 64-bit one
        switch (fileClass) {
            default: {
                ProgramHeader programHeader = new ProgramHeader();
                ByteBuffer buffer = ByteBuffer.allocate(8);
                buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

                // Example: with the table at 64 and 56-byte entries, index 2 starts at 64 + 2 * 56
                // = 176, and its size is read from 216.
                long offset = programHeaderOffset + index * programEntrySize;
                programHeader.type = reader.readWord(buffer, offset);
                // In the ELF64 layout, +8 is p_offset and +16 is p_vaddr, while +40 is p_memsz, so
                // size holds the in-memory size rather than the file size.
                reader.readBytes(buffer, offset + 8, 8);
                programHeader.offset = buffer.getLong();
                reader.readBytes(buffer, offset + 16, 8);
                programHeader.address = buffer.getLong();
                reader.readBytes(buffer, offset + 40, 8);
                programHeader.size = buffer.getLong();
                return programHeader;
            }
            case 0: {
                ProgramHeader programHeader = new ProgramHeader();
                ByteBuffer buffer32Bit = ByteBuffer.allocate(4);
                buffer32Bit.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

                long offset = programHeaderOffset + index * programEntrySize;
                programHeader.type = reader.readWord(buffer32Bit, offset);
                programHeader.offset = reader.readWord(buffer32Bit, offset + 4);
                programHeader.address = reader.readWord(buffer32Bit, offset + 8);
                // In ELF32, +20 is p_memsz, following p_offset at +4 and p_vaddr at +8.
                programHeader.size = reader.readWord(buffer32Bit, offset + 20);
                return programHeader;
            }
        }
    }
}
