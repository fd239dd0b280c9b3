/*
 * Enum view of the fill-mode and tiling values that make up the displacement flag word, with a
 * reverse lookup from int.
 */
package belvira.imageprocessing.effects;

public enum DisplacementCommandFlags {
	COLOR(DefineConstants.FILL_CLR),
	REPEAT(DefineConstants.FILL_RPT),
	NO_CHANGE(DefineConstants.FILL_NOCHG),
	WRAP_AROUND(DefineConstants.FILL_WRAP),
	/**
	 * TILE shares 0 with COLOR and is constructed later, so its registration replaces COLOR's and
	 * forValue(0) returns TILE.
	 */
	TILE(DefineConstants.DSPL_TILE),
	STRETCH_TO_FIT(DefineConstants.DSPL_STRETCH);
	private int intValue;
	private static java.util.HashMap<Integer, DisplacementCommandFlags> mappings;
	private static java.util.HashMap<Integer, DisplacementCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (DisplacementCommandFlags.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, DisplacementCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private DisplacementCommandFlags(int value) {
		intValue = value;
		DisplacementCommandFlags.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static DisplacementCommandFlags forValue(int value) {
		return getMappings().get(value);
	}
}
