package unnamed;

import org.json.JSONException;

/**
 * Answer to the update check: the newer version's name, size and download address.
 */
public final class UpdateResponse extends ApiResponse {
	public final String name;
	public final String size;
	public final String apkUrl;

	/**
	 * Missing fields read as empty strings, so the download address may be empty.
	 */
	public UpdateResponse(String text) throws JSONException {
		super(text);
		name = json.optString("Name");
		size = json.optString("Size");
		apkUrl = json.optString("ApkUrl");
	}
}
