/*
 * Configures and runs a directional statistical edge pass using a dimension, a threshold, an angle
 * and two colors. runCommand turns both colors into Android ARGB ints and passes everything, plus
 * a trailing 0, to LtimgEfx.DirectionEdgeStatisticalBitmap. It returns that status and sets the
 * DATA change flag whether or not the call succeeds.
 */
package belvira.imageprocessing.effects;

import android.graphics.Color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class DirectionEdgeStatisticalCommand extends RasterCommand {
	private int _dimension; 
	private int _threshold; 
	private int _angle; 
	private RasterColor _edgeColor; 
	private RasterColor _backGroundColor; 
	private LtimgEfx _ltimgefx = new LtimgEfx();
	public DirectionEdgeStatisticalCommand() {
		_dimension = 1; 
		_threshold = 128; 
		_angle = 0; 
		_edgeColor = new RasterColor(0xff,0xff,0xff); 
		_backGroundColor = new RasterColor(0,0,0); 
	}
	public DirectionEdgeStatisticalCommand(int dimension, int threshold, int angle, RasterColor edgeColor, RasterColor backGroundColor) {
		_dimension = dimension;
		_threshold = threshold;
		_angle = angle;
		_edgeColor = edgeColor;
		_backGroundColor = backGroundColor; 
	}
	public int getDimension() { return _dimension; }
	/**
	 * Only this setter rejects values of 0 or below; the five-argument constructor stores
	 * dimension as given.
	 */
	public void setDimension(int value) { 
			if (value > 0) {
					_dimension = value; 
			} else {
					throw new RasterException("Dimension value must be a positive value larger than 0");
			}
	}
	public int getThreshold() { return _threshold; }
	public void setThreshold(int value) { _threshold = value; }
	public int getAngle() { return _angle; }
	public void setAngle(int value) { _angle = value; }
	public RasterColor getEdgeColor() { return _edgeColor; }
	public void setEdgeColor(RasterColor value) { _edgeColor = value;  }
	public RasterColor getBackGroundColor() { return _backGroundColor; }
	public void setBackGroundColor(RasterColor value) { _backGroundColor = value;  }
	public String toString() { return "Direction Edge Statistical"; }
	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		int status = L_ERROR.SUCCESS.getValue();
		
		try {
			// Color.rgb packs the channels into an opaque 0xFFRRGGBB int, so the default white
			// edge becomes 0xFFFFFFFF and the black background 0xFF000000. A null color object
			// throws a NullPointerException here, before the effect call.
			int edgeColor = Color.rgb(_edgeColor.getR(), _edgeColor.getG(), _edgeColor.getB());
			int background = Color.rgb(_backGroundColor.getR(), _backGroundColor.getG(), _backGroundColor.getB());
			status = _ltimgefx.DirectionEdgeStatisticalBitmap(bitmap, _dimension, _threshold, _angle, edgeColor, background, 0);
		} finally {
			// Runs in finally, so changedFlags[0] gains the DATA bit even when conversion or the
			// effect call throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return status;
	}
}
