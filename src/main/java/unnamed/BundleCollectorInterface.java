package unnamed;

import android.os.Bundle;

/**
 * Puts a page's entered values into a bundle.
 */
public interface BundleCollectorInterface {
	/**
	 * Writes into the caller's bundle rather than returning a new one.
	 */
	void collect(Bundle bundle);
}
