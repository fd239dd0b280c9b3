package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * The UserFilterCommand lets you apply your own custom filters.
 * This command accepts a RasterImage as input and on the output, the current bitmap in RasterImage will be processed by this command.
 */
public class UserFilterCommand extends RasterCommand
{
	private int _filterWidth;
	private int _filterHeight;
	/**
	 * Stored by reference; the caller's LeadPoint is read only when runCommand runs, and a null
	 * one throws NullPointerException there.
	 */
	private LeadPoint _centerPoint;
	private int _divisor;
	private int _offset;
	private UserFilterCommandType _type;
	/**
	 * Shared with the caller: the constructor, setMatrix and getMatrix neither copy nor check it
	 * against width and height.
	 */
	private int _matrix[];
	
	private LtimgEfx _ltimgefx = new LtimgEfx();
	
	/**
	 * Creates a new UserFilterCommand by setting all parameters to their default values.
	 */
	public UserFilterCommand()
	{
		// The default is a 3x3 box filter: nine weights of 1, center at the middle cell (1,1),
		// divisor 9 equal to the weight sum. Nine neighbors of value 90 give 810 divided by 9,
		// which is 90, so flat areas keep their value.
		_filterWidth = 3;
		_filterHeight = 3;
		_centerPoint = new LeadPoint(1,1);
		_divisor = 9;
		_offset = 0;
		_type = UserFilterCommandType.SUM;
		
		_matrix = new int[9];
		
		for(int i = 0;i<9;i++)
		{
			_matrix[i] = 1;
		}
	}
	
	/**
	 * Creates a new UserFilterCommand and specifies the values of the filter, center point, divisor, offset, type and matrix.
	 * 
	 * @param filterWidth The width of the filter matrix.
	 * @param filterHeight The height of the filter matrix.
	 * @param centerPoint The center point of the filter.
	 * @param divisor Divides the resulting filtered pixel by this value.
	 * @param offset Adds the resulting filtered pixel by this value.
	 * @param type The command type.
	 * @param matrix The filter matrix values.
	 * 
	 * @see UserFilterCommandType
	 */
	public UserFilterCommand(int filterWidth, int filterHeight, LeadPoint centerPoint, int divisor, int offset, UserFilterCommandType type, int[] matrix)
	{
		_filterWidth = filterWidth;
		_filterHeight = filterHeight;
		_centerPoint = centerPoint;
		_divisor = divisor;
		_offset = offset;
		_type = type;
		_matrix = matrix;
	}
	
	/**
	 * Gets the width of the filter matrix.
	 */
	public int getFilterWidth()
	{
		return _filterWidth;
	}
	
	/**
	 * Sets the width of the filter matrix.
	 */
	public void setFilterWidth(int value)
	{
		_filterWidth = value;
	}
	
	/**
	 * Gets the height of the filter matrix.
	 */
	public int getFilterHeight()
	{
		return _filterHeight;
	}
	
	/**
	 * Sets the height of the filter matrix.
	 */
	public void setFilterHeight(int value)
	{
		_filterHeight = value;
	}
	
	/**
	 * Gets the center point of the filters.
	 */
	public LeadPoint getCenterPoint()
	{
		return _centerPoint;
	}
	
	/**
	 * Sets the center point of the filters.
	 */
	public void setCenterPoint(LeadPoint value)
	{
		_centerPoint = value;
	}
	
	/**
	 * Gets the divisor of the filter matrix used to divide the result of the spatial convolution.
	 */
	public int getDivisor()
	{
		return _divisor;
	}
	
	/**
	 * Sets the divisor of the filter matrix used to divide the result of the spatial convolution.
	 */
	public void setDivisor(int value)
	{
		_divisor = value;
	}
	
	/**
	 * Gets the amount of filtered value that is added to the result of the spatial convolution of the neighborhood.
	 */
	public int getOffset()
	{
		return _offset;
	}
	
	/**
	 * Sets the amount of filtered value that is added to the result of the spatial convolution of the neighborhood.
	 */
	public void setOffset(int value)
	{
		_offset = value;
	}
	
	/**
	 * Gets the command type to specify whether it should perform sum filtering.
	 * @see UserFilterCommandType
	 */
	public UserFilterCommandType getType()
	{
		return _type;
	}
	
	/**
	 * Sets the command type to specify whether it should perform sum filtering.
	 * @see UserFilterCommandType
	 */
	public void setType(UserFilterCommandType value)
	{
		_type = value;
	}
	
	/**
	 * Gets the filter matrix values.
	 */
	public int[] getMatrix()
	{
		return _matrix;
	}
	
	/**
	 * Sets the filter matrix values.
	 */
	public void setMatrix(int[] value)
	{
		_matrix = value;
	}
	
	/** {@copydoc RasterCommand.toString()} */
	@Override
	public String toString()
	{
		return "User Filter"; //$NON-NLS-1$
	}
	
	
	/** {@copydoc RasterCommand.runCommand()} */
	@Override
	protected int runCommand(RasterImage image, int bitmapHandle, int[] changedFlags)
	{
		int result = L_ERROR.SUCCESS.getValue();
		try
		{
			// Rebuilt on each run from the current fields, so setter changes apply to the next
			// run.
			UserFilter filter = new UserFilter();
			filter._ufltWidth = _filterWidth;
			filter._ufltHeight = _filterHeight;
			filter._ufltCenterX = _centerPoint.getX();
			filter._ufltCenterY = _centerPoint.getY();
			filter._ufltDivisor = _divisor;
			filter._nfltOffset = _offset;
			// The type travels to the native filter as its flag number; a null type throws
			// NullPointerException here.
			filter._ufltFlag = _type.getValue();
			
			// The last argument, 0, is passed as the flags value.
			result = _ltimgefx.UserFilterBitmap(bitmapHandle, filter, _matrix, 0);
		}
		finally
		{
			image.updateCurrentBitmapHandle();
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		
		return result;
	}
}
