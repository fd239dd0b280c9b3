/*
 * Holds a level, a threshold and an edge type, and passes them to LtimgEfx.EdgeDetectEffectBitmap
 * on the given bitmap handle, with the type reduced to its int value. The status is returned, and
 * the DATA change bit is set even if the call throws.
 */
package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class EdgeDetectEffectCommand extends RasterCommand {
	private int _level;
	private int _threshold;
	private EdgeDetectEffectCommandType _type;
	private LtimgEfx _ltimgefx = new LtimgEfx();
	public EdgeDetectEffectCommand() {
		_level = 50;
		_threshold = 0;
		// SMOOTH carries EDGE_SOFT, value 0.
		_type = EdgeDetectEffectCommandType.SMOOTH;
	}
	public EdgeDetectEffectCommand(int level, int threshold, EdgeDetectEffectCommandType type) {
		_level = level;
		_threshold = threshold;
		_type = type;
	}
	public int getLevel() { return _level; }
	public void setLevel(int value) { _level = value; }
	public int getThreshold() { return _threshold; }
	public void setThreshold(int value) { _threshold = value; }
	public EdgeDetectEffectCommandType getType() { return _type; }
	public void setType(EdgeDetectEffectCommandType value) { _type = value; }
	public String toString() { return "Edge Detect Effect"; }
	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		int status = L_ERROR.SUCCESS.getValue();
		try {
			// A null type throws a NullPointerException at getValue, before the effect call.
			status = _ltimgefx.EdgeDetectEffectBitmap(bitmap, _level, _threshold, _type.getValue());
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return status;
	}
}
