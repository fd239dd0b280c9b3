package belvira.imageprocessing.effects;

import android.util.FloatMath;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * The BinaryFilterCommand represents the Binary functionality. Binary filters
 * are often used to reduce noise in bi-tonal images, They also are used to
 * remove small objects from an image.
 * <p>
 * You can use BinaryFilterCommandPredefined enumeration to choose one of the
 * predefined filters, or you can design your own filter.
 * <p>
 * In the predefined filter The filter can be omni-directional, horizontal,
 * vertical, or diagonal, and the values for each position in the convolution
 * matrix are defined.<br>
 * The following table lists the predefined filters.<br>
 * 
 * <pre>
	 Filter name					Dim.     mask    			max   Values
	EXP_OMNI					 3       GRAY    			Y     XXX010XXX
	EXP_HORZ					 3       GRAY    			Y     XXX000XXX
	EXP_VERT					 3       GRAY    			Y     XX0X0XXX0
	EXP_DIAG					 3       GRAY    			Y     0XX010X0X
	CON_OMNI					 3       GRAY    			N     XXX010XXX
	CON_HORZ					 3       GRAY    			N     XXX000XXX
	CON_VERT					 3       GRAY    			N     XX0X0XXX0
	CON_DIAG					 3       GRAY    			N     0XX010X0X
	The expansion filters: (Dim>2 - max=TRUE)
	All cells are Don't Care (ignored during matching) unless they are specified to be True via the array of values.
	Erosion: all the true cells must be True during the match.
	The convolution filters: (Dim>2 - max=FALSE)
	All cells are gray (must not match during matching) unless they are specified to be True or False via the array of values.
	Erosion: the True cells must be True and the False cells must be False during the match.
 * </pre>
 * 
 * To design your own filter, you should specify the values of the square
 * matrix and an operator (minimum or maximum). The dimension of the matrix is
 * taken from the number of values in the one dimensional Matrix array.
 * <p>
 * The filter has an odd dimension of width and height. If the dimension value
 * is less than 3 (and Matrix is null) then no action is taken (The bitmap is
 * unchanged). If the filter width or height value is even, one is automatically
 * subtracted.<br>
 * To perform erosion, use a filter that is all True (or the cells ignored or
 * False outside of the inner octagon). To perform dilation, use a filter that
 * is all False (or the cells ignored or True outside of the inner octagon).
 * <p>
 * The height * width members of the Matrix determines the kernel size and what
 * pixels surrounding the current pixel are examined.A value of zero in the
 * Matrix parameter indicates that the cell will be ignored during the
 * calculation.A non-zero cell indicates a valid position in the filter.
 * <p>
 * Note the following:<br>
 * The kernel size must be odd (the filter values will be decremented by 1 if
 * the sizes aren't odd).<br>
 * The kernel cannot be smaller than 3x3.<br>
 * The kernel should contain only 1's and 0's (a value of 0 removes a pixel from
 * the match, a value of 1 matches the value exactly).<br>
 * The kernel cells can contain 2's if you want to ignore the pixel during the
 * match, but we recommend you use the 0 or 1 values listed above.<br>
 * 
 * @see BinaryFilterCommandPredefined
 */
public class BinaryFilterCommand extends RasterCommand {

	private boolean _maximum;
	private int _dimension;
	private int[] _matrix;
	private int _predefined;

	private LtimgEfx _ltimgefx = new LtimgEfx();

	/**
	 * Stores a private square copy, so later edits to the caller's array do not reach the filter.
	 * Null or empty input clears the matrix and sets dimension 0.
	 */
	private void SetMatrix(int[] matrix) {
		if (matrix == null || matrix.length == 0) {
			_dimension = 0;
			_matrix = null;
		} else {
			// the matrix is square; extra values beyond dimension * dimension are dropped
			_dimension = (int) FloatMath.sqrt(matrix.length);
			_matrix = new int[_dimension * _dimension];
			System.arraycopy(matrix, 0, _matrix, 0, _dimension * _dimension);
		}
	}

	public BinaryFilterCommand() {
		_maximum = false;
		_dimension = 0;
		_matrix = null;
		_predefined = -1;
	}

	/**
	 * Creates a new instance of the BinaryFilterCommand class with the
	 * specified predefined.
	 */
	public BinaryFilterCommand(BinaryFilterCommandPredefined predefined) {
		// predefined must be non-null.
		_predefined = predefined.getValue();
		_maximum = false;
		_dimension = 0;
		// This leaves room for a 3 by 3 kernel, the size listed for every predefined filter.
		// GetPredefinedBinaryFilter fills it along with the maximum flag and dimension.
		_matrix = new int[9];

		if (_predefined != -1) {
			BinaryFilter filter = new BinaryFilter();
			_ltimgefx.GetPredefinedBinaryFilter(_predefined, filter, _matrix);
			_maximum = filter._bfltMax;
			_dimension = filter._bfltDim;
		}
	}

	/**
	 * Creates a new instance of the BinaryFilterCommand class with the
	 * specified filtering method and matrix values.
	 */
	public BinaryFilterCommand(boolean maximum, int[] matrix) {
		// -1 marks a caller-supplied matrix rather than a predefined filter.
		_predefined = -1;
		_maximum = maximum;
		SetMatrix(matrix);
	}

	@Override
	public String toString() {
		return "Binary Filter";
	}

	/**
	 * Boolean value specifying the method used for filtering. A value of True
	 * indicates that MAXFILT erode method will be used. A value of False
	 * indicates the MINFILT dilate method will be used.
	 */
	public boolean getMaximum() {
		return _maximum;
	}

	/**
	 * Boolean value specifying the method used for filtering. A value of True
	 * indicates that MAXFILT erode method will be used. A value of False
	 * indicates the MINFILT dilate method will be used.
	 * 
	 * @see #getMaximum()
	 */
	public void setMaximum(boolean maximum) {
		_maximum = maximum;
	}

	/**
	 * Height in pixels of the filter. It is also the width in pixels of the
	 * filter.
	 */
	public int getDimension() {
		return _dimension;
	}

	/**
	 * filter values arranged from left to right and top to bottom. Each value
	 * determines whether it is included in the calculation, and whether it is
	 * True or False. If set to null the filter is an inner octagon.
	 */
	public int[] getMatrix() {
		// Returns the internal array, not a copy, so writing into it changes the kernel used by
		// the next run.
		return _matrix;
	}

	/**
	 * filter values arranged from left to right and top to bottom. Each value
	 * determines whether it is included in the calculation, and whether it is
	 * True or False. If set to null the filter is an inner octagon.
	 * 
	 * @see #getMatrix()
	 */
	public void setMatrix(int[] matrix) {
		// Dimension has no setter of its own; it always follows from the matrix length.
		SetMatrix(matrix);
	}

	@Override
	protected int runCommand(RasterImage image, int bitmapHandle, int[] changedFlags) {
		int code = L_ERROR.SUCCESS.getValue();
		try {
			// A fresh filter description is built on every run from the current maximum flag and
			// dimension. With no matrix, dimension 0 and a null matrix are sent.
			BinaryFilter filter = new BinaryFilter();

			filter._bfltMax = _maximum;
			filter._bfltDim = _dimension;

			code = _ltimgefx.BinaryFilterBitmap(bitmapHandle, filter, _matrix, 0);

		} finally {
			// This is set in finally, so DATA is flagged whatever the filter returns.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return code;
	}
}
