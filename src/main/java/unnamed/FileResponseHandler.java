/*
 * Collects a response body in memory and exposes it either as bytes or as text decoded with the
 * charset taken from the headers. onStart empties any earlier body, header callbacks size the
 * buffer and pick the charset, and onBody appends each body chunk to a lazily created byte buffer.
 * When a file is set, process and setFile read that file through the inherited readStream instead
 * of the inherited process. Every public method is synchronized on the instance.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class FileResponseHandler extends ByteResponseHandler {
    public File file;
    public ByteArrayOutputStream buffer;
    private static final int DEFAULT_BUFFER_SIZE = 4096;

    /**
     * Initial buffer capacity, narrowed to the content length when that is smaller; for example, a
     * length of 100 gives 100, while 10000 keeps 4096.
     */
    public int bufferSize = DEFAULT_BUFFER_SIZE;
    /**
     * Used by getText and replaced in onHeaders by the charset= parameter of the parsed header.
     */
    public String charset = "utf-8";

    public FileResponseHandler() {
        super(false);
    }
    public FileResponseHandler(boolean streamed) {
        super(streamed);
    }

    private synchronized InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }

    @Override
    public synchronized void onStart(ProtocolVersion statusLine, int headerCount, ProtocolVersion headers)
            throws IOException {
        // When the handler is reused for another response, the buffer object is kept but emptied,
        // so earlier data is not mixed in.
        if (buffer != null)
            buffer.reset();

        super.onStart(statusLine, headerCount, headers);
    }

    @Override
    public synchronized void onHeaders(ProtocolVersion headers, ProtocolVersion headerType) throws IOException {
        super.onHeaders(headers, headerType);

        switch (HeaderType.TYPE_RESOLVER.lookupOrdinal(headers)) {
            case 12 :
                // A negative length leaves bufferSize unchanged.
                final int contentLength = ContentLengthReader.read(headerType);
                if (contentLength >= 0) {
                    bufferSize = Math.min(contentLength, DEFAULT_BUFFER_SIZE);
                }
                break;
            case 16 :
                final String contentType = ContentTypeParser.parse(headerType.toString());
                // Takes the text after charset= up to the first ';'; for example, "text/plain;
                // charset=ISO-8859-1; x=y" yields ISO-8859-1. A match at index 0 keeps the
                // previous charset.
                final int idx = contentType.indexOf("charset=");
                if(idx > 0) {
                    charset = contentType.substring(idx + 8);
                    int end = charset.indexOf(';');
                    if(end > 0) {
                        charset = charset.substring(0, end);
                    }
                }
                break;
        }
    }

    @Override
    public synchronized void onBody(ProtocolVersion body) throws IOException {
        super.onBody(body);

        // Created only on the first body chunk, with capacity equal to bufferSize capped at 4096,
        // or 4096 when bufferSize is negative.
        if (buffer == null)
            buffer = new ByteArrayOutputStream(
                    bufferSize >= 0 ? Math.min(bufferSize, DEFAULT_BUFFER_SIZE) : DEFAULT_BUFFER_SIZE);

        body.writeTo(buffer);
    }

    public synchronized File getFile() {
        return file;
    }

    public synchronized byte[] getData() {
        if (buffer != null)
            return buffer.toByteArray();
        else
            return null;
    }
    /**
     * Returns null before any body has arrived; an unknown charset name throws
     * UnsupportedEncodingException.
     */
    public synchronized String getText() throws UnsupportedEncodingException {
        if (buffer != null)
            return buffer.toString(charset);
        else
            return null;
    }

    @Override
    public synchronized void process() throws IOException {
        if (file != null) {
            setHeaders((ProtocolVersion) null);

            InputStream inputStream = openInputStream();
            readStream(inputStream);
        } else{
            super.process();
        }
    }

    /**
     * Reads the file immediately on assignment. A missing file throws FileNotFoundException and a
     * null file throws NullPointerException from the FileInputStream constructor, in both cases
     * after the field has already been updated.
     */
    public synchronized void setFile(File file) throws IOException {
        this.file = file;

        InputStream inputStream = openInputStream();
        readStream(inputStream);

    }
}
