/*
 * Smoothly scrolls the wheel by a fixed pixel distance over repeated runs, and the steps shrink as
 * it nears the target. Each run moves by 10% of the remaining distance, truncated toward zero but
 * never less than 1 px, and asks for a redraw with message 1000. When at most 1 px remains, or a
 * non-looping wheel would pass an end, it cancels itself and sends 3000 to report the selected
 * item.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelScrollTask extends TimerTask {

  private final WheelView wheelView;

  private final int initialDistance;

  private int remainingDistance;

  private int displacement;

  public WheelScrollTask(WheelView wheelView, int distance) {
    this.wheelView = wheelView;
    this.initialDistance = distance;
    // Integer.MAX_VALUE marks "not yet initialised"
    this.remainingDistance = Integer.MAX_VALUE;
    this.displacement = 0;
  }

  @Override
  public final void run() {
    // Lazily taken from the constructor argument on the first run, so the distance is fixed when
    // scheduling starts.
    if (this.remainingDistance == Integer.MAX_VALUE) {
      this.remainingDistance = this.initialDistance;
    }

    // Tracing a distance of 50 gives steps of 5, 4, 4, 3, and so on. Once a tenth rounds to 0, for
    // example 9 remaining, the fallback below moves 1 px. Negative distances mirror this: -45
    // gives -4.
    this.displacement = (int) (this.remainingDistance * 0.1F);
    if (this.displacement == 0) {
      if (this.remainingDistance < 0) {
        this.displacement = -1;
      } else {
        this.displacement = 1;
      }
    }

    // The displacement worked out above is not applied on this path; the last 1 px or less is left
    // for the selection handling.
    if (Math.abs(this.remainingDistance) <= 1) {
      this.wheelView.cancelFuture();
      this.wheelView.getHandler().sendEmptyMessage(3000);
    } else {
      this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() + this.displacement);

      if (!this.wheelView.isLoop()) {
        float itemHeight = this.wheelView.getItemHeight();
        float top = (-this.wheelView.getInitPosition()) * itemHeight;
        float bottom = (float) (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;

        // Hitting either end undoes this step and ends the scroll at once with a selection report,
        // so the remaining distance is dropped.
        if (this.wheelView.getTotalScrollY() <= top || this.wheelView.getTotalScrollY() >= bottom) {
          this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - this.displacement);
          this.wheelView.cancelFuture();
          this.wheelView.getHandler().sendEmptyMessage(3000);
          return;
        }
      }

      this.wheelView.getHandler().sendEmptyMessage(1000);
      // Only counted after a step that was kept, so a step undone at an edge never reduces the
      // distance.
      this.remainingDistance -= this.displacement;
    }
  }
}
