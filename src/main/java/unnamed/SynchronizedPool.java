/*
 * Serializes a delegate pool: acquire and release each run the delegate call while holding one
 * monitor.
 */
package unnamed;

/**
 * A {@link Pool} that synchronizes access to an internal {@link Pool}.
 *
 * @param <T> The type of Object pooled.
 */
public class SynchronizedPool<T extends Poolable<T>> implements Pool<T> {
	public final Pool<T> delegate;
	public final Object lock;

	public SynchronizedPool(Pool<T> delegate) {
		this.delegate = delegate;
		// Without an explicit lock, the wrapper itself is the monitor.
		this.lock = this;
	}

	/**
	 * A caller-supplied lock lets other code share this monitor.
	 */
	public SynchronizedPool(Pool<T> delegate, Object lock) {
		this.delegate = delegate;
		this.lock = lock;
	}

	@Override
	public T acquire() {
		synchronized (lock) {
			return delegate.acquire();
		}
	}

	@Override
	public void release(T item) {
		synchronized (lock) {
			delegate.release(item);
		}
	}
}
