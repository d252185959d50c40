package unnamed;

import android.content.Context;

/**
 * Resource look-ups by name.
 */
public final class DisplayUtil {
	/** The id of the drawable of that name, 0 when there is none. */
	public static int getDrawableId(Context context, String name) {
		// getIdentifier looks the name up at run time, slower than an R constant.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
