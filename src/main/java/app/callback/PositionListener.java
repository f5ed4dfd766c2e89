/*
 * Declares a page-selected hook and a page-scrolled hook that also carries an action code.
 */
package app.callback;

public interface PositionListener {

  void onPageSelected(int position);

  void onPageScrolled(int action, int position);
}
