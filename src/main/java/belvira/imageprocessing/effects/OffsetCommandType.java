package belvira.imageprocessing.effects;

/**
* Specifies the type to fill the empty spaces.
*/
public enum OffsetCommandType
{
	/** Replace the empty space with predefined color */
	COLOR (0) ,

	/** Repeat the boundary pixels */
	REPEAT (1) ,

	/**	Do not modify the empty space */
	NO_CHANGE (2) ,

	/** Move the boundary pixels to the other side */
	WRAP_AROUND (3) ;

	private int intValue;
	/**
	 * No initializer on purpose: enum constants are built before other static initializers run, so
	 * one here would wipe the entries the constructors added. forValue returns null for unknown
	 * numbers.
	 */
	private static java.util.HashMap<Integer, OffsetCommandType> mappings;
	private static java.util.HashMap<Integer, OffsetCommandType> getMappings()
	{
		if (mappings == null)
		{
			synchronized (OffsetCommandType.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, OffsetCommandType>();
				}
			}
		}
		return mappings;
	}

	private OffsetCommandType(int value)
	{
		intValue = value;
		OffsetCommandType.getMappings().put(value, this);
	}

	public int getValue()
	{
		return intValue;
	}

	public static OffsetCommandType forValue(int value)
	{
		return getMappings().get(value);
	}
}
