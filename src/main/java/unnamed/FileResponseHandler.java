/*
 * Collects a response body in memory and exposes it either as bytes or as text decoded with the
 * charset taken from the headers. onResponseStatus empties any earlier body, header callbacks size the
 * buffer and pick the charset, and onResponseContent appends each body chunk to a lazily created byte buffer.
 * When a file is set, onRetry and setFile read that file through the inherited
 * setRequestContentSource instead of the inherited onRetry. Every public method is synchronized on the instance.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.jetty.client.CachedExchange;
import org.eclipse.jetty.http.HttpHeaders;
import org.eclipse.jetty.io.Buffer;
import org.eclipse.jetty.io.BufferUtil;
import org.eclipse.jetty.util.StringUtil;

public class FileResponseHandler extends CachedExchange {
    public File file;
    public ByteArrayOutputStream buffer;
    private static final int DEFAULT_BUFFER_SIZE = 4096;

    /**
     * Initial buffer capacity, narrowed to the content length when that is smaller; for example, a
     * length of 100 gives 100, while 10000 keeps 4096.
     */
    public int bufferSize = DEFAULT_BUFFER_SIZE;
    /**
     * Used by getText and replaced in onResponseHeader by the charset= parameter of the parsed header.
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
    public synchronized void onResponseStatus(Buffer version, int status, Buffer reason)
            throws IOException {
        // When the handler is reused for another response, the buffer object is kept but emptied,
        // so earlier data is not mixed in.
        if (buffer != null)
            buffer.reset();

        super.onResponseStatus(version, status, reason);
    }

    @Override
    public synchronized void onResponseHeader(Buffer name, Buffer value) throws IOException {
        super.onResponseHeader(name, value);

        switch (HttpHeaders.CACHE.getOrdinal(name)) {
            case HttpHeaders.CONTENT_LENGTH_ORDINAL :
                // A negative length leaves bufferSize unchanged.
                final int contentLength = BufferUtil.toInt(value);
                if (contentLength >= 0) {
                    bufferSize = Math.min(contentLength, DEFAULT_BUFFER_SIZE);
                }
                break;
            case HttpHeaders.CONTENT_TYPE_ORDINAL :
                final String contentType = StringUtil.asciiToLowerCase(value.toString());
                // Takes the text after charset= up to the first ';'; for example, "text/plain;
                // charset=ISO-8859-1; x=y" yields iso-8859-1. A match at index 0 keeps the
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
    public synchronized void onResponseContent(Buffer body) throws IOException {
        super.onResponseContent(body);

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
    public synchronized void onRetry() throws IOException {
        if (file != null) {
            setRequestContent(null);

            setRequestContentSource(openInputStream());
        } else{
            super.onRetry();
        }
    }

    /**
     * Reads the file immediately on assignment. A missing file throws FileNotFoundException and a
     * null file throws NullPointerException from the FileInputStream constructor, in both cases
     * after the field has already been updated.
     */
    public synchronized void setFile(File file) throws IOException {
        this.file = file;

        setRequestContentSource(openInputStream());

    }
}
