/*
 * Supplies a value of type T on each get() call; the interface itself fixes no caching or
 * freshness.
 */
package unnamed;

public interface ValueProvider<T>{
  T get();
}
