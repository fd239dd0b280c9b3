package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/** 
* The SmoothEdgesCommand smooths edges of objects in an image.
* This command accepts a RasterImage as input and on the output, the current bitmap in RasterImage will be processed by this command
*/
public class SmoothEdgesCommand extends RasterCommand
{
	private int _amount;
	private int _threshold;
	
	/**
	 * The amount and threshold are passed to the native call unchanged; defaults are 50 and 0.
	 */
	private LtimgEfx _ltimgefx = new LtimgEfx();
	
	/**
	 * Creates a new SmoothEdgesCommand by setting the default values amount parameter to 50 and threshold to 0.
	 */
	public SmoothEdgesCommand()
	{
		_amount = 50;
		_threshold = 0;
	}
	
	/**
	 * Creates a new SmoothEdgesCommand with custom amount and threshold parameters.
	 * 
	 * @param amount Amount parameter.
	 * @param threshold Threshold parameter.
	 */
	public SmoothEdgesCommand(int amount, int threshold)
	{
		_amount = amount;
		_threshold = threshold;
	}

	/** {@copydoc RasterCommand.toString()} */
	@Override
	public String toString()
	{
		return "Smooth Edges"; //$NON-NLS-1$
	}
	
	/**
	  * Gets the Amount parameter.
	  */
	public int getAmount()
	{
		return _amount;
	}
	 
	/**
	 * Sets the Amount parameter.
	 */
	public void setAmount(int amount)
	{
		_amount = amount;
	}

	/**
	 * Gets the Threshold parameter.
	 */
	public int getThreshold()
	{
		return _threshold;
	}

	/**
	 * Sets the Threshold parameter.
	 */
	public void setThreshold(int threshold)
	{
		_threshold = threshold;
	}

	/** {@copydoc RasterCommand.runCommand()} */
	@Override
	protected int runCommand(RasterImage image, int bitmapHandle, int[] changedFlags)
	{
		int result = L_ERROR.SUCCESS.getValue();
		try
		{
			// The last argument, 0, is passed as the flags value.
			result = _ltimgefx.SmoothEdgesBitmap(bitmapHandle, _amount, _threshold, 0);
		}
		finally
		{
			image.updateCurrentBitmapHandle();
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		
		return result;
	}
}
