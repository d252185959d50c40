package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A list of actions that open together, one page each.
 */
public final class PageList implements Serializable {
	/**
	 * A raw list: nothing here checks the type of what is added.
	 */
	public ArrayList items = new ArrayList();
}
