package belvira;

/**
 * A color given by its red, green and blue values, each 0 to 255.
 */
public class RasterColor {

	private int _r;
	private int _g;
	private int _b;

	/**
	 * Creates a color from its red, green and blue values.
	 */
	public RasterColor(int r, int g, int b) {
		_r = r;
		_g = g;
		_b = b;
	}

	/**
	 * Gets the red value.
	 */
	public int getR() {
		return _r;
	}

	/**
	 * Gets the green value.
	 */
	public int getG() {
		return _g;
	}

	/**
	 * Gets the blue value.
	 */
	public int getB() {
		return _b;
	}
}
