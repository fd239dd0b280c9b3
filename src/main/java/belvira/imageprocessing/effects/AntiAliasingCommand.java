package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * The AntiAliasingCommand class represents the Anti Aliasing functionality. The
 * Anti Aliasing command averages edge pixels based on their current values and
 * the values of the surrounding pixels, within an area defined by the dimension
 * parameter. Since this command does not alter gray scale images, it can be
 * used with images containing gray shades to smooth edges.
 */
public class AntiAliasingCommand extends RasterCommand {

	private int _threshold;
	private int _dimension;
	private AntiAliasingCommandType _filter;

	private LtimgEfx _ltimgefx = new LtimgEfx();

	/**
	 * Defaults: threshold 5, dimension 5, and the any-orientation filter TYPE1.
	 */
	public AntiAliasingCommand() {
		_threshold = 5;
		_dimension = 5;
		_filter = AntiAliasingCommandType.TYPE1;
	}

	/**
	 * Creates a new instance of the AntiAliasingCommand class.
	 * <p>
	 * The default values are:<br>
	 * Threshold = 5<br>
	 * Dimension = 5<br>
	 * Filter = Type 1
	 * 
	 * @param threshold
	 *            Determines which color edges the anti-aliasing algorithm will
	 *            be applied to. A Threshold value of 0 will apply the
	 *            anti-aliasing algorithm to black edges only. A Threshold value
	 *            of 255 will apply the anti-aliasing algorithm to every edge in
	 *            the image.
	 * @param dimension
	 *            Defines the dimension (x & y) of the sliding window used to
	 *            detect an edge. The larger the dimension value, the more
	 *            noticeable the changes to the image. Very high dimension
	 *            values may cause the filter to work too slowly for practical
	 *            use. This value defaults to 5
	 * @param filter
	 *            Determines the algorithm used to identify and correct for
	 *            edge-pixels. Type 1 applies the anti-aliasing algorithm to
	 *            edges with any orientation. Type 2 applies the anti-aliasing
	 *            algorithm to horizontal, vertical and both diagonals (45 and
	 *            135). Type 3 applies the anti-aliasing algorithm to horizontal
	 *            and vertical edges. Type 4 applies the anti-aliasing algorithm
	 *            to diagonal edges (45 and 135). Type 5 applies the
	 *            anti-aliasing algorithm to horizontal edges only. Type 6
	 *            applies the anti-aliasing algorithm to vertical edges only.
	 */
	public AntiAliasingCommand(int threshold, int dimension, AntiAliasingCommandType filter) {
		// Values are stored unchecked. A negative threshold or dimension is rejected only when the
		// command runs.
		_threshold = threshold;
		_dimension = dimension;
		_filter = filter;
	}

	/**
	 * Determines which color edges the anti-aliasing algorithm will be applied
	 * to. A Threshold value of 0 will apply the anti-aliasing algorithm to
	 * black edges only. A Threshold value of 255 will apply the anti-aliasing
	 * algorithm to every edge in the image.
	 * 
	 * If this value is set to less than 0 then the command returns an invalid
	 * parameter error.
	 */
	public int getThreshold() {
		return _threshold;
	}

	/**
	 * Determines which color edges the anti-aliasing algorithm will be applied
	 * to. A Threshold value of 0 will apply the anti-aliasing algorithm to
	 * black edges only. A Threshold value of 255 will apply the anti-aliasing
	 * algorithm to every edge in the image.
	 * 
	 * If this value is set to less than 0 then the command returns an invalid
	 * parameter error.
	 * 
	 * @see #getThreshold()
	 */
	public void setThreshold(int threshold) {
		_threshold = threshold;
	}

	/**
	 * The dimension (x & y) of the sliding window used to detect an edge. The
	 * larger the dimension value, the more noticeable the changes to the image.
	 * Very high dimension values may cause the filter to work too slowly for
	 * practical use.
	 * 
	 * If this value is set to less than 0 then the command returns an invalid
	 * parameter error.
	 * <p>
	 * This field defaults to 5
	 */
	public int getDimension() {
		return _dimension;
	}

	/**
	 * The dimension (x & y) of the sliding window used to detect an edge. The
	 * larger the dimension value, the more noticeable the changes to the image.
	 * Very high dimension values may cause the filter to work too slowly for
	 * practical use.
	 * 
	 * If this value is set to less than 0 then the command returns an invalid
	 * parameter error.
	 * <p>
	 * This field defaults to 5
	 * 
	 * @see #getDimension()
	 */
	public void setDimension(int dimension) {
		_dimension = dimension;
	}

	/**
	 * Determines the algorithm used to identify and correct for edge-pixels.
	 * Type 1 applies the anti-aliasing algorithm to edges with any orientation.
	 * Type 2 applies the anti-aliasing algorithm to horizontal, vertical and
	 * both diagonals (45 and 135). Type 3 applies the anti-aliasing algorithm
	 * to horizontal and vertical edges. Type 4 applies the anti-aliasing
	 * algorithm to diagonal edges (45 and 135). Type 5 applies the
	 * anti-aliasing algorithm to horizontal edges only. Type 6 applies the
	 * anti-aliasing algorithm to vertical edges only.
	 */
	public AntiAliasingCommandType getFilter() {
		return _filter;
	}

	/**
	 * Determines the algorithm used to identify and correct for edge-pixels.
	 * Type 1 applies the anti-aliasing algorithm to edges with any orientation.
	 * Type 2 applies the anti-aliasing algorithm to horizontal, vertical and
	 * both diagonals (45 and 135). Type 3 applies the anti-aliasing algorithm
	 * to horizontal and vertical edges. Type 4 applies the anti-aliasing
	 * algorithm to diagonal edges (45 and 135). Type 5 applies the
	 * anti-aliasing algorithm to horizontal edges only. Type 6 applies the
	 * anti-aliasing algorithm to vertical edges only.
	 * 
	 * @see #getFilter()
	 */
	public void setFilter(AntiAliasingCommandType filter) {
		_filter = filter;
	}

	@Override
	public String toString() {
		return "Anti-Aliasing";
	}

	@Override
	protected int runCommand(RasterImage image, int bitmapHandle, int[] changedFlags) {
		int code = L_ERROR.SUCCESS.getValue();
		try {
			// A negative threshold or dimension returns ERROR_INV_PARAMETER without calling the
			// native filter, and zero passes both checks. Both checks yield the same code, so
			// their order is not visible to the caller.
			if (_threshold < 0)
				code = L_ERROR.ERROR_INV_PARAMETER.getValue();
			else if (_dimension < 0)
				code = L_ERROR.ERROR_INV_PARAMETER.getValue();
			else
				code = _ltimgefx.AntiAliasBitmap(bitmapHandle, _threshold, _dimension, _filter.getValue(), 0);
		} finally {
			// This is set in finally, so DATA is flagged even when a parameter check failed and
			// the bitmap was never passed on.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return code;
	}
}
