package belvira;

/**
 * A point with integer coordinates. The native curve functions read its fields directly.
 */
public class LeadPoint {

	private int _x;
	private int _y;

	/**
	 * Creates the point (0, 0).
	 */
	public LeadPoint() {
		this(0, 0);
	}

	/**
	 * Creates the point (x, y).
	 */
	public LeadPoint(int x, int y) {
		_x = x;
		_y = y;
	}

	/**
	 * Gets the horizontal coordinate.
	 */
	public int getX() {
		return _x;
	}

	/**
	 * Gets the vertical coordinate.
	 */
	public int getY() {
		return _y;
	}

	/**
	 * Returns a new point with the same coordinates.
	 */
	@Override
	public LeadPoint clone() {
		return new LeadPoint(_x, _y);
	}
}
