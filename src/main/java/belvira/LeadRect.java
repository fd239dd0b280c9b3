package belvira;

/**
 * A rectangle given by its top-left corner, width and height.
 */
public class LeadRect {

	private int _left;
	private int _top;
	private int _width;
	private int _height;

	/**
	 * Creates a rectangle from its top-left corner, width and height.
	 */
	public LeadRect(int left, int top, int width, int height) {
		_left = left;
		_top = top;
		_width = width;
		_height = height;
	}

	/**
	 * Gets the horizontal coordinate of the left edge.
	 */
	public int getLeft() {
		return _left;
	}

	/**
	 * Gets the vertical coordinate of the top edge.
	 */
	public int getTop() {
		return _top;
	}

	/**
	 * Gets the width.
	 */
	public int getWidth() {
		return _width;
	}

	/**
	 * Gets the height.
	 */
	public int getHeight() {
		return _height;
	}

	/**
	 * Returns a new rectangle with the same corner and size.
	 */
	@Override
	public LeadRect clone() {
		return new LeadRect(_left, _top, _width, _height);
	}
}
