package unnamed;

import org.json.JSONException;

/**
 * The answer to a sent evaluation.
 */
public final class SubmitResponse extends ApiResponse {
	public SubmitResponse(String text) throws JSONException {
		super(text);
	}
}
