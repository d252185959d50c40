package unnamed;

import java.io.Serializable;

/**
 * The state of an order, as the server names it.
 */
public final class OrderState implements Serializable {
	private final String text;

	public OrderState(String text) {
		// Kept as given; it is "" when StateText is missing.
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
