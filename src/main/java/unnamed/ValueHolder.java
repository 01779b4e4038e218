/*
 * Wraps a ServiceInfo in a public, mutable field; getDelegate returns whatever the field currently
 * holds.
 */
package unnamed;

/**
 * Holds a {@link ServiceInfo}.
 */
public class ValueHolder {

    public ServiceInfo delegate;

    public ValueHolder(ServiceInfo delegate) {
        this.delegate = delegate;
    }

    public ServiceInfo getDelegate() {
        return delegate;
    }
}
