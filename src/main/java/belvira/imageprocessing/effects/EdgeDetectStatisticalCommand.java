/*
 * Same flow as the directional statistical command but without an angle: dimension, threshold and
 * edge/background colors are stored. The colors become opaque ARGB ints, and
 * LtimgEfx.EdgeDetectStatisticalBitmap receives everything with a trailing 0; its status is
 * returned.
 */
package belvira.imageprocessing.effects;

import android.graphics.Color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class EdgeDetectStatisticalCommand extends RasterCommand {
	private int _dimension; 
	private int _threshold;
	private RasterColor _edgeColor; 
	private RasterColor _backGroundColor; 
	private LtimgEfx _ltimgefx = new LtimgEfx();
	public EdgeDetectStatisticalCommand() {
		_dimension = 1; 
		_threshold = 128; 
		_edgeColor = new RasterColor(0xff,0xff,0xff); 
		_backGroundColor = new RasterColor(0,0,0); 
	}
	public EdgeDetectStatisticalCommand(int dimension, int threshold, RasterColor edgeColor, RasterColor backGroundColor) {
		_dimension = dimension;
		_threshold = threshold;
		_edgeColor = edgeColor;
		_backGroundColor = backGroundColor; 
	}
	public int getDimension() { return _dimension; }
	/**
	 * Unlike the directional command's setter, this one accepts any value, including 0 and
	 * negatives.
	 */
	public void setDimension(int value) { _dimension = value; }
	public int getThreshold() { return _threshold; }
	public void setThreshold(int value) { _threshold = value; }
	public RasterColor getEdgeColor() { return _edgeColor; }
	public void setEdgeColor(RasterColor value) { _edgeColor = value;  }
	public RasterColor getBackGroundColor() { return _backGroundColor; }
	public void setBackGroundColor(RasterColor value) { _backGroundColor = value;  }
	public String toString() { return "Edge Detect Statistical"; }
	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		int status = L_ERROR.SUCCESS.getValue();
		
		try {
			// Color.rgb(255, 255, 255) gives 0xFFFFFFFF for the default edge, and (0, 0, 0) gives
			// 0xFF000000 for the background. The channels are read before the effect call, so a
			// null color throws first.
			int edgeColor = Color.rgb(_edgeColor.getR(), _edgeColor.getG(), _edgeColor.getB());
			int background = Color.rgb(_backGroundColor.getR(), _backGroundColor.getG(), _backGroundColor.getB());
			status = _ltimgefx.EdgeDetectStatisticalBitmap(bitmap, _dimension, _threshold, edgeColor, background, 0);

		} finally {
			// Runs in finally, so changedFlags[0] gains the DATA bit even when the call throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return status;
	}
}
