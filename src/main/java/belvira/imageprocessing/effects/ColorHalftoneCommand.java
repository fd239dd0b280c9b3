package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * The ColorHalftoneCommand class represents the Color Halftone functionality.
 * This command creates a halftone version of an image by representing groups of
 * pixels with a series of large and small dots, simulating the print effect of
 * a newspaper. The number of dots in a cell specifies the appearance and
 * positioning of the halftone pattern.
 * <p>
 * The size of the dots is specified with the MaximumRadius property. If
 * MaximumRadius is smaller than 5, the command returns an invalid parameter
 * error.<br>
 * Screen angle of the resulting dot pattern is controlled with the [Cyan,
 * Magenta, Yellow, Black] angle attributes. Angle values must range from 0 to
 * 90, otherwise they will be processed modulo 90<br>
 * Note that the color mode of the image does not have to be RGB to achieve best
 * halftoning results. However, an image must have eight or more bits-per-pixel.
 */
public class ColorHalftoneCommand extends RasterCommand {

	private int _maximumRadius;
	private int _cyanAngle;
	private int _magentaAngle;
	private int _yellowAngle;
	private int _blackAngle;

	private LtimgEfx _ltimgefx = new LtimgEfx();

	public ColorHalftoneCommand() {
		// The default radius of 8 clears the minimum of 5 checked in runCommand.
		_maximumRadius = 8;
		_cyanAngle = 0;
		_magentaAngle = 0;
		_yellowAngle = 0;
		_blackAngle = 0;
	}

	/**
	 * Creates a new instance of the ColorHalftoneCommand class.
	 * <p>
	 * The default values are:<br>
	 * MaximumRadius = 8<br>
	 * CyanAngle = 0<br>
	 * MagentaAngle = 0<br>
	 * YellowAngle = 0<br>
	 * BlackAngle = 0
	 * 
	 * @param maximumRadius
	 *            Size of the dots, in pixels. Values less than 5 cause the
	 *            command to return an invalid parameter error.
	 * @param cyanAngle
	 *            Screen angle of the resulting dot pattern for cyan.<br>
	 *            The cyan dots will be placed at this angle. Angle values must
	 *            range from 0 to 90. Higher values will be processed modulo 90.
	 * @param magentaAngle
	 *            Screen angle of the resulting dot pattern for magenta.<br>
	 *            The magenta dots will be placed at this angle. Angle values
	 *            must range from 0 to 90. Higher values will be processed
	 *            modulo 90.
	 * @param yellowAngle
	 *            Angle of the resulting dot pattern for yellow.<br>
	 *            The yellow dots will be placed at this angle. Angle values must
	 *            range from 0 to 90. Higher values will be processed modulo 90.
	 * @param blackAngle
	 *            Angle of the resulting dot pattern for black.<br>
	 *            The black dots will be placed at this angle. Angle values must
	 *            range from 0 to 90. Higher values will be processed modulo 90.
	 */
	public ColorHalftoneCommand(int maximumRadius, int cyanAngle, int magentaAngle, int yellowAngle, int blackAngle) {
		// All values are stored unchecked. The radius is tested only at run time, and the angles
		// are never tested here, so values outside 0 to 90 reach the native call as given.
		_maximumRadius = maximumRadius;
		_cyanAngle = cyanAngle;
		_magentaAngle = magentaAngle;
		_yellowAngle = yellowAngle;
		_blackAngle = blackAngle;
	}

	/**
	 * Size of the dots, in pixels. Values less than 5 cause the command to
	 * return an invalid parameter error.
	 */
	public int getMaximumRadius() {
		return _maximumRadius;
	}

	/**
	 * Size of the dots, in pixels. Values less than 5 cause the command to
	 * return an invalid parameter error.
	 * 
	 * @see #getMaximumRadius()
	 */
	public void setMaximumRadius(int maximumRadius) {
		// No check is made here; a radius under 5 is reported only when the command runs.
		_maximumRadius = maximumRadius;
	}

	/**
	 * Screen angle of the resulting dot pattern for cyan.<br>
	 * The cyan dots will be placed at this angle. Angle values must range
	 * from 0 to 90. Higher values will be processed modulo 90.
	 * <p>
	 * This field defaults to 0
	 */
	public int getCyanAngle() {
		return _cyanAngle;
	}

	/**
	 * Screen angle of the resulting dot pattern for cyan.<br>
	 * The cyan dots will be placed at this angle. Angle values must range
	 * from 0 to 90. Higher values will be processed modulo 90.
	 * <p>
	 * This field defaults to 0
	 * 
	 * @see #getCyanAngle()
	 */
	public void setCyanAngle(int cyanAngle) {
		_cyanAngle = cyanAngle;
	}

	/**
	 * Screen angle of the resulting dot pattern for magenta.<br>
	 * The magenta dots will be placed at this angle. Angle values must range
	 * from 0 to 90. Higher values will be processed modulo 90.
	 * <p>
	 * This field defaults to 0
	 */
	public int getMagentaAngle() {
		return _magentaAngle;
	}

	/**
	 * Screen angle of the resulting dot pattern for magenta.<br>
	 * The magenta dots will be placed at this angle. Angle values must range
	 * from 0 to 90. Higher values will be processed modulo 90.
	 * <p>
	 * This field defaults to 0
	 * 
	 * @see #getMagentaAngle()
	 */
	public void setMagentaAngle(int magentaAngle) {
		_magentaAngle = magentaAngle;
	}

	/**
	 * Angle of the resulting dot pattern for yellow.<br>
	 * The yellow dots will be placed at this angle. Angle values must range
	 * from 0 to 90. Higher values will be processed modulo 90.
	 * <p>
	 * This field defaults to 0
	 */
	public int getYellowAngle() {
		return _yellowAngle;
	}

	/**
	 * Angle of the resulting dot pattern for yellow.<br>
	 * The yellow dots will be placed at this angle. Angle values must range
	 * from 0 to 90. Higher values will be processed modulo 90.
	 * <p>
	 * This field defaults to 0
	 * 
	 * @see #getYellowAngle()
	 */
	public void setYellowAngle(int yellowAngle) {
		_yellowAngle = yellowAngle;
	}

	/**
	 * Angle of the resulting dot pattern for black.<br>
	 * The black dots will be placed at this angle. Angle values must range
	 * from 0 to 90. Higher values will be processed modulo 90.
	 * <p>
	 * This field defaults to 0
	 */
	public int getBlackAngle() {
		return _blackAngle;
	}

	/**
	 * Angle of the resulting dot pattern for black.<br>
	 * The black dots will be placed at this angle. Angle values must range
	 * from 0 to 90. Higher values will be processed modulo 90.
	 * <p>
	 * This field defaults to 0
	 * 
	 * @see #getBlackAngle()
	 */
	public void setBlackAngle(int blackAngle) {
		_blackAngle = blackAngle;
	}

	@Override
	public String toString() {
		return "Color Halftone";
	}

	@Override
	protected int runCommand(RasterImage image, int bitmapHandle, int[] changedFlags) {
		int code = L_ERROR.SUCCESS.getValue();
		try {
			// 5 is the smallest radius accepted. A radius of 4 or less returns ERROR_INV_PARAMETER
			// without running the halftone.
			if (_maximumRadius < 5)
				code = L_ERROR.ERROR_INV_PARAMETER.getValue();
			else
				code = _ltimgefx.ColorHalfToneBitmap(bitmapHandle, _maximumRadius, _cyanAngle, _magentaAngle,
						_yellowAngle, _blackAngle, 0);
		} finally {
			// This is set in finally, so DATA is flagged even when the radius was rejected and
			// nothing ran.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return code;
	}
}
