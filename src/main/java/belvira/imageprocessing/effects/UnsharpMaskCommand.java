package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/** 
 * The UnsharpMaskCommand performs an unsharp mask on an image.
 * This command accepts a RasterImage as input and on the output, the current bitmap in RasterImage will be processed by this command
 * @see UnsharpMaskCommandColorType
 */
public class UnsharpMaskCommand extends RasterCommand
{
	private int _amount;
	private int _radius;
	private int _threshold;
	/**
	 * May be NONE; the stored value is kept, so getColorType still returns NONE after a run.
	 */
	private UnsharpMaskCommandColorType _colorType;
	private LtimgEfx _ltimgefx = new LtimgEfx();
	
	/**
	 * Creates a new UnsharpMaskCommand by setting the default values amount to 10, radius to 100, threshold to 0 and ColorType to UnsharpMaskCommandColorType.RGB.
	 */
	public UnsharpMaskCommand()
	{
		// Defaults: amount 10, radius 100, threshold 0, RGB.
		_amount = 10;
		_radius = 100;
		_threshold = 0;
		_colorType = UnsharpMaskCommandColorType.RGB;
	}
	
	/**
	 * By setting the values amount, radius, threshold and color type parameters, a new UnsharpMaskCommand is created.
	 * 
	 * @param amount Amount parameter in percentile.
	 * @param radius Radius parameter.
	 * @param threshold Threshold parameter.
	 * @param colorType The color type used for this command
	 * @see UnsharpMaskCommandColorType
	 */
	public UnsharpMaskCommand(int amount, int radius, int threshold, UnsharpMaskCommandColorType colorType)
	{
		_amount = amount;
		_radius = radius;
		_threshold = threshold;
		_colorType = colorType;
	}
	
	/**
	 * Amount parameter in percentile.
	 */
	public int getAmount()
	{
		return _amount;
	}
	
	/**
	 * Sets the Amount parameter in percentile.
	 */
	public void setAmount(int amount)
	{
		_amount = amount;
	}
	
	/**
	 * Radius parameter.
	 */
	public int getRadius()
	{
		return _radius;
	}
	
	/**
	 * Sets the Radius parameter.
	 */
	public void setRadius(int radius)
	{
		_radius = radius;
	}
	
	/**
	 * Threshold parameter.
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
	
	/**
	 * Gets the color type to use for the end format.
	 * @see UnsharpMaskCommandColorType
	 */
	public UnsharpMaskCommandColorType getColorType()
	{
		return _colorType;
	}

	/**
	 * Sets the color type to use for the end format.
	 * @see UnsharpMaskCommandColorType
	 */
	public void setColorType(UnsharpMaskCommandColorType value)
	{
		_colorType = value;
	}

	/** {@copydoc RasterCommand.toString()} */
	@Override
	public String toString()
	{
		return "Unsharp Mask"; //$NON-NLS-1$
	}

	/** {@copydoc RasterCommand.runCommand()} */
	@Override
	protected int runCommand(RasterImage image, int bitmapHandle, int[] changedFlags)
	{
		int result = L_ERROR.SUCCESS.getValue();
		try
		{
			// NONE is swapped for RGB only in this local copy, so the native call never receives
			// 0. A null color type passes the check and throws NullPointerException at getValue.
			UnsharpMaskCommandColorType colorType = _colorType; 
			if(_colorType == UnsharpMaskCommandColorType.NONE)
				colorType = UnsharpMaskCommandColorType.RGB;
			
			// Amount, radius and threshold go to the native call exactly as stored.
			result = _ltimgefx.UnsharpMaskBitmap(bitmapHandle, _amount, _radius, _threshold, colorType.getValue());
		}
		finally
		{
			image.updateCurrentBitmapHandle();
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		
		return result;
	}
}
