package unnamed;

import android.content.Context;

/**
 * Sizes on the screen.
 */
public final class DensityUtil {
	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/**
	 * The width to ask of an image shown in maxWidth: its own width when keepSmaller and it is
	 * known and narrower, else maxWidth.
	 */
	public static int fitWidth(int maxWidth, int width, boolean keepSmaller) {
		return keepSmaller && width > 0 && width < maxWidth ? width : maxWidth;
	}

	public static int getLayoutResId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}
}
