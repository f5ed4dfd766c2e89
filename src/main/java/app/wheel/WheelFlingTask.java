/*
 * Runs one frame of a wheel fling on each execution and talks to the wheel only through its scroll
 * fields and WheelHandler messages. On the first run it caps the velocity at ±2000. Each run then
 * moves totalScrollY by velocity/100, pulls a non-looping wheel back at its ends, cuts 20 off the
 * speed and asks for a redraw with message 1000. Once the speed is 20 or below it cancels itself
 * and sends 2000 so the wheel finishes with a smooth scroll.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {

  private final WheelView wheelView;

  private final float initialVelocity;

  private float velocity;

  public WheelFlingTask(WheelView wheelView, float velocity) {
    this.wheelView = wheelView;
    this.initialVelocity = velocity;
    // Integer.MAX_VALUE marks "not yet initialised"
    this.velocity = Integer.MAX_VALUE;
  }

  @Override
  public final void run() {
    // Done lazily on the first run: 5000 becomes 2000 and -3500 becomes -2000, while 800 is kept.
    // From 2000 the speed falls by 20 per run, so it takes 99 moving frames before the stop
    // branch.
    if (this.velocity == Integer.MAX_VALUE) {
      if (Math.abs(this.initialVelocity) > 2000.0f) {
        this.velocity = (this.initialVelocity > 0.0f) ? 2000.0f : -2000.0f;
      } else {
        this.velocity = this.initialVelocity;
      }
    }

    if (Math.abs(this.velocity) >= 0.0f && Math.abs(this.velocity) <= 20.0f) {
      this.wheelView.cancelFuture();
      this.wheelView.getHandler().sendEmptyMessage(2000);
    } else {
      // Truncated to whole pixels: speed 150 moves 1 px, while speeds between 20 and 100 move 0 px
      // but still count down.
      int i = (int) (this.velocity / 100.0F);

      float totalScrollY = this.wheelView.getTotalScrollY();
      // Subtracting means a positive velocity lowers totalScrollY.
      this.wheelView.setTotalScrollY(totalScrollY - (float) i);

      if (!this.wheelView.isLoop()) {
        float itemHeight = this.wheelView.getItemHeight();
        // Scroll limits in pixels relative to the initial item. For example, 10 items,
        // initPosition 3 and itemHeight 50 give top -150 and bottom 300.
        float top = (-this.wheelView.getInitPosition()) * itemHeight;
        float bottom = (float) (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;

        // Within a quarter item of an edge, that limit is moved to the position before this step
        // (totalScrollY + i). When the step went toward that edge, the check below then puts the
        // wheel back where it was.
        if (this.wheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
          top = this.wheelView.getTotalScrollY() + (float) i;
        } else if (this.wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
          bottom = this.wheelView.getTotalScrollY() + (float) i;
        }

        // bounce back when the edge is reached
        if (this.wheelView.getTotalScrollY() <= top) {
          // After the decay below this becomes 20, so the next run stops without moving and hands
          // over to the smooth scroll.
          this.velocity = 40.0F;
          this.wheelView.setTotalScrollY((int) top);
        } else if (this.wheelView.getTotalScrollY() >= bottom) {
          this.wheelView.setTotalScrollY((int) bottom);
          this.velocity = -40.0F;
        }
      }

      // Moves the speed 20 toward zero from either side, for example -300 becomes -280 and 300
      // becomes 280.
      if (this.velocity < 0.0f) {
        this.velocity += 20.0f;
      } else {
        this.velocity -= 20.0f;
      }

      this.wheelView.getHandler().sendEmptyMessage(1000);
    }
  }
}
