package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * The CombineCommand class contains properties that provide a wide variety of
 * ways to combine the source and destination data.<br>
 * The maximum and minimum values for source and destination bitmaps have
 * different ranges depending on the BitsPerPixel of the bitmap.<br>
 * 1-bit range: (0..1)<br>
 * 8-bit range: (0..255)<br>
 * 12-bit range: (0..4095)<br>
 * 16-bit range: (0..65535)<br>
 * Source and destination values outside the valid range will be clipped. For
 * each combination, the maximum and minimum values of the possible results will
 * not exceed the maximum and minimum values of the source or destination
 * bitmap's BitsPerPixel.<br>
 * However the results bitmap resulting from the combination must be 1, 8, 12 or
 * 16 bits per pixel. This must be determined by the user.<br>
 * If a Configuration On/Off operation is desired, then the source and
 * destination bitmaps should have the same BitsPerPixel.
 */
public class CombineCommand extends RasterCommand {

	/**
	 * Null means no separate source image; runCommand then sends source handle 0.
	 */
	private RasterImage _sourceImage;
	private LeadRect _destinationRectangle;
	private LeadPoint _sourcePoint;
	private int _flags;

	private LtimgEfx _ltimgefx = new LtimgEfx();

	public CombineCommand() {
		_sourceImage = null;
		// The default rectangle sits at the origin with zero width and height, and the source
		// point is (0, 0).
		_destinationRectangle = new LeadRect(0, 0, 0, 0);
		_sourcePoint = new LeadPoint();
		// SOURCE_COPY is 0x120, made of DESTINATION0 (0x20) and OPERATION_OR (0x100). Zeroing the
		// destination and then ORing in the source gives the source value; for example, source 200
		// over destination 50 gives 0 OR 200 = 200.
		_flags = CombineCommandFlags.SOURCE_COPY.getValue();
	}

	/**
	 * Creates a new instance of the CombineCommand class.
	 * <p>
	 * The default values are:<br>
	 * SourceImage = null<br>
	 * DestinationRectangle = {0, 0, 0, 0}<br>
	 * SourcePoint = {0, 0}<br>
	 * Flags = CombineCommandFlags.SOURCE_COPY<br>
	 * 
	 * @param sourceImage
	 *            Image that provides pixels used as the source for the
	 *            combination. If this is null then the image being corrected
	 *            will be used as the source image.
	 * @param destinationRectangle
	 *            Structure containing the size of the source rectangle.
	 * @param sourcePoint
	 *            Point structure containing the point in the source bitmap to
	 *            begin copying.
	 * @param flags
	 *            Can be one of the combinations of the following values.<br>
	 *            (Only one value from the following group may be used.)<br>
	 * 
	 *            <pre>
			CombineCommandFlags.SOURCE_NOP 
	CombineCommandFlags.SOURCE_NOT 
	
	CombineCommandFlags.SOURCE0 
	CombineCommandFlags.SOURCE1
	
		(Only one value from the following group may be used.)
	
			CombineCommandFlags.DESTINATION_NOP 
	CombineCommandFlags.DESTINATION_NOT 
	
	CombineCommandFlags.DESTINATION0 
	CombineCommandFlags.DESTINATION1
	
		(Only one value from the following group may be used.)
	
			CombineCommandFlags.OPERATION_AND 
	CombineCommandFlags.OPERATION_OR 
	CombineCommandFlags.OPERATION_XOR 
	CombineCommandFlags.OPERATION_ADD 
	
	CombineCommandFlags.OPERATION_SUBTRACT_SOURCE 
	CombineCommandFlags.OPERATION_SUBTRACT_DESTINATION 
	
	CombineCommandFlags.OPERATION_MULTIPLY 
	
	CombineCommandFlags.OPERATION_DIVIDE_SOURCE 
	CombineCommandFlags.OPERATION_DIVIDE_DESTINATION 
	
	CombineCommandFlags.OPERATION_AVERAGE 
	CombineCommandFlags.OPERATION_MINIMUM 
	CombineCommandFlags.OPERATION_MAXIMUM 
	
	CombineCommandFlags.ABSOLUTE_DIFFERENCE 
	
		(Only one value from the following group may be used.)
	
	CombineCommandFlags.RESULT_NOP 
	CombineCommandFlags.RESULT_NOT 
	
	CombineCommandFlags.RESULT0 
	CombineCommandFlags.RESULT1
			</pre>
	 */
	public CombineCommand(RasterImage sourceImage, LeadRect destinationRectangle, LeadPoint sourcePoint, int flags) {
		// flags is a raw int and is not checked. Build it by OR-ing the getValue() of at most one
		// constant from each group of CombineCommandFlags.
		_sourceImage = sourceImage;
		_destinationRectangle = destinationRectangle;
		_sourcePoint = sourcePoint;
		_flags = flags;
	}

	@Override
	public String toString() {
		return "Combine";
	}

	/**
	 * Image that provides pixels used as the source for the combination. If
	 * this is null then the image being corrected will be used as the source
	 * image.
	 * 
	 * This property provides a Bitmap of source image to be used for the
	 * combination. The source image is a separate image from the parent object.
	 * This separation gives the command maximum flexibility in the images that
	 * can be combined.<br>
	 * If a Configuration On/Off operation is desired, then the source and
	 * destination bitmaps should have the same BitsPerPixel.
	 */
	public RasterImage getSourceImage() {
		return _sourceImage;
	}

	/**
	 * Image that provides pixels used as the source for the combination. If
	 * this is null then the image being corrected will be used as the source
	 * image.
	 * 
	 * This property provides a Bitmap of source image to be used for the
	 * combination. The source image is a separate image from the parent object.
	 * This separation gives the command maximum flexibility in the images that
	 * can be combined.<br>
	 * If a Configuration On/Off operation is desired, then the source and
	 * destination bitmaps should have the same BitsPerPixel.
	 * 
	 * @see #getSourceImage()
	 */
	public void setSourceImage(RasterImage image) {
		_sourceImage = image;
	}

	/**
	 * Structure containing the size of the source rectangle.
	 */
	public LeadRect getDestinationRectangle() {
		// Returns the stored rectangle object itself, not a copy.
		return _destinationRectangle;
	}

	/**
	 * Structure containing the size of the source rectangle.
	 * 
	 * @see #getDestinationRectangle()
	 */
	public void setDestinationRectangle(LeadRect rect) {
		_destinationRectangle = rect;
	}

	/**
	 * Point structure containing the point in the source bitmap to begin copying.
	 */
	public LeadPoint getSourcePoint() {
		return _sourcePoint;
	}

	/**
	 * Point structure containing the point in the source bitmap to begin copying.
	 * 
	 * @see #getSourcePoint()
	 */
	public void setSourcePoint(LeadPoint point) {
		_sourcePoint = point;
	}

	/**
	 * Identifies the individual manipulations to be applied to the source and
	 * destination values along with the channel that is used to represent the
	 * pixel, and how the resulting values are stored in the destination data.
	 * 
	 * The value contained in this parameter can be one of the combinations of
	 * the following values listed in CombineCommandFlags enumeration.<br>
	 * (Only one value from the following group may be used.)<br>
	 * 
	 * <pre>
	
	CombineCommandFlags.SOURCE_NOP 
	CombineCommandFlags.SOURCE_NOT 
	
	CombineCommandFlags.SOURCE0 
	CombineCommandFlags.SOURCE1
	
		(Only one value from the following group may be used.)
	
	CombineCommandFlags.DESTINATION_NOP 
	CombineCommandFlags.DESTINATION_NOT 
	
	CombineCommandFlags.DESTINATION0 
	CombineCommandFlags.DESTINATION1
	
		(Only one value from the following group may be used.)
	
	CombineCommandFlags.OPERATION_AND 
	CombineCommandFlags.OPERATION_OR 
	CombineCommandFlags.OPERATION_XOR 
	CombineCommandFlags.OPERATION_ADD 
	
	CombineCommandFlags.OPERATION_SUBTRACT_SOURCE 
	CombineCommandFlags.OPERATION_SUBTRACT_DESTINATION 
	
	CombineCommandFlags.OPERATION_MULTIPLY 
	
	CombineCommandFlags.OPERATION_DIVIDE_SOURCE 
	CombineCommandFlags.OPERATION_DIVIDE_DESTINATION 
	
	CombineCommandFlags.OPERATION_AVERAGE 
	CombineCommandFlags.OPERATION_MINIMUM 
	CombineCommandFlags.OPERATION_MAXIMUM 
	
	CombineCommandFlags.ABSOLUTE_DIFFERENCE 
	
		(Only one value from the following group may be used.)
	
	CombineCommandFlags.RESULT_NOP 
	CombineCommandFlags.RESULT_NOT 
	
	CombineCommandFlags.RESULT0 
	CombineCommandFlags.RESULT1
	 * </pre>
	 */
	public int getFlags() {
		return _flags;
	}

	/**
	 * Identifies the individual manipulations to be applied to the source and
	 * destination values along with the channel that is used to represent the
	 * pixel, and how the resulting values are stored in the destination data.
	 * 
	 * The value contained in this parameter can be one of the combinations of
	 * the following values listed in CombineCommandFlags enumeration.<br>
	 * (Only one value from the following group may be used.)<br>
	 * 
	 * <pre>
	
	CombineCommandFlags.SOURCE_NOP 
	CombineCommandFlags.SOURCE_NOT 
	
	CombineCommandFlags.SOURCE0 
	CombineCommandFlags.SOURCE1
	
		(Only one value from the following group may be used.)
	
	CombineCommandFlags.DESTINATION_NOP 
	CombineCommandFlags.DESTINATION_NOT 
	
	CombineCommandFlags.DESTINATION0 
	CombineCommandFlags.DESTINATION1
	
		(Only one value from the following group may be used.)
	
	CombineCommandFlags.OPERATION_AND 
	CombineCommandFlags.OPERATION_OR 
	CombineCommandFlags.OPERATION_XOR 
	CombineCommandFlags.OPERATION_ADD 
	
	CombineCommandFlags.OPERATION_SUBTRACT_SOURCE 
	CombineCommandFlags.OPERATION_SUBTRACT_DESTINATION 
	
	CombineCommandFlags.OPERATION_MULTIPLY 
	
	CombineCommandFlags.OPERATION_DIVIDE_SOURCE 
	CombineCommandFlags.OPERATION_DIVIDE_DESTINATION 
	
	CombineCommandFlags.OPERATION_AVERAGE 
	CombineCommandFlags.OPERATION_MINIMUM 
	CombineCommandFlags.OPERATION_MAXIMUM 
	
	CombineCommandFlags.ABSOLUTE_DIFFERENCE 
	
		(Only one value from the following group may be used.)
	
	CombineCommandFlags.RESULT_NOP 
	CombineCommandFlags.RESULT_NOT 
	
	CombineCommandFlags.RESULT0 
	CombineCommandFlags.RESULT1
	 * </pre>
	 * 
	 * @see #getFlags()
	 */
	public void setFlags(int flags) {
		// Any int is accepted. A combination of several flags usually matches no single constant,
		// so CombineCommandFlags.forValue returns null for it.
		_flags = flags;
	}

	@Override
	protected int runCommand(RasterImage image, int bitmapHandle, int[] changedFlags) {
		int code = L_ERROR.SUCCESS.getValue();
		try {
			int sourceHandle = 0;

			// Without a source image the handle stays 0.
			if (_sourceImage != null)
				sourceHandle = _sourceImage.getCurrentBitmapHandle();

			// The rectangle and point must be non-null, since both are dereferenced before the
			// native call.
			code = _ltimgefx.CombineBitmap(bitmapHandle, _destinationRectangle.getLeft(),
					_destinationRectangle.getTop(), _destinationRectangle.getWidth(), _destinationRectangle.getHeight(),
					sourceHandle, _sourcePoint.getX(), _sourcePoint.getY(), _flags, 0);

		} finally {
			// This is set in finally, so DATA is flagged whatever the combine returns.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return code;
	}
}
