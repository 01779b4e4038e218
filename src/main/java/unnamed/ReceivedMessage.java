/*
 * Extends UpnpMessage with the sender's address and port, given at construction, and keeps its own
 * Headers object that the ˊ override returns.
 */
package unnamed;

import java.net.InetAddress;

import org.fourthline.cling.model.message.UpnpMessage;

/**
 * A network message received, with access to sender and reception information.
 */
public abstract class ReceivedMessage<O extends MessageBody> extends UpnpMessage<O> {

    public InetAddress remoteAddress;
    public int port;

    /**
     * Created per message, so header changes on one message do not reach another.
     */
    public Headers headers = new Headers(false);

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
    public Headers ˊ() {
        return headers;
    }

    public InetAddress getRemoteAddress() {
        return remoteAddress;
    }

    public int getPort() {
        return port;
    }
}
