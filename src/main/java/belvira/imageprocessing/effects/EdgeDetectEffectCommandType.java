/*
 * Two-value enum mapping SOLID to 1 and SMOOTH to 0 via EDGE_SOLID and EDGE_SOFT, with a reverse
 * lookup from int.
 */
package belvira.imageprocessing.effects;

public enum EdgeDetectEffectCommandType {
	SOLID(DefineConstants.EDGE_SOLID),
	SMOOTH(DefineConstants.EDGE_SOFT);
	private int intValue;
	private static java.util.HashMap<Integer, EdgeDetectEffectCommandType> mappings;
	private static java.util.HashMap<Integer, EdgeDetectEffectCommandType> getMappings() {
		if (mappings == null) {
				synchronized (EdgeDetectEffectCommandType.class) {
					if (mappings == null) {
						mappings = new java.util.HashMap<Integer, EdgeDetectEffectCommandType>();
					}
				}
		}
		return mappings;
	}

 	/**
 	 * Registers through getMappings rather than a static initializer, because the enum constants
 	 * are built before any static field initializer would run.
 	 */
 	private EdgeDetectEffectCommandType(int value) {
 		intValue = value;
 		EdgeDetectEffectCommandType.getMappings().put(value, this);
 	}

 	public int getValue() {
 		return intValue;
 	}

    public static EdgeDetectEffectCommandType forValue(int value) {
        return getMappings().get(value);
    }
}
