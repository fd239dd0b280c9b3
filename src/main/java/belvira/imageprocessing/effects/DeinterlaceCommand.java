/*
 * Wraps a deinterlace call as a raster command: the stored flag word goes unchanged, with the
 * bitmap handle, to LtimgEfx.DeinterlaceBitmap, and that call's status is returned.
 */
package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class DeinterlaceCommand extends RasterCommand {
	private int _flags;
	private LtimgEfx _ltimgefx = new LtimgEfx();
	public DeinterlaceCommand() {
		_flags = DeinterlaceCommandFlags.EVEN.getValue() | DeinterlaceCommandFlags.SMOOTH.getValue();
	}
	public DeinterlaceCommand(int flags) {
		_flags = flags;
	}
	public String toString() { return "Deinterlace"; }
	public int getFlags() { return _flags; }
	public void setFlags(int value) { _flags = value; }
	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		int status = L_ERROR.SUCCESS.getValue();
		try {
			status = _ltimgefx.DeinterlaceBitmap(bitmap, _flags);
		} finally {
			// Runs in finally, so the DATA bit is ORed into changedFlags[0] even when the call
			// throws, before the exception propagates.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return status;
	}
}
