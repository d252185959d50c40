package cn.ralrotra.client3063901.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ModuleConfig;

/**
 * A text cell of a module, framed in the divider colour of its module's style.
 */
public class FrameTextView extends TextView {
	private final Paint framePaint = new Paint();

	public FrameTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		// Colour 0, fully transparent, means no frame until applyStyle sets a colour.
		framePaint.setColor(0);
	}

	/** kind 1 is a detail text, 2 a title, which is bold. */
	public void applyStyle(ModuleConfig config, int kind, ModulePageLayout.ColorScheme scheme) {
		if (kind == 2) {
			setTypeface(Typeface.DEFAULT_BOLD);
		}
		// dividerStyle 0 keeps the cell unframed; 1 takes the scheme's alternate colour, and any
		// other value the usual one.
		if (config.dividerStyle != 0) {
			framePaint.setColor(config.dividerStyle == 1 ? scheme.dividerColorAlt : scheme.dividerColor);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// no colour, no frame
		if (framePaint.getColor() != 0) {
			// Right and bottom are inset by 1, so the hairline stroke lands on the view's last
			// pixel column and row.
			canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, framePaint);
		}
	}
}
