package belvira;

/**
 * Status codes that the native entry points return; the stand-ins in stubs/ use the same numbers.
 */
public enum L_ERROR {

	/**
	 * The call succeeded.
	 */
	SUCCESS(1),

	/**
	 * A parameter, or a bitmap handle, is not valid.
	 */
	ERROR_INV_PARAMETER(-1);

	private int intValue;

	private L_ERROR(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
