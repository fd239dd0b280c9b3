package belvira.imageprocessing.effects;

/**
 * Type of enumeration for predefined spatial filters.
 */
public enum SpatialFilterCommandPredefined
{
	/** Predefined matrix of SpatialFilterCommand; Emboss North */
	EMBOSS_NORTH(0) ,

	/** Predefined matrix of SpatialFilterCommand; Emboss North East */
	EMBOSS_NORTH_EAST(1) ,

	/** Predefined matrix of SpatialFilterCommand; Emboss East */
	EMBOSS_EAST(2) ,

	/** Predefined matrix of SpatialFilterCommand; Emboss South East */
	EMBOSS_SOUTH_EAST(3) ,

	/** Predefined matrix of SpatialFilterCommand; Emboss South */
	EMBOSS_SOUTH(4) ,

	/** Predefined matrix of SpatialFilterCommand; Emboss South West */
	EMBOSS_SOUTH_WEST(5) ,

	/** Predefined matrix of SpatialFilterCommand; Emboss West */
	EMBOSS_WEST(6) ,

	/** Predefined matrix of SpatialFilterCommand; Emboss North West */
	EMBOSS_NORTH_WEST(7) ,

	/** Predefined matrix of SpatialFilterCommand; Gradient Edge Enhancement North */
	GRADIENT_EDGE_ENHANCEMENT_NORTH(8) ,

	/** Predefined matrix of SpatialFilterCommand; Gradient Edge Enhancement North East */
	GRADIENT_EDGE_ENHANCEMENT_NORTH_EAST(9) ,

	/** Predefined matrix of SpatialFilterCommand; Gradient Edge Enhancement East */
	GRADIENT_EDGE_ENHANCEMENT_EAST(10) ,

	/** Predefined matrix of SpatialFilterCommand; Gradient Edge Enhancement South East */
	GRADIENT_EDGE_ENHANCEMENT_SOUTH_EAST(11) ,

	/** Predefined matrix of SpatialFilterCommand; Gradient Edge Enhancement South */
	GRADIENT_EDGE_ENHANCEMENT_SOUTH(12) ,

	/** Predefined matrix of SpatialFilterCommand; Gradient Edge Enhancement South West */
	GRADIENT_EDGE_ENHANCEMENT_SOUTH_WEST(13) ,

	/** Predefined matrix of SpatialFilterCommand; Gradient Edge Enhancement West */
	GRADIENT_EDGE_ENHANCEMENT_WEST(14) ,

	/** Predefined matrix of SpatialFilterCommand; Gradient Edge Enhancement North West */
	GRADIENT_EDGE_ENHANCEMENT_NORTH_WEST(15) ,

	/** Predefined matrix of SpatialFilterCommand; Laplacian Filter1 */
	LAPLACIAN_FILTER1(16) ,

	/** Predefined matrix of SpatialFilterCommand; Laplacian Filter2 */
	LAPLACIAN_FILTER2(17) ,

	/** Predefined matrix of SpatialFilterCommand; Laplacian Filter3 */
	LAPLACIAN_FILTER3(18) ,

	/** Predefined matrix of SpatialFilterCommand; Laplacian Diagonal */
	LAPLACIAN_DIAGONAL(19) ,

	/** Predefined matrix of SpatialFilterCommand; Laplacian Horizontal */
	LAPLACIAN_HORIZONTAL(20) ,

	/** Predefined matrix of SpatialFilterCommand; Laplacian Vertical */
	LAPLACIAN_VERTICAL(21) ,

	/** Predefined matrix of SpatialFilterCommand; Sobel Horizontal */
	SOBEL_HORIZONTAL(22) ,

	/** Predefined matrix of SpatialFilterCommand; Sobel Vertical */
	SOBEL_VERTICAL(23) ,

	/** Predefined matrix of SpatialFilterCommand; Prewitt Horizontal */
	PREWITT_HORIZONTAL(24) ,

	/** Predefined matrix of SpatialFilterCommand; Prewitt Vertical */
	PREWITT_VERTICAL(25) ,

	/** Predefined matrix of SpatialFilterCommand; Shift And Difference Diagonal */
	SHIFT_AND_DIFFERENCE_DIAGONAL(26) ,

	/** Predefined matrix of SpatialFilterCommand; Shift And Difference Horizontal */
	SHIFT_AND_DIFFERENCE_HORIZONTAL(27) ,

	/** Predefined matrix of SpatialFilterCommand; Shift And Difference Vertical */
	SHIFT_AND_DIFFERENCE_VERTICAL(28) ,

	/** Predefined matrix of SpatialFilterCommand; Line Segment Horizontal */
	LINE_SEGMENT_HORIZONTAL(29) ,

	/** Predefined matrix of SpatialFilterCommand; Line Segment Vertical */
	LINE_SEGMENT_VERTICAL(30),

	/** Predefined matrix of SpatialFilterCommand; Line Segment Left To Right */
	LINE_SEGMENT_LEFT_TO_RIGHT(31),

	/** Predefined matrix of SpatialFilterCommand; Line Segment Right To Left */
	LINE_SEGMENT_RIGHT_TO_LEFT(32) ;

	private int intValue;
	/**
	 * Left without an initializer: enum constants are constructed before any other static
	 * initializer runs, so assigning a map here would discard every entry the constructors had
	 * already put.
	 */
	private static java.util.HashMap<Integer, SpatialFilterCommandPredefined> mappings;
	private static java.util.HashMap<Integer, SpatialFilterCommandPredefined> getMappings()
	{
		// The double check lets the first constructor create the map once; later calls skip the
		// lock.
		if (mappings == null)
		{
			synchronized (SpatialFilterCommandPredefined.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, SpatialFilterCommandPredefined>();
				}
			}
		}
		return mappings;
	}

	private SpatialFilterCommandPredefined(int value)
	{
		// The number is what SpatialFilterCommand hands to GetPredefinedSpatialFilter, so
		// renumbering a constant changes which kernel is loaded.
		intValue = value;
		SpatialFilterCommandPredefined.getMappings().put(value, this);
	}

	public int getValue()
	{
		return intValue;
	}

	/**
	 * Returns null for a number with no constant, such as -1 or anything above 32; passing that
	 * null to the SpatialFilterCommand constructor throws NullPointerException.
	 */
	public static SpatialFilterCommandPredefined forValue(int value)
	{
		return getMappings().get(value);
	}
}
