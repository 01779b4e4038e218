/*
 * Heap-backed buffer that exposes its backing array through a java.nio ByteBuffer view. It keeps
 * read and write positions in ByteArrayBuffer's indices, not in the ByteBuffer.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.eclipse.jetty.io.ByteArrayBuffer;
import org.eclipse.jetty.io.nio.NIOBuffer;

public class HeapByteBufWrapper extends ByteArrayBuffer implements NIOBuffer {
    public final ByteBuffer byteBuffer;

    public HeapByteBufWrapper(int initialCapacity) {
        super(initialCapacity, READWRITE, NON_VOLATILE);
        // ByteBuffer.wrap shares this._bytes, so changes made through either view are seen by the
        // other.
        this.byteBuffer = ByteBuffer.wrap(this._bytes);
        ((Buffer) this.byteBuffer).position(0);
        ((Buffer) this.byteBuffer).limit(this.byteBuffer.capacity());
    }

    @Override
    public ByteBuffer getByteBuffer() {
        return this.byteBuffer;
    }

    public HeapByteBufWrapper(ByteBuffer buffer, boolean immutable) {
        super(buffer.array(), 0, 0, immutable ? IMMUTABLE : READWRITE, NON_VOLATILE);
        if (buffer.isDirect()) {
            throw new IllegalArgumentException();
        } else {
            this.byteBuffer = buffer;
            // The incoming buffer's position and limit become the read and write indices; the
            // ByteBuffer is then widened to its full capacity.
            this._get = buffer.position();
            this._put = buffer.limit();
            ((Buffer) this.byteBuffer).position(0);
            ((Buffer) this.byteBuffer).limit(this.byteBuffer.capacity());
        }
    }

    @Override
    public boolean isDirect() {
        return false;
    }


}
