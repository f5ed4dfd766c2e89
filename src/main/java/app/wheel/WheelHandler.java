/*
 * Runs wheel work on this handler's looper for the scroll tasks, which only send message codes.
 * 1000 redraws the wheel, 2000 starts a fling-type smooth scroll, and 3000 reports the selected
 * item; any other code is ignored.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelHandler extends Handler {

  private final WheelView wheelView;

  public WheelHandler(WheelView wheelView) {
    this.wheelView = wheelView;
  }

  @Override
  public final void handleMessage(Message message) {
    int what = message.what;

    if (what != 1000) {
      if (what != 2000) {
        if (what == 3000) {
          this.wheelView.onItemSelected();
        }
      } else {
        this.wheelView.smoothScroll(WheelView.ACTION.FLING);
      }
    } else {
      this.wheelView.invalidate();
    }
  }
}
