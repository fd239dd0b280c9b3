package belvira;

/**
 * A 24-bit RGB image held in a native bitmap, which commands process through its handle.
 */
public class RasterImage {

	private Ltkrn _ltkrn = new Ltkrn();
	private int _bitmapHandle;
	private int _width;
	private int _height;
	private RasterViewPerspective _viewPerspective;

	/**
	 * Creates a black image of the given size.
	 */
	public RasterImage(int width, int height) {
		_bitmapHandle = _ltkrn.AllocateBitmap(width, height);
		if (_bitmapHandle == 0)
			throw new RasterException("Cannot create a " + width + " x " + height + " image");
		updateCurrentBitmapHandle();
	}

	/**
	 * Gets the width in pixels.
	 */
	public int getWidth() {
		return _width;
	}

	/**
	 * Gets the height in pixels.
	 */
	public int getHeight() {
		return _height;
	}

	/**
	 * Gets the color of the pixel at (x, y).
	 */
	public RasterColor getPixelColor(int x, int y) {
		int rgb = _ltkrn.GetPixelColor(_bitmapHandle, x, y);
		if (rgb < 0)
			RasterException.checkErrorCode(L_ERROR.ERROR_INV_PARAMETER.getValue());
		return new RasterColor((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
	}

	/**
	 * Sets the color of the pixel at (x, y).
	 */
	public void setPixelColor(int x, int y, RasterColor color) {
		RasterException.checkErrorCode(
				_ltkrn.SetPixelColor(_bitmapHandle, x, y, (color.getR() << 16) | (color.getG() << 8) | color.getB()));
	}

	/**
	 * Gets the handle of the native bitmap that commands process.
	 */
	public int getCurrentBitmapHandle() {
		return _bitmapHandle;
	}

	/**
	 * Reads the size and view perspective of the bitmap again, after a command changed it.
	 */
	public void updateCurrentBitmapHandle() {
		_width = _ltkrn.BITMAPHANDLE_getWidth(_bitmapHandle);
		_height = _ltkrn.BITMAPHANDLE_getHeight(_bitmapHandle);
		_viewPerspective = RasterViewPerspective.forValue(_ltkrn.BITMAPHANDLE_getViewPerspective(_bitmapHandle));
	}

	/**
	 * Gets the view perspective of the image.
	 */
	public RasterViewPerspective getViewPerspective() {
		return _viewPerspective;
	}

	/**
	 * Records a new view perspective for the image.
	 */
	public void changeViewPerspective(RasterViewPerspective viewPerspective) {
		_viewPerspective = viewPerspective;
	}
}
