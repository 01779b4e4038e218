/*
 * Holds one encoded sample for a decoder: a byte buffer, its timestamp and a format holder, with
 * flags kept by BaseBuffer. ensureSpaceForWrite grows the buffer on demand, but only in heap or
 * direct mode. In normal mode the caller must supply a buffer that is already large enough.
 */
package unnamed;

import java.nio.ByteBuffer;

public class DecoderInputBuffer extends BaseBuffer {

  public static final int BUFFER_MODE_NORMAL = 0;
  public static final int BUFFER_MODE_HEAP = 1;
  public static final int BUFFER_MODE_DIRECT = 2;
  public final FormatHolder formatHolder;
  public final int bufferReplacementMode;
  public ByteBuffer data;
  public long timeUs;

  public DecoderInputBuffer(int bufferReplacementMode) {
    super();
    this.formatHolder = new FormatHolder();
    this.bufferReplacementMode = bufferReplacementMode;
  }

  public static DecoderInputBuffer create() {
    return new DecoderInputBuffer(BUFFER_MODE_NORMAL);
  }

  @Override
  public void clear() {
    super.clear();
    if (data != null) {
      data.clear();
    }
  }

  public void ensureSpaceForWrite(int length) throws IllegalStateException {
    if (data == null) {
      data = createReplacementBuffer(length);
      return;
    }
    int capacity = data.capacity();
    int position = data.position();
    // Example: with position 100 and length 50, the required capacity is 150, so a 120-byte buffer
    // is replaced by a 150-byte one holding the first 100 bytes.
    int requiredCapacity = position + length;
    if (capacity >= requiredCapacity) {
      return;
    }
    ByteBuffer newData = createReplacementBuffer(requiredCapacity);
    if (position > 0) {
      // Setting the limit to the old position makes put copy only the bytes already written. It
      // also leaves newData positioned just after them, ready for further writes.
      data.position(0);
      data.limit(position);
      newData.put(data);
    }
    data = newData;
  }

  public @interface BufferReplacementMode {

  }

  public final boolean isEncrypted() {
    return hasFlag(1073741824);
  }

  public final boolean hasNoData() {
    return data == null && bufferReplacementMode == BUFFER_MODE_NORMAL;
  }

  private ByteBuffer createReplacementBuffer(int requiredCapacity) {
    if (bufferReplacementMode == BUFFER_MODE_HEAP) {
      return ByteBuffer.allocate(requiredCapacity);
    } else if (bufferReplacementMode == BUFFER_MODE_DIRECT) {
      return ByteBuffer.allocateDirect(requiredCapacity);
    } else {
      // Normal mode never allocates, so any call that needs more space throws. The message reports
      // the current capacity, or 0 when data is unset.
      int currentCapacity = data == null ? 0 : data.capacity();
      throw new IllegalStateException(
          "Buffer too small (" + currentCapacity + " < " + requiredCapacity + ")");
    }
  }

  public final void flipData() {
    data.flip();
  }
}
