/*
 * Chooses whether curve points form a smooth curve (code 0) or linear segments (code 1), and
 * forValue maps a code back to its constant.
 */
package belvira.imageprocessing.effects;

/**
 * Identifies the values to be used in the CurvePoints array.
 */
public enum CurvePointsType {
	/**
	 * Smooth curve
	 */
	CURVE(0),

	/**
	 * Linear segments
	 */
	LINEAR(1);

	private int intValue;
	private static java.util.HashMap<Integer, CurvePointsType> mappings;

	private static java.util.HashMap<Integer, CurvePointsType> getMappings() {
		if (mappings == null) {
			synchronized (CurvePointsType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, CurvePointsType>();
				}
			}
		}
		return mappings;
	}

	/**
	 * Each constant adds itself to the lazily created map as it is built, so forValue(1) yields
	 * LINEAR and forValue(2) yields null.
	 */
	private CurvePointsType(int value) {
		intValue = value;
		CurvePointsType.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static CurvePointsType forValue(int value) {
		return getMappings().get(value);
	}
}
