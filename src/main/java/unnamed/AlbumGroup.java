package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An album of the phone's pictures: its name, the ids of its pictures behind a first slot (the
 * camera's) and whether each is picked.
 */
public final class AlbumGroup implements Serializable {
	public String name;
	public final ArrayList photoIds = new ArrayList();
	/**
	 * One flag for each photo id, kept index for index with photoIds.
	 */
	public final ArrayList selectedStates = new ArrayList();
}
