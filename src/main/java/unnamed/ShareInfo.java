package unnamed;

import java.io.Serializable;

/**
 * What a page offers to share.
 */
public final class ShareInfo implements Serializable {
	/**
	 * Set once at construction; no other share data is held.
	 */
	public final String title;

	public ShareInfo(String title) {
		this.title = title;
	}
}
