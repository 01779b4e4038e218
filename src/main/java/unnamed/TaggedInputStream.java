/*
 * Wraps an input stream so that each IOException passed to handleIOException is rethrown as a
 * TaggedIOException carrying a UUID generated for this instance. Code that reads several such
 * streams can catch one exception and call isTagged or throwIfCauseOf to learn which stream failed
 * and to recover the original IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.UUID;

import org.apache.commons.io.TaggedIOException;
import org.apache.commons.io.input.ProxyInputStream;

/**
 * Proxy stream that adds the possibility to tag IOExceptions as being thrown by the
 * proxied stream.
 */
public class TaggedInputStream extends ProxyInputStream {

    /** The unique tag. */
    public final Serializable tag = UUID.randomUUID();

    /**
     * Creates a new tagged input stream.
     *
     * @param proxy original input stream
     */
    public TaggedInputStream(final InputStream proxy) {
        super(proxy);
    }

    /**
     * Returns whether this stream was responsible for the given exception.
     *
     * @param throwable a throwable
     * @return true if the given exception was thrown by this stream
     */
    public boolean isTagged(final Throwable throwable) {
        return TaggedIOException.isTaggedWith(throwable,tag);
    }

    /**
     * Rethrows the given throwable only if it was thrown by this stream.
     *
     * @param throwable a throwable
     * @throws IOException to rethrow the given throwable
     */
    public void throwIfCauseOf(final Throwable throwable) throws IOException {
        // Returns normally when the throwable carries another tag or none; otherwise the wrapped
        // IOException cause is thrown.
        TaggedIOException.throwCauseIfTaggedWith(throwable,tag);
    }

    /**
     * Tags the IOException thrown by the proxied stream.
     */
    @Override
    public void handleIOException(final IOException e) throws IOException {
        throw new TaggedIOException(e, tag);
    }

}
