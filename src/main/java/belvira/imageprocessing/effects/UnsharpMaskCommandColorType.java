package belvira.imageprocessing.effects;

/**
 * Color type used when the effects take place.
 */
public enum UnsharpMaskCommandColorType
{
	/** No color type; UnsharpMaskCommand treats it as RGB */
	NONE (0) ,

	/** Used for applying the effect directly to the RGB color based information */
	RGB (1) ,

	/**	Used for applying the effect to the YUV color based information */
	YUV (2)  ;

	private int intValue;
	/**
	 * Left without an initializer: constants are created before other static initializers run, so
	 * an initializer here would clear the entries already mapped. forValue returns null for
	 * unknown numbers.
	 */
	private static java.util.HashMap<Integer, UnsharpMaskCommandColorType> mappings;
	private static java.util.HashMap<Integer, UnsharpMaskCommandColorType> getMappings()
	{
		if (mappings == null)
		{
			synchronized (UnsharpMaskCommandColorType.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, UnsharpMaskCommandColorType>();
				}
			}
		}
		return mappings;
	}

	private UnsharpMaskCommandColorType(int value)
	{
		intValue = value;
		UnsharpMaskCommandColorType.getMappings().put(value, this);
	}

	public int getValue()
	{
		return intValue;
	}

	public static UnsharpMaskCommandColorType forValue(int value)
	{
		return getMappings().get(value);
	}
}
