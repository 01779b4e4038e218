/*
 * Stands in for an item lifecycle: obtain always returns null, and release and bind do nothing.
 */
package unnamed;

/** Empty item life cycle implementation */
public class NoOpItemHandler implements ItemLifecycle<Item2> {

  @Override
  public Item2 obtain() {
    return null;
  }

  @Override
  public void release(Item2 item) {
    // no-op
  }

  @Override
  public void bind(Item2 item) {
    // no-op
  }
}
