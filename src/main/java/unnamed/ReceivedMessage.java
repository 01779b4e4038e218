/*
 * Extends UpnpMessage with the sender's address and port, given at construction, and keeps its own
 * UpnpHeaders object that the getHeaders override returns.
 */
package unnamed;

import java.net.InetAddress;

import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.UpnpMessage;
import org.jupnp.model.message.UpnpOperation;

/**
 * A network message received, with access to sender and reception information.
 */
public abstract class ReceivedMessage<O extends UpnpOperation> extends UpnpMessage<O> {

    public InetAddress remoteAddress;
    public int port;

    /**
     * Created per message, so header changes on one message do not reach another.
     */
    public UpnpHeaders headers = new UpnpHeaders(false);

    public ReceivedMessage(O operation, InetAddress remoteAddress, int port) {
        super(operation);
        this.remoteAddress = remoteAddress;
        this.port = port;
    }

    /**
     * Lets the body be supplied as bytes or a string together with its BodyType.
     */
    public ReceivedMessage(O operation, BodyType type, Object bodyBytesOrString, InetAddress remoteAddress, int port) {
        super(operation, type, bodyBytesOrString);
        this.remoteAddress = remoteAddress;
        this.port = port;
    }

    @Override
    public UpnpHeaders getHeaders() {
        return headers;
    }

    public InetAddress getRemoteAddress() {
        return remoteAddress;
    }

    public int getPort() {
        return port;
    }
}
