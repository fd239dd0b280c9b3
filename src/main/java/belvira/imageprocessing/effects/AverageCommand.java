package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * The AverageCommand class averages the values of the pixels around a center
 * pixel with the center pixel respectively replacing its value by the new
 * averaged value (if any).<br>
 * The averaging uses a square kernel with a length that is specified by the
 * Dimension property value.<br>
 * <p>
 * This command is useful for emphasizing large image areas containing almost
 * homogeneous color and intensity.
 */
public class AverageCommand extends RasterCommand {

	private int _dimension;

	private LtimgEfx _ltimgefx = new LtimgEfx();

	public AverageCommand() {
		// Dimension stays 0 until it is set.
		_dimension = 0;
	}

	/**
	 * Creates a new instance of the AverageCommand class with the specified
	 * dimension.
	 */
	public AverageCommand(int dimension) {
		_dimension = dimension;
	}

	@Override
	public String toString() {
		return "Average";
	}

	/**
	 * Dimension length (in each direction, x and y) of the square kernel used
	 * for averaging. Note that this value must be odd.<br>
	 * It must be in the range: [0.. 97]
	 */
	public int getDimension() {
		return _dimension;
	}

	/**
	 * Dimension length (in each direction, x and y) of the square kernel used
	 * for averaging. Note that this value must be odd.<br>
	 * It must be in the range: [0.. 97]
	 * 
	 * @see #getDimension()
	 */
	public void setDimension(int dimension) {
		_dimension = dimension;
	}

	@Override
	protected int runCommand(RasterImage image, int bitmapHandle, int[] changedFlags) {
		int code = L_ERROR.SUCCESS.getValue();
		try {
			// The dimension is passed unchecked; the documented odd value in 0 to 97 is not
			// verified on this side.
			code = _ltimgefx.AverageFilterBitmap(bitmapHandle, _dimension, 0);

		} finally {
			// This is set in finally, so DATA is flagged even when the filter returns an error.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return code;
	}
}
