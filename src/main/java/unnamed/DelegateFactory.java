package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provider whose target is set once after construction; get forwards to it and throws
 * IllegalStateException until it is set.
 */
public final class DelegateFactory<T> implements Factory<T> {
  public Provider<T> delegate;

  @Override
  public T get() {
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }

  public void setDelegatedProvider(Provider<T> delegate) {
    if (delegate == null) throw new IllegalArgumentException();
    // A second assignment is refused, keeping the first delegate fixed.
    if (this.delegate != null) throw new IllegalStateException();
    this.delegate = delegate;
  }
}
