package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop user as the server describes them: name, phone, avatar, level and score; for the user's
 * own info also the entries of their page (items: actions) and a section of dynamics.
 */
public final class ShopUserInfo implements Serializable {
	public final int id;
	public final String name;
	public final String phone;
	public final String avatarUrl;
	public final String bannerUrl;
	public final int level;
	public final int score;
	public final ArrayList items = new ArrayList();
	public final Section section;

	public ShopUserInfo(JSONObject json) {
		id = json.optInt("ID");
		name = json.optString("Name");
		phone = json.optString("Phone");
		avatarUrl = json.optString("AvatarUrl");
		bannerUrl = json.optString("BannerUrl");
		level = json.optInt("Level");
		score = json.optInt("Score");
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Entries are read with optJSONObject, so an entry that is not an object is passed on
			// as null instead of throwing.
			items.add(new ActionItem(array.optJSONObject(i)));
		}
		// Null when there is no "Section"; a present value that is not an object is passed on as
		// null.
		section = json.has("Section") ? new Section(json.optJSONObject("Section")) : null;
	}

	/** A titled list of dynamics. */
	public static final class Section implements Serializable {
		public final String title;
		public final ArrayList items = new ArrayList();

		Section(JSONObject json) {
			title = json.optString("Title");
			JSONArray array = json.optJSONArray("Items");
			// A missing "Items" leaves the dynamics empty; entries that are not objects are passed
			// on as null.
			for (int i = 0; array != null && i < array.length(); i++) {
				items.add(new FriendDynamicItem(array.optJSONObject(i)));
			}
		}
	}
}
