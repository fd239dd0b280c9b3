package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * The SharpenCommand sharpens an image of a bitmap image or the area selected on the image.
 * This command accepts a RasterImage as input and on the output, the current bitmap in RasterImage will be processed by this command
 */
public class SharpenCommand extends RasterCommand
{
	private int _sharpness;
	/**
	 * Each command owns its own native wrapper; the sharpness value is read from the field only
	 * when runCommand runs, so setSharpness after that has no effect on earlier results.
	 */
	private LtimgEfx _ltimgefx = new LtimgEfx();
	
	/**
	 * Creates a new SharpenCommand by setting the default sharpness value to 1.
	 */
	public SharpenCommand()
	{
		_sharpness = 1;
	}

	/**
	 * Creates a new SharpenCommand by setting the sharpness value.
	 * @param sharpness The sharpness value
	 */
	public SharpenCommand(int sharpness)
	{
		_sharpness = sharpness;
	}

	/**
	 * Returns the current sharpness value.
	 */
	public int getSharpness()
	{
		return _sharpness;
	}

	/**
	 * Sets the sharpness value.
	 * @param value The sharpness value
	 */
	public void setSharpness(int value)
	{
		_sharpness = value;
	}

	/** {@copydoc RasterCommand.toString()} */
	@Override
	public String toString()
	{
		return "Sharpen"; //$NON-NLS-1$
	}

	/** {@copydoc RasterCommand.runCommand()} */
	@Override
	protected int runCommand(RasterImage image, int bitmapHandle, int[] changedFlags)
	{
		int result = L_ERROR.SUCCESS.getValue();
		try
		{
			// The last argument, 0, is passed as the flags value.
			result = _ltimgefx.SharpenBitmap(bitmapHandle, _sharpness, 0);
		}
		finally
		{
			image.updateCurrentBitmapHandle();
			// OR keeps flags already set in the one-element out array.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		
		return result;
	}
}
