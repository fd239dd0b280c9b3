package belvira.imageprocessing.effects;

/**
 * The numbers are passed to the native filter as its flag, so renumbering a constant changes the
 * operation performed.
 */
public enum UserFilterCommandType
{
	/** Performs the sum of the matrices for filter operations */
	SUM (0) ,
	
	/** Retrieves the maximum value of the matrices for filter operations */
	MAXIMUM (1) ,
	
	/**	Retrieves the minimum value of the matrices for filter operations */
	MINIMUM (2) ;
	
	private int intValue;
	/**
	 * No initializer on purpose: constants are built before other static initializers run, so one
	 * here would erase the mapped entries.
	 */
	private static java.util.HashMap<Integer, UserFilterCommandType> mappings;
	private static java.util.HashMap<Integer, UserFilterCommandType> getMappings()
	{
		if (mappings == null)
		{
			synchronized (UserFilterCommandType.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, UserFilterCommandType>();
				}
			}
		}
		return mappings;
	}
	
	private UserFilterCommandType(int value)
	{
		intValue = value;
		UserFilterCommandType.getMappings().put(value, this);
	}
	
	/** Returns the value of this enumeration */
	public int getValue()
	{
		return intValue;
	}
	
	public static UserFilterCommandType forValue(int value)
	{
		return getMappings().get(value);
	}
}
