/*
 * Drives a timed scroll of a custom scroll view. While running is set and distance is non-zero,
 * each message scrolls the inner scroller and queues the next message 5 ms later. The loop stops
 * once either condition fails.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3063901.component.MyScrollViewTo;

public final class ScrollHandler extends Handler {
	private MyScrollViewTo scrollView;

	public ScrollHandler(MyScrollViewTo scrollView) {
		super();
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message message) {
		if((this.scrollView.distance != 0) && (this.scrollView.running)) {
			this.scrollView.distance = this.scrollView.speed;
			if(((this.scrollView.speed < 0) && (this.scrollView.distance > 0))
					|| ((this.scrollView.speed > 0) && (this.scrollView.distance < 0))) {
				this.scrollView.speed = 0;
			}

			// Only the vertical offset changes; x stays at 0.
			this.scrollView.scroller.scrollTo(0, this.scrollView.distance);
			this.sendEmptyMessageDelayed(0, 5);
			return;
		}
	}
}
