/*
 * Runs a displacement-map effect in which a second RasterImage supplies the map. The map's current
 * bitmap handle goes to LtimgEfx.DisplaceMapBitmap along with the horizontal and vertical factors,
 * the fill color converted to an opaque ARGB int, and the flag word. The map image must be set
 * before the command runs.
 */
package belvira.imageprocessing.effects;

import android.graphics.Color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class DisplacementCommand extends RasterCommand {
	private RasterImage _displacementMapImage; 
	private int _horizontalFactor; 
	private int _verticalFactor; 
	private RasterColor _fillColor; 
	private int _flags; 
	private LtimgEfx _ltimgefx = new LtimgEfx();
	public DisplacementCommand() {
		// Starts with no map image, and runCommand dereferences it. Running before
		// setDisplacementMapImage therefore throws a NullPointerException, though the finally
		// block still sets the DATA flag.
		_displacementMapImage =null;
		_horizontalFactor = 100;  
		_verticalFactor = 100; 
		_fillColor = new RasterColor(0,0,0);
		// COLOR and TILE are both 0, so the default flag word is 0; a non-default choice looks
		// like REPEAT | STRETCH_TO_FIT = 1 | 0x10 = 0x11.
		_flags = DisplacementCommandFlags.COLOR.getValue() | DisplacementCommandFlags.TILE.getValue();
	}
	public DisplacementCommand(RasterImage displacementMapImage,int horizontalFactor, int verticalFactor, RasterColor fillColor, int flags) {
		_displacementMapImage = displacementMapImage;
		_horizontalFactor=horizontalFactor;
		_verticalFactor=verticalFactor;
		_fillColor=fillColor;
		_flags=flags;
	}
	public int getHorizontalFactor() { return _horizontalFactor; }
	public void setHorizontalFactor(int value) {   _horizontalFactor=value; }
	public int getVerticalFactor() { return _verticalFactor; }
	public void setVerticalFactor(int value) {   _verticalFactor=value; }
	public int getFlags() { return _flags; }
	public void setFlags(int value) {   _flags=value; }
	public RasterColor getFillColor() { return _fillColor; }
	public void setFillColor(RasterColor value) {   _fillColor=value; }
	public RasterImage getDisplacementMapImage() { return _displacementMapImage; }
	public void setDisplacementMapImage(RasterImage value) {   _displacementMapImage=value; }
	public String toString() { return "Displacement"; }
	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		int status = L_ERROR.SUCCESS.getValue();
		try {
			int mapBitmap = _displacementMapImage.getCurrentBitmapHandle();
			int fillColor = Color.rgb(_fillColor.getR(), _fillColor.getG(), _fillColor.getB());
			status = _ltimgefx.DisplaceMapBitmap(bitmap, mapBitmap, _horizontalFactor, _verticalFactor, fillColor, _flags);
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return status;
	}
}
