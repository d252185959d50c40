package unnamed;

/**
 * A notice of new content: where it comes from, its text and what it opens.
 */
public final class AlarmInfo {
	/**
	 * A plain holder: the fields stay 0 or null until they are set.
	 */
	public int scId;
	public int softId;
	public long newLastId;
	public String newContent;
	public int pushType;
	public int pushId;
}
