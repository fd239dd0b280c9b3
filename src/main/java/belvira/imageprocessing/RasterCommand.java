package belvira.imageprocessing;

import belvira.Ltkrn;
import belvira.RasterException;
import belvira.RasterImage;

/**
 * The base of every image processing command: run hands the image's current bitmap to the
 * command and turns an error code into a RasterException.
 */
public abstract class RasterCommand {

	protected Ltkrn _ltkrn = new Ltkrn();

	/**
	 * Processes the bitmap and returns an L_ERROR code; sets bits of RasterImageChangedFlags in
	 * changedFlags[0] for what it changed.
	 */
	protected abstract int runCommand(RasterImage image, int bitmapHandle, int[] changedFlags);

	/**
	 * Runs the command on the image's current bitmap.
	 * 
	 * @return L_ERROR.SUCCESS's value; any other code is thrown as a RasterException.
	 */
	public int run(RasterImage image) {
		int[] changedFlags = new int[1];
		int code = runCommand(image, image.getCurrentBitmapHandle(), changedFlags);
		RasterException.checkErrorCode(code);
		return code;
	}
}
