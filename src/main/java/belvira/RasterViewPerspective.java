package belvira;

/**
 * Where a bitmap's first row and column lie.
 */
public enum RasterViewPerspective {

	/**
	 * The first row is the top and the first column the left.
	 */
	TOP_LEFT(1);

	private int intValue;
	private static java.util.HashMap<Integer, RasterViewPerspective> mappings;

	private static java.util.HashMap<Integer, RasterViewPerspective> getMappings() {
		if (mappings == null) {
			synchronized (RasterViewPerspective.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, RasterViewPerspective>();
				}
			}
		}
		return mappings;
	}

	private RasterViewPerspective(int value) {
		intValue = value;
		RasterViewPerspective.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Returns null for a value that no constant carries.
	 */
	public static RasterViewPerspective forValue(int value) {
		return getMappings().get(value);
	}
}
