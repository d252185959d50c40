package cn.ralrotra.client3063901.component;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * An image of a grid; a pressable one darkens while it is pressed.
 */
public class MyGridImageView extends ImageView {
	private final boolean pressable;

	public MyGridImageView(Context context, boolean pressable) {
		super(context);
		this.pressable = pressable;
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (pressable && isPressed()) {
			setColorFilter(Color.argb(80, 0, 0, 0));
		} else {
			clearColorFilter();
		}
	}
}
