package belvira.imageprocessing.effects;

import belvira.RasterColor;
import belvira.RasterImage;

/**
 * Makes and reads the small images that the tests run commands on.
 */
final class TestImages {
	static final RasterColor WHITE = new RasterColor(255, 255, 255);

	private TestImages() {
	}

	/** An image of the given size in one grey level. */
	static RasterImage grey(int width, int height, int level) {
		RasterImage image = new RasterImage(width, height);
		fill(image, 0, 0, width, height, new RasterColor(level, level, level));
		return image;
	}

	/** Columns left of the middle in grey level left, the others in grey level right. */
	static RasterImage edge(int width, int height, int left, int right) {
		RasterImage image = grey(width, height, left);
		fill(image, width / 2, 0, width - width / 2, height, new RasterColor(right, right, right));
		return image;
	}

	/** Paints the rectangle at (left, top) of the given size. */
	static void fill(RasterImage image, int left, int top, int width, int height, RasterColor color) {
		for (int y = top; y < top + height; y++)
			for (int x = left; x < left + width; x++)
				image.setPixelColor(x, y, color);
	}

	/** The pixel's red, green and blue values. */
	static int[] rgb(RasterImage image, int x, int y) {
		RasterColor color = image.getPixelColor(x, y);
		return new int[] { color.getR(), color.getG(), color.getB() };
	}

	/** How many pixels have the given red value. */
	static int count(RasterImage image, int red) {
		int n = 0;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				n += red(image, x, y) == red ? 1 : 0;
		return n;
	}

	/** The red value of the pixel, for grey images. */
	static int red(RasterImage image, int x, int y) {
		return image.getPixelColor(x, y).getR();
	}
}
