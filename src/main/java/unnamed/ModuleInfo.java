package unnamed;

import java.io.Serializable;

/**
 * A module page as the server describes it.
 */
public final class ModuleInfo implements Serializable {
	public int backgroundColor;
	public String backgroundImage = "";
}
