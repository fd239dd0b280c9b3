/*
 * Names eight predefined binary filters by int code; BinaryFilterCommand passes the code to
 * GetPredefinedBinaryFilter to fetch the filter's dimension, maximum flag and matrix.
 */
package belvira.imageprocessing.effects;

public enum BinaryFilterCommandPredefined {

	EROSION_OMNI_DIRECTIONAL(0),

	EROSION_HORIZONTAL(1),

	EROSION_VERTICAL(2),

	EROSION_DIAGONAL(3),

	DILATION_OMNI_DIRECTIONAL(4),

	DILATION_HORIZONTAL(5),

	DILATION_VERTICAL(6),

	DILATION_DIAGONAL(7);

	private int intValue;
	private static java.util.HashMap<Integer, BinaryFilterCommandPredefined> mappings;

	private static java.util.HashMap<Integer, BinaryFilterCommandPredefined> getMappings() {
		if (mappings == null) {
			synchronized (BinaryFilterCommandPredefined.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, BinaryFilterCommandPredefined>();
				}
			}
		}
		return mappings;
	}

	/**
	 * Registration goes through getMappings because an enum constructor may not read a
	 * non-constant static field directly; forValue returns null for any code outside 0 to 7.
	 */
	private BinaryFilterCommandPredefined(int value) {
		intValue = value;
		BinaryFilterCommandPredefined.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static BinaryFilterCommandPredefined forValue(int value) {
		return getMappings().get(value);
	}
}
