package belvira.imageprocessing;

/**
 * The color channel that a command reads or changes.
 */
public enum RasterColorChannel {

	/**
	 * All channels, or the intensity where one value a pixel is needed.
	 */
	MASTER(0),

	RED(1),

	GREEN(2),

	BLUE(3);

	private int intValue;

	private RasterColorChannel(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
