/*
 * Maps eight compass directions to the codes EmbossBitmap takes, and back again. The constructor
 * of each constant adds it to a HashMap, and forValue looks codes up in that map, returning null
 * for a code that no constant carries.
 */
package belvira.imageprocessing.effects;

/**
 * The side from which EmbossCommand lights the image; the values are the codes EmbossBitmap takes.
 */
public enum EmbossCommandDirection {
	NORTH(DefineConstants.EMBOSS_N),
	NORTH_EAST(DefineConstants.EMBOSS_NE),
	EAST(DefineConstants.EMBOSS_E),
	SOUTH_EAST(DefineConstants.EMBOSS_SE),
	SOUTH(DefineConstants.EMBOSS_S),
	SOUTH_WEST(DefineConstants.EMBOSS_SW),
	WEST(DefineConstants.EMBOSS_W),
	NORTH_WEST(DefineConstants.EMBOSS_NW);

	private int intValue;
	private static java.util.HashMap<Integer, EmbossCommandDirection> mappings;
	/**
	 * The map is created on first use because enum constants are constructed before any static
	 * field initializer would run, so it must already exist when the first constant registers
	 * itself.
	 */
	private static java.util.HashMap<Integer, EmbossCommandDirection> getMappings() {
		if (mappings == null) {
			synchronized (EmbossCommandDirection.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, EmbossCommandDirection>();
				}
			}
		}
		return mappings;
	}

	private EmbossCommandDirection(int value) {
		intValue = value;
		EmbossCommandDirection.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static EmbossCommandDirection forValue(int value) {
		return getMappings().get(value);
	}
}
