package belvira.imageprocessing.effects;

/**
 * Combination values.
 */
public enum CombineCommandFlags {

	/**
	 * There is no change for the source channels.
	 */
	SOURCE_NOP(0),

	/**
	 * The source values will be complemented (inverted) before the selected binary
	 * operation is applied.
	 */
	SOURCE_NOT(1),

	/**
	 * All source values are re-scaled to zero.
	 */
	SOURCE0(2),

	/**
	 * All source values are re-scaled to one.
	 */
	SOURCE1(3),

	/**
	 * There is no change to the destination channels. 
	 */
	DESTINATION_NOP(0),

	/**
	 * All destination values will be complemented (inverted) before the selected
	 * binary operation is applied.
	 */
	DESTINATION_NOT(0x10),

	/**
	 * All destination values are re-scaled to zero.
	 */
	DESTINATION0(0x20),

	/**
	 * All destination values are re-scaled to one.
	 */
	DESTINATION1(0x30),

	/**
	 * Binary AND operation (source AND destination) is applied to the source and
	 * destination values.
	 */
	OPERATION_AND(0),

	/**
	 * Binary OR operation (source OR destination) is applied to the source and
	 * destination values.
	 */
	OPERATION_OR(0x100),

	/**
	 * Binary XOR operation (source XOR destination) is applied to the source and
	 * destination values.
	 */
	OPERATION_XOR(0x200),

	/**
	 * Source and destination pixels are added. The sum is limited to the maximum
	 * value for the source data.
	 */
	OPERATION_ADD(0x300),

	/**
	 * The source pixel value is subtracted from the destination value. If the
	 * difference is negative it is zeroed.
	 */
	OPERATION_SUBTRACT_SOURCE(0x400),

	/**
	 * The destination pixel value is subtracted from the source value. If the
	 * difference is negative it is zeroed.
	 */
	OPERATION_SUBTRACT_DESTINATION(0x500),

	/**
	 * The source pixel value and destination value are multiplied and then
	 * re-scaled to the maximum value for the source data type.
	 */
	OPERATION_MULTIPLY(0x600),

	/**
	 * The source pixel value is divided by the destination pixel value.
	 */
	OPERATION_DIVIDE_SOURCE(0x700),

	/**
	 * The destination pixel value is divided by the source pixel value.
	 */
	OPERATION_DIVIDE_DESTINATION(0x800),

	/**
	 * The mean (average) of the source and destination pixels is the result.
	 */
	OPERATION_AVERAGE(0x900),

	/**
	 * The smaller value of either the source or destination pixels is the result.
	 */
	OPERATION_MINIMUM(0xA00),

	/**
	 * The larger value of either the source or destination pixels is the result.
	 */
	OPERATION_MAXIMUM(0xB00),

	/**
	 * There is no change to the result.
	 */
	RESULT_NOP(0),

	/**
	 * All result values will be complemented (inverted).
	 */
	RESULT_NOT(0x1000),

	/**
	 * All result values will be zero.
	 */
	RESULT0(0x2000),

	/**
	 * All result values will be one (the maximum value for the result data type).
	 */
	RESULT1(0x3000),

	/**
	 * This is a predefined combination that copies source values to the destination
	 * values with out alterations.
	 */
	SOURCE_COPY(0x120),

	/**
	 * This flag selects the master channel of the source image.
	 */
	SOURCE_MASTER(0),

	/**
	 * This flag selects the red channel of the source image.
	 */
	SOURCE_RED(0x10000),

	/**
	 * This flag selects the green channel of the source image.
	 */
	SOURCE_GREEN(0x20000),

	/**
	 * This flag selects the blue channel of the source image.
	 */
	SOURCE_BLUE(0x30000),

	/**
	 * This flag selects the master (grayscale data) channel of the destination
	 * image.
	 */
	DESTINATION_MASTER(0),

	/**
	 * This flag selects the red channel of the destination image.
	 */
	DESTINATION_RED(0x100000),

	/**
	 * This flag selects the green channel of the destination image.
	 */
	DESTINATION_GREEN(0x200000),

	/**
	 * This flag selects the blue channel of the destination image.
	 */
	DESTINATION_BLUE(0x300000),

	/**
	 * This flag uniformly saves the result of the combine operation to the (red,
	 * green and blue channels, or the master) channel of the destination image.
	 */
	RESULT_MASTER(0),

	/**
	 * This flag saves the result of the combine operation to the red channel of the
	 * destination image.
	 */
	RESULT_RED(0x1000000),

	/**
	 * This flag saves the result of the combine operation to the green channel of
	 * the destination image.
	 */
	RESULT_GREEN(0x2000000),

	/**
	 * This flag saves the result of the combine operation to the blue channel of
	 * the destination image.
	 */
	RESULT_BLUE(0x3000000),

	/**
	 * The absolute value of the difference between the source and the destination
	 * pixels is the result
	 */
	ABSOLUTE_DIFFERENCE(0xC00),

	/**
	 * This flag saves the result of the combine operation to corresponding (R,G,B)
	 * intensity channels of the destination image.
	 */
	RAW_COMBINE(0x4000000);

	/**
	 * Each group occupies its own bits: source 0x3, destination 0x30, operation 0xF00, result
	 * 0x3000, source channel 0x30000, destination channel 0x300000, result channel 0x3000000 and
	 * RAW_COMBINE 0x4000000. One value per group never overlaps another; for example, SOURCE_NOT |
	 * OPERATION_ADD | RESULT_RED = 0x1000301.
	 */
	private int intValue;
	/**
	 * Several constants share a value, and each constructor overwrites the earlier entry, so the
	 * map keeps the last constant declared with that value. All seven zero-valued constants map to
	 * RESULT_MASTER.
	 */
	private static java.util.HashMap<Integer, CombineCommandFlags> mappings;

	/**
	 * The map is created lazily because constants are constructed before any static initializer
	 * would run.
	 */
	private static java.util.HashMap<Integer, CombineCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (CombineCommandFlags.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, CombineCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private CombineCommandFlags(int value) {
		intValue = value;
		CombineCommandFlags.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Decodes only one constant's value. A combined flags word or an unknown value returns null,
	 * and 0 returns RESULT_MASTER rather than SOURCE_NOP.
	 */
	public static CombineCommandFlags forValue(int value) {
		return getMappings().get(value);
	}
}
