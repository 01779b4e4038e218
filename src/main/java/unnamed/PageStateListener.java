/*
 * Callbacks for page selection, scroll offsets and scroll-state changes, with one method each for
 * the idle, dragging and settling states.
 */
package unnamed;

public interface PageStateListener {
  void onPageStateIdle();
  void onPageStateDragging();
  void onPageStateSettling();
  void onPageSelected(int position);
  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  void onPageScrollStateChanged(int state);
}
