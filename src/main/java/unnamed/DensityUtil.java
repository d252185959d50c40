package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Sizes on the screen, and of pictures.
 */
public final class DensityUtil {
	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 is 4.5,
		// plus 0.5 gives 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/**
	 * The width to ask of an image shown in maxWidth: its own width when keepSmaller and it is
	 * known and narrower, else maxWidth.
	 */
	public static int fitWidth(int maxWidth, int width, boolean keepSmaller) {
		return keepSmaller && width > 0 && width < maxWidth ? width : maxWidth;
	}

	/** Whether a network is there to load pages from. */
	public static boolean canProceed(Context context) {
		// getActiveNetworkInfo is null when no network is active; a network that exists but is not
		// connected counts as none too.
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	public static int getLayoutResId(Context context, String name) {
		// 0 when no layout has that name.
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	/** A short name for a text, e.g. for the cache file of a url. */
	public static String hash(String text) {
		// Different texts can share a hash code, so two urls can get one name.
		return Integer.toHexString(text.hashCode());
	}

	/** The picture scaled by the screen's density. */
	public static Bitmap scaleBitmap(Bitmap bitmap) {
		// Uses the system's density, not the context's: a 100 by 50 picture at density 2 becomes
		// 200 by 100.
		float density = Resources.getSystem().getDisplayMetrics().density;
		return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * density),
				(int) (bitmap.getHeight() * density), true);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Only a BitmapDrawable may be passed; any other drawable throws ClassCastException.
		return ((BitmapDrawable) drawable).getBitmap();
	}

	/** Whether the user is logged in to the shop; if not, the login page opens. */
	public static boolean checkLogin(Context context) {
		if (cn.ralrotra.client3063901.MyApplication.loginStatus != null) {
			return true;
		}
		ActionItem login = new ActionItem();
		login.actionType = 103;
		HtmlModeController.open(context, login, null);
		return false;
	}

	/** A price with two decimals, e.g. "12.5" as "12.50". */
	public static String formatPrice(String price) {
		// Locale.US keeps the decimal point a dot; a text that is not a number throws
		// NumberFormatException.
		return String.format(java.util.Locale.US, "%.2f", Double.parseDouble(price));
	}
}
