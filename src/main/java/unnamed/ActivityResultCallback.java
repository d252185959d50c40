package unnamed;

import android.content.Intent;

/**
 * Receives the results of the activities that a page starts.
 */
public interface ActivityResultCallback {
	/**
	 * Receives the request code that the page started the activity with.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
