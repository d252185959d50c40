package unnamed;

import org.json.JSONException;

/**
 * Answer to a new receiver address: the id that the server gave it.
 */
public final class AddressSaveResult extends ApiResponse {
	public final int id;

	public AddressSaveResult(String text) throws JSONException {
		super(text);
		// A missing ReceiverID gives 0.
		id = json.optInt("ReceiverID");
	}
}
