package belvira;

/**
 * Bits that a command sets in its changed-flags array to say what it changed in an image.
 */
public final class RasterImageChangedFlags {

	/**
	 * The pixel data changed.
	 */
	public static final int DATA = 0x0001;

	private RasterImageChangedFlags() {
	}
}
