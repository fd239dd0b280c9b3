package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterColorChannel;
import belvira.imageprocessing.RasterCommand;

/**
 * The AddNoiseCommand class represents the Add Noise functionality. It can be
 * used to add noise to all channels in an image, the Master channel or
 * individual channels (red, green or blue).
 * <p>
 * When the AddNoiseCommand is used to act on an 8 bit per pixel (bits per
 * sample 8, samples per pixel 1) image, the Channel property value is ignored.<br>
 * When the AddNoiseCommand is used to act on a 24 or 32 bit-per-pixel (bits per
 * sample 8, samples per pixel 3 or 4) image, the following rules apply:<br>
 * <br>
 * If Channel is set to Red, Green or Blue, then the noise will be added only to
 * the respective channel.<br>
 * If Channel is set to Master, and Range is less than or equal to 25, the noise
 * will be added equally to the all three channels using the same factor.<br>
 * If Channel is set to Master, and Range is greater than 25, the noise will be
 * added individually to all three channels with limited color deviation between
 * original and corrected color.
 */
public class AddNoiseCommand extends RasterCommand {

	private int _range;
	private RasterColorChannel _channel;

	private LtimgEfx _ltimgefx = new LtimgEfx();

	/**
	 * Defaults match those listed for the two-argument constructor: range 10 on the master
	 * channel.
	 */
	public AddNoiseCommand() {
		_range = 10;
		_channel = RasterColorChannel.MASTER;
	}

	/**
	 * Creates a new instance of the AddNoiseCommand class.
	 * <p>
	 * The default values are:<br>
	 * Range = 10<br>
	 * Channel = Master
	 * 
	 * @param range
	 *            Defines how much noise is applied to the image. The greater
	 *            this value is, the more the noise effect will be noticeable in
	 *            the image. The valid range of values for Range is from 0 to
	 *            100.
	 * @param channel
	 *            Specifies the channel in the image to which the noise will be
	 *            added. The valid values are:
	 * 
	 *            <pre>
	 * Master
	 * Red
	 * Green
	 * Blue
	 * </pre>
	 */
	public AddNoiseCommand(int range, RasterColorChannel channel) {
		// Neither value is checked when stored. The range goes to the native call exactly as
		// given, whether or not it lies in 0 to 100.
		_range = range;
		_channel = channel;
	}

	/**
	 * An integer that defines how much noise is applied to the image. The
	 * greater this value is, the more the noise effect will be noticeable in
	 * the image. The valid range of values for this property is from 0 to 100.
	 */
	public int getRange() {
		return _range;
	}

	/**
	 * An integer that defines how much noise is applied to the image. The
	 * greater this value is, the more the noise effect will be noticeable in
	 * the image. The valid range of values for this property is from 0 to 100.
	 * 
	 * @see #getRange()
	 */
	public void setRange(int range) {
		_range = range;
	}

	/**
	 * Specifies the channel in the image to which the noise will be added. The
	 * valid values are:
	 * 
	 * <pre>
	 * Master
	 * Red
	 * Green
	 * Blue
	 * </pre>
	 */
	public RasterColorChannel getChannel() {
		return _channel;
	}

	/**
	 * Specifies the channel in the image to which the noise will be added. The
	 * valid values are:
	 * 
	 * <pre>
	 * Master
	 * Red
	 * Green
	 * Blue
	 * </pre>
	 * 
	 * 
	 * @see #getChannel()
	 */
	public void setChannel(RasterColorChannel channel) {
		_channel = channel;
	}

	@Override
	public String toString() {
		return "Add Noise";
	}

	@Override
	protected int runCommand(RasterImage image, int bitmapHandle, int[] changedFlags) {
		int code = L_ERROR.SUCCESS.getValue();
		try {
			// _channel must be non-null, because its getValue() supplies the channel code.
			code = _ltimgefx.AddBitmapNoise(bitmapHandle, _range, _channel.getValue(), 0);
		} finally {
			// This is set in finally, so the image is flagged as data-changed even when the native
			// call returns an error or throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return code;
	}
}
