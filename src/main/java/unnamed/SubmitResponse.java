package unnamed;

import org.json.JSONException;

/**
 * The answer to a sent evaluation or comment; for a comment, the comment as the server keeps it.
 */
public final class SubmitResponse extends ApiResponse {
	public final ReplyItem comment;

	public SubmitResponse(String text) throws JSONException {
		super(text);
		// Null for an evaluation or for any answer without a "Comment".
		comment = json.has("Comment") ? new ReplyItem(json.getJSONObject("Comment")) : null;
	}
}
