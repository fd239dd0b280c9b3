package belvira;

/**
 * Thrown when a command or an image operation fails.
 */
public class RasterException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new RasterException with the given message.
	 */
	public RasterException(String message) {
		super(message);
	}

	/**
	 * Throws a RasterException for any code other than L_ERROR.SUCCESS.
	 */
	public static void checkErrorCode(int code) {
		if (code != L_ERROR.SUCCESS.getValue())
			throw new RasterException("Error code " + code);
	}
}
