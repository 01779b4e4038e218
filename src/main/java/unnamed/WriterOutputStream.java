/*
 * Adapts a Writer into an OutputStream: each written byte array is decoded into a String and
 * passed to the writer. Without a charset name the platform default charset does the decoding, and
 * flush and close pass straight through to the writer.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

public class WriterOutputStream extends OutputStream {

  public final byte[] singleByte;
  public final Writer writer;
  public final String charsetName;

  public WriterOutputStream(Writer writer) {
    this.singleByte = new byte[1];
    this.writer = writer;
    this.charsetName = null;
  }

  @Override
  public void close() throws IOException {
    this.writer.close();
  }

  @Override
  public void flush() throws IOException {
    this.writer.flush();
  }

  @Override
  public void write(byte[] bytes) throws IOException {
    if (this.charsetName == null) {
      this.writer.write(new String(bytes));
    } else {
      this.writer.write(new String(bytes, this.charsetName));
    }
  }

  @Override
  public void write(byte[] bytes, int off, int len) throws IOException {
    if (this.charsetName == null) {
      this.writer.write(new String(bytes, off, len));
    } else {
      this.writer.write(new String(bytes, off, len, this.charsetName));
    }
  }

  public WriterOutputStream(Writer writer, String charsetName) {
    this.singleByte = new byte[1];
    this.writer = writer;
    this.charsetName = charsetName;
  }

  @Override
  public synchronized void write(int b) throws IOException {
    // Reuses one shared one-byte array. synchronized keeps concurrent single-byte writes from
    // overwriting it before it is decoded.
    this.singleByte[0] = (byte) b;
    write(this.singleByte);
  }
}
