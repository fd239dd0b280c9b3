package belvira;

/**
 * The entry points of the kernel library, which holds the bitmaps that images and commands share
 * by handle.
 */
public class Ltkrn {
	static {
		System.loadLibrary("belvira");
	}

	/**
	 * Returns the handle of a new black 24-bit RGB bitmap, or 0 when a side is below 1.
	 */
	public native int AllocateBitmap(int width, int height);

	/**
	 * Returns the bitmap's width, or 0 when the handle names no bitmap.
	 */
	public native int BITMAPHANDLE_getWidth(int hBitmap);

	/**
	 * Returns the bitmap's height, or 0 when the handle names no bitmap.
	 */
	public native int BITMAPHANDLE_getHeight(int hBitmap);

	/**
	 * Returns the bitmap's RasterViewPerspective value, or 0 when the handle names no bitmap.
	 */
	public native int BITMAPHANDLE_getViewPerspective(int hBitmap);

	/**
	 * Returns the pixel as 0xRRGGBB, or -1 when the handle or the position is not valid.
	 */
	public native int GetPixelColor(int hBitmap, int x, int y);

	/**
	 * Sets the pixel from 0xRRGGBB and returns an L_ERROR code.
	 */
	public native int SetPixelColor(int hBitmap, int x, int y, int rgb);
}
