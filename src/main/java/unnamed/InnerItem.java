package unnamed;

import java.io.Serializable;

/**
 * What an opened page carries along: the list of sibling pages, when it has one.
 */
public final class InnerItem implements Serializable {
	public final boolean hasPages;
	public final PageList pages;
	public final Object parent;

	/**
	 * Nothing is checked here, so pages may be null whatever hasPages says.
	 */
	public InnerItem(boolean hasPages, PageList pages, Object parent) {
		this.hasPages = hasPages;
		this.pages = pages;
		this.parent = parent;
	}
}
