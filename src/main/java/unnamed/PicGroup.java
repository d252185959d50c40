package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pictures that belong together: an album of the phone, or the stored sizes of a sent picture.
 */
public final class PicGroup implements Serializable {
	/**
	 * The list itself is never replaced; only its entries change.
	 */
	public final ArrayList pics = new ArrayList();
}
