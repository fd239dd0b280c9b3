package belvira.imageprocessing.effects;

import android.util.FloatMath;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * The SpatialFilterCommand performs a spatial filter on an image.
 * This command accepts a RasterImage as input and on the output, the current bitmap in RasterImage will be processed by this command
 */
public class SpatialFilterCommand extends RasterCommand
{
	private int _divisor;

	private int _bias;

	private int _dimension;

	/**
	 * Holds dimension times dimension entries, or null when dimension is 0; getMatrix returns this
	 * array itself, so edits to it reach the next run.
	 */
	private int[] _matrix;

	private int _predefined;

	private LtimgEfx _ltimgefx = new LtimgEfx();
	
	/**
	 * Creates a new and empty SpatialFilterCommand
	 */
	public SpatialFilterCommand()
	{
		_divisor = 0;
		_bias = 0;
		_dimension = 0;
		// An empty command passes a null matrix and dimension 0 to the native filter unless
		// setMatrix is called first.
		_matrix = null;
		
		_predefined = -1;
	}

	/**
	 * Creates a new SpatialFilterCommand by using one of the predefined matrixes
	 */
	public SpatialFilterCommand(SpatialFilterCommandPredefined predefined)
	{
		// A null argument throws NullPointerException here.
		_predefined = predefined.getValue();

		_divisor = 0;
		_bias = 0;
		_dimension = 0;
		// Sized for a 3x3 kernel; the native call fills it and reports divisor, bias and dimension
		// through filter.
		_matrix = new int[9];

		if (_predefined != -1)
		{
			SpatialFilter filter = new SpatialFilter();
			_ltimgefx.GetPredefinedSpatialFilter(_predefined, filter, _matrix);
			
			_divisor = filter._fltDivisor;
			_bias = filter._fltBias;
			_dimension = filter._fltDim;
		}
	}

	/**
	 * Creates a new SpatialFilterCommand by using the specified parameters.
	 * @param divisor An integer value used to divide the result of the spatial convolution of the neighborhood and the kernel
	 * @param bias An integer value added to the result of the spatial convolution of the neighborhood and the kernel
	 * @param filterMatrix A single dimension array of the matrix values. The size of the array should be a perfect square; i.e. 3x3, 4x4, 5x5.
	 */
	public SpatialFilterCommand(int divisor, int bias, int[] filterMatrix)
	{
		_predefined = -1;
		
		_divisor = divisor;
		_bias = bias;
		SetMatrix(filterMatrix);
	}
	
	/**
	 * Copies the input, so later changes to the caller's array do not affect this command. A
	 * length that is not a perfect square is cut down: length 10 gives sqrt 3.16, dimension 3, and
	 * only the first 9 values are kept.
	 */
	private void SetMatrix(int[] value)
	{
		if (value == null || value.length == 0)
		{
			_dimension = 0;
			_matrix = null;
		}
		else
		{
			_dimension = (int)FloatMath.sqrt(value.length);
			_matrix = new int[_dimension * _dimension];
			System.arraycopy(value, 0, _matrix, 0, _dimension * _dimension);
		}
	}
	
	/**
	 * Specifies a Divisor value used to divide the result of the spatial convolution of the neighborhood and the kernel.
	 */
	public int getDivisor() 
	{
		return _divisor; 
	}

	/**
	 * Sets the Divisor used to divide the result of the spatial convolution.
	 */
	public void setDivisor(int value)
	{
		_divisor = value;
	}

	/** 
	 * Gets the Bias value added to the result of the spatial convolution of the neighborhood and the kernel.
	 */
	public int getBias()
	{
		return _bias;
	}

	/** 
	 * Sets the Bias value added to the result of the spatial convolution of the neighborhood and the kernel.
	 */
	public void setBias(int value)
	{
		_bias = value;
	}

	/**
	 * Gets the filter matrix dimension of the square filter matrix. The dimension is calculated from the square root of the actual matrix size. If the matrix is null or empty, the dimension is 0.
	 */
	public int getDimension()
	{
		return  _dimension;
	}

	/**
	 * Gets the matrix of the spatial filter that rolls over the entire image to create the transformed image. The size of the matrix must be a perfect square, for example: 3x3 (9), 4x4 (16), 5x5 (25).
	 */
	public int[] getMatrix()
	{
		return _matrix;
	}
	
	/** 
	 *	Sets the matrix of the spatial filter that rolls over the entire image to create the transformed image. The size of the matrix must be a perfect square, for example: 3x3 (9), 4x4 (16), 5x5 (25).
	 */
	public void setMatrix(int[] value)
	{
		SetMatrix(value);
	}

	/** {@copydoc RasterCommand.toString()} */
	@Override
	public String toString()
	{
		return "Spatial Filter"; //$NON-NLS-1$
	}

	/** {@copydoc RasterCommand.runCommand()} */
	protected int runCommand(RasterImage image, int bitmapHandle, int[] changedFlags)
	{
		int result = L_ERROR.SUCCESS.getValue();
		try
		{
			// Built fresh on each run from the current fields, so setter changes take effect on
			// the next run.
			SpatialFilter filter = new SpatialFilter();
			filter._fltDivisor = _divisor;
			filter._fltBias = _bias;
			filter._fltDim = _dimension;
			
			// The last argument, 0, is passed as the flags value.
			result = _ltimgefx.SpatialFilterBitmap(bitmapHandle, filter, _matrix, 0);
		}
		finally
		{
			image.updateCurrentBitmapHandle();
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		
		return result;
	}
}
