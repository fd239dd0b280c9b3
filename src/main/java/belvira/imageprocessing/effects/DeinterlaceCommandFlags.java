/*
 * Enum view of the DEINTERLACE_ constants plus NONE (0), with a reverse lookup from int to
 * constant.
 */
package belvira.imageprocessing.effects;

public enum DeinterlaceCommandFlags {
	NONE(0),
	ODD(DefineConstants.DEINTERLACE_ODD),
	EVEN(DefineConstants.DEINTERLACE_EVEN),
	SMOOTH(DefineConstants.DEINTERLACE_SMOOTH),
	NORMAL(DefineConstants.DEINTERLACE_NORMAL);

	private int intValue;
	private static java.util.HashMap<Integer, DeinterlaceCommandFlags> mappings;
	private static java.util.HashMap<Integer, DeinterlaceCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (DeinterlaceCommandFlags.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, DeinterlaceCommandFlags>();
				}
			}
		}
		return mappings;
	}

	/**
	 * An enum constructor may not read a non-constant static field directly, so registration goes
	 * through getMappings, which creates the map while the constants are being built.
	 */
	private DeinterlaceCommandFlags(int value) {
		intValue = value;
		DeinterlaceCommandFlags.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Only single flag values are registered, so a combined word such as 34 returns null.
	 */
	public static DeinterlaceCommandFlags forValue(int value) {
		return getMappings().get(value);
	}
}
