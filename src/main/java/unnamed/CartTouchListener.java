package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks the touched note row as the one whose field keeps the focus when the list is bound again.
 */
final class CartTouchListener implements View.OnTouchListener {
	private OrderCartAdapter adapter;
	private int position;

	CartTouchListener(OrderCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		adapter.selectedPosition = position;
		// Returns false so the touch still reaches the field and gives it the focus.
		return false;
	}
}
