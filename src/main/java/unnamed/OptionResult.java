package unnamed;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * The options of a catalogue for a chosen value.
 */
public final class OptionResult extends ApiResponse {
	public final ArrayList options;

	public OptionResult(String text) throws JSONException {
		super(text);
		// A missing Options key passes null to ListOption.list.
		options = ListOption.list(json.optJSONArray("Options"));
	}
}
