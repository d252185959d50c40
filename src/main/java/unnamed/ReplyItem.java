/*
 * Builds one comment or reply from the server's JSON. Every field uses an opt getter, so a missing
 * key gives 0, false or empty text instead of an exception.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment or reply: who wrote it, when, what, with its pictures; the server says whether the
 * user may delete it.
 */
public final class ReplyItem implements Serializable {
	public final long replyId;
	public final long parentId;
	public final long userId;
	public final String nickname;
	public final String avatarUrl;
	public final int gender;
	public final String time;
	public final String content;
	public final ArrayList images = new ArrayList();
	public final boolean canDelete;
	public final int likeCount;

	public ReplyItem(JSONObject json) {
		replyId = json.optLong("ID");
		parentId = json.optLong("ParentID");
		userId = json.optLong("UserID");
		nickname = json.optString("NickName");
		avatarUrl = json.optString("Avatar");
		gender = json.optInt("Gender");
		time = json.optString("Time");
		content = json.optString("Content");
		JSONArray array = json.optJSONArray("Images");
		// A missing Images array leaves images empty. Otherwise each entry is added in order as
		// text.
		for (int i = 0; array != null && i < array.length(); i++) {
			images.add(array.optString(i));
		}
		// Whether the user may delete is taken from the server for each reply, and is false when
		// the key is absent.
		canDelete = json.optBoolean("CanDelete");
		likeCount = json.optInt("LikeCount");
	}
}
