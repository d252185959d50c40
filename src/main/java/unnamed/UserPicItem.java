package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A user's picture, that opens the user's home page.
 */
public final class UserPicItem implements Serializable {
	public final long uid;
	public final String picUrl;

	public UserPicItem(JSONObject json) {
		// Read as long; a missing "UID" gives 0.
		uid = json.optLong("UID");
		picUrl = json.optString("PicUrl");
	}
}
