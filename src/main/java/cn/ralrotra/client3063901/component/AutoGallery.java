package cn.ralrotra.client3063901.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A gallery that can be turned a picture on or back from any thread.
 */
public class AutoGallery extends Gallery {
	public AutoGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void scrollToNext() {
		turn(1);
	}

	public void scrollToPrevious() {
		turn(-1);
	}

	private void turn(final int step) {
		// The turn is posted to the view's thread, so callers may be on any thread.
		post(new Runnable() {
			@Override
			public void run() {
				int position = getSelectedItemPosition() + step;
				// Past either end nothing happens; the gallery does not wrap around.
				if (position >= 0 && position < getCount()) {
					setSelection(position);
				}
			}
		});
	}
}
