package elf;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * ReLinker's ElfParser reads (its header and program-header parts are ElfHeader and
 * ProgramHeader): fixed-size fields of an ELF file at given offsets, in the byte order the buffer
 * is set to.
 */
public final class ElfReader implements Closeable {
    private final FileInputStream stream;
    private final FileChannel channel;

    public ElfReader(File file) throws IOException {
        stream = new FileInputStream(file);
        channel = stream.getChannel();
    }

    /** A 16-bit unsigned field. */
    public int readHalf(ByteBuffer buffer, long offset) throws IOException {
        readBytes(buffer, offset, 2);
        return buffer.getShort() & 0xFFFF;
    }

    /** A 32-bit unsigned field. */
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        readBytes(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    /** Fills the first length bytes of buffer from offset and rewinds it for reading. */
    public void readBytes(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long bytesRead = 0;
        while (bytesRead < length) {
            int read = channel.read(buffer, offset + bytesRead);
            if (read == -1) {
                throw new EOFException();
            }
            bytesRead += read;
        }
        buffer.position(0);
    }

    @Override
    public void close() throws IOException {
        channel.close();
        stream.close();
    }
}
