package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * The AlphaBlendCommand class provides an alpha-blending image processing
 * command. The AlphaBlendCommand blends two images together at the pixel level.
 * This command is predominantly useful when images are used for image overlays.
 * The technique of overlay is similar to that of masking, where the image
 * underneath simply overlays the target image. In this case however, the
 * technique entails blending of the overlay image with the target using an
 * opacity parameter. The 8 bit Alpha channel defines how much of the potential
 * blend is applied, where 0 - 255 corresponds to 0% to 100% blending. For
 * example, a Alpha Channel value of 128 specifies that each pixel in the target
 * image will be merged with corresponding pixel in the source image to evenly
 * merge the images. The values of SourceRectangle, SourcePoint, and DestPoint
 * determine which pixels in the source and destination images get affected.
 * SourceRectangle is applied to the source image, while SourcePoint and
 * DestPoint define the upper-left coordinates of the target image.
 * <p>
 * The source and destination images can be of any of the following types: 1-bit
 * 8-bit Gray 12-bit Gray 16-bit Gray 8-bit Palletized color 16-bit Palletized
 * color 24-bit RGB 32-bit RGB When combining images of different format the
 * source image will be rendered to the format of the target image.
 */
public class AlphaBlendCommand extends RasterCommand {

	/**
	 * Null means no separate source image; runCommand then sends source handle 0.
	 */
	private RasterImage _sourceImage;
	private LeadRect _destinationRectangle;
	private LeadPoint _sourcePoint;
	private int _opacity;

	private LtimgEfx _ltimgefx = new LtimgEfx();

	public AlphaBlendCommand() {
		_sourceImage = null;
		_destinationRectangle = new LeadRect(0, 0, 100, 100);
		// Defaults match those listed in the constructor documentation.
		_sourcePoint = new LeadPoint(0, 100);
		_opacity = 50;
	}

	/**
	 * Creates a new instance of the AlphaBlendCommand class.
	 * <p>
	 * The default values are:<br>
	 * SourceImage = null<br>
	 * DestRectangle = {0, 0, 100, 100 }<br>
	 * SourcePoint = { 0, 100 }<br>
	 * Opacity = 50
	 * 
	 * @param sourceImage
	 *            Source image used for the source bitmap object. This parameter
	 *            can be set to null if the image is the same as the image being
	 *            corrected.
	 * @param sourcePoint
	 *            Source point of the upper left corner of the destination
	 *            rectangle. The rectangle width and height also determine how
	 *            much of the source image is blended in the destination image.
	 * @param destinationRectangle
	 *            Rectangle that determines the corrected area.
	 * @param opacity
	 *            Byte alpha-channel setting determining the opacity of the
	 *            blending scheme. 0 = completely transparent, 255 = completely
	 *            opaque.
	 */
	public AlphaBlendCommand(RasterImage sourceImage, LeadPoint sourcePoint, LeadRect destinationRectangle,
			int opacity) {
		// The rectangle and point objects are kept as given, not copied. Opacity is not checked
		// against 0 to 255 here.
		_sourceImage = sourceImage;
		_destinationRectangle = destinationRectangle;
		_sourcePoint = sourcePoint;
		_opacity = opacity;
	}

	/**
	 * Image that provides pixels used as the source in the alpha blend
	 * operation. If set to null then the image being corrected will be used.
	 */
	public RasterImage getSourceImage() {
		return _sourceImage;
	}

	/**
	 * Image that provides pixels used as the source in the alpha blend
	 * operation. If set to null then the image being corrected will be used.
	 * 
	 * @see #getSourceImage()
	 */
	public void setSourceImage(RasterImage image) {
		_sourceImage = image;
	}

	/**
	 * Structure that determines the size of the corrected area.
	 */
	public LeadRect getDestinationRectangle() {
		return _destinationRectangle;
	}

	/**
	 * Structure that determines the size of the corrected area.
	 * 
	 * @see #getDestinationRectangle()
	 */
	public void setDestinationRectangle(LeadRect rect) {
		_destinationRectangle = rect;
	}

	/**
	 * Point structure containing the source point of the upper left corner of
	 * the image to be blended.
	 */
	public LeadPoint getSourcePoint() {
		return _sourcePoint;
	}

	/**
	 * Point structure containing the source point of the upper left corner of
	 * the image to be blended.
	 * 
	 * @see #getSourcePoint()
	 */
	public void setSourcePoint(LeadPoint point) {
		_sourcePoint = point;
	}

	/**
	 * Byte value, which is an alpha-channel opacity setting that determines the
	 * opacity of the blend. The valid range of values is from 0 to 255. The
	 * smaller opacity is, the more transparent the blended image. The larger
	 * opacity, the more opaque the blended image.
	 */
	public int getOpacity() {
		return _opacity;
	}

	/**
	 * Byte value, which is an alpha-channel opacity setting that determines the
	 * opacity of the blend. The valid range of values is from 0 to 255. The
	 * smaller opacity is, the more transparent the blended image. The larger
	 * opacity, the more opaque the blended image.
	 */
	public void setOpacity(int opacity) {
		_opacity = opacity;
	}

	@Override
	public String toString() {
		return "Alpha Blend";
	}

	@Override
	protected int runCommand(RasterImage image, int bitmapHandle, int[] changedFlags) {
		int code = L_ERROR.SUCCESS.getValue();
		try {
			// Both the rectangle and the point must be non-null, since they are dereferenced here.
			// With no source image, 0 is sent as the source handle.
			code = _ltimgefx.AlphaBlendBitmap(bitmapHandle, _destinationRectangle.getLeft(),
					_destinationRectangle.getTop(), _destinationRectangle.getWidth(), _destinationRectangle.getHeight(),
					_sourceImage != null ? _sourceImage.getCurrentBitmapHandle() : 0, _sourcePoint.getX(), _sourcePoint.getY(),
					_opacity, 0);

		} finally {
			// This runs even if the blend fails or throws, so the source image refreshes its
			// current handle after every call that read it.
			if (_sourceImage != null)
				_sourceImage.updateCurrentBitmapHandle();
			// This is set in finally, so DATA is flagged whatever code the blend returns.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return code;
	}
}
