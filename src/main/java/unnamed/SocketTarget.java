package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class SocketTarget implements Endpoint {
    public InetAddress address;
    public int port;
    public int bufferSize;

    public SocketTarget(InetAddress address, int port, int bufferSize) {
        this.address = address;
        this.port = port;
        this.bufferSize = bufferSize;
    }

    public void setAddress(InetAddress address) {
        this.address = address;
    }

    @Override
    public InetAddress getAddress() {
        return this.address;
    }

    @Override
    public int getPort() {
        return this.port;
    }

    @Override
    public int getBufferSize() {
        return this.bufferSize;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public SocketTarget(InetAddress address, int port) {
        this(address, port, 640);
    }

    public SocketTarget(String host, int port, int bufferSize) throws UnknownHostException {
        this(InetAddress.getByName(host), port, bufferSize);
    }

    public SocketTarget(String host, int port) throws UnknownHostException {
        this(InetAddress.getByName(host), port, 640);
    }
}
