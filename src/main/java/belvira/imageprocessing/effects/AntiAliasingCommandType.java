package belvira.imageprocessing.effects;

/**
 * Numeric values 0 to 5 are the filter codes AntiAliasingCommand passes on.
 */
public enum AntiAliasingCommandType {

	/**
	 * Anti-aliasing algorithm applied to edges with any orientation.
	 */
	TYPE1(0),

	/**
	 * Anti-aliasing algorithms applied to horizontal, vertical and both
	 * diagonals (45 and 135).
	 */
	TYPE2(1),

	/**
	 * Anti-aliasing algorithm applied to horizontal and vertical edges.
	 */
	TYPE3(2),

	/**
	 * Anti-aliasing algorithm applied to diagonal edges (45 and 135).
	 */
	DIAGONAL(3),

	/**
	 * Anti-aliasing algorithm applied to horizontal edges only.
	 */
	HORIZONTAL(4),

	/**
	 * Anti-aliasing algorithm applied to vertical edges only.
	 */
	VERTICAL(5);

	private int intValue;
	private static java.util.HashMap<Integer, AntiAliasingCommandType> mappings;

	/**
	 * The map is created lazily because enum constants are constructed before any static
	 * initializer runs. An initializer on mappings would run afterwards and replace the filled map
	 * with an empty one.
	 */
	private static java.util.HashMap<Integer, AntiAliasingCommandType> getMappings() {
		if (mappings == null) {
			synchronized (AntiAliasingCommandType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, AntiAliasingCommandType>();
				}
			}
		}
		return mappings;
	}

	private AntiAliasingCommandType(int value) {
		intValue = value;
		AntiAliasingCommandType.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Returns null for a value that no constant carries.
	 */
	public static AntiAliasingCommandType forValue(int value) {
		return getMappings().get(value);
	}
}
