/*
 * Stands in for an item lifecycle: obtain always returns null, and release and bind do nothing.
 */
package unnamed;

/** Empty item life cycle implementation */
public class NoOpItemHandler implements ItemLifecycle<Item> {

  @Override
  public Item obtain() {
    return null;
  }

  @Override
  public void release(Item item) {
    // no-op
  }

  @Override
  public void bind(Item item) {
    // no-op
  }
}
