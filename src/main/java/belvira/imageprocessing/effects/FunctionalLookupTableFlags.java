package belvira.imageprocessing.effects;

import java.util.HashMap;

/**
 * Defines the type of lookup table used in getFunctionalLookupTable().
 */
public enum FunctionalLookupTableFlags {

    /**
     * Exponential curve.
     */
    EXPONENTIAL(0x0000),

    /**
     * Logarithmic curve.
     */
    LOGARITHM(0x0001),

    /**
     * Linear curve.
     */
    LINEAR(0x0002),

    /**
     * Sigmoid curve.
     */
    SIGMOID(0x0003),

    /**
     * A flag used to indicate that the lookup table is to be signed.
     * This may be used in conjunction with one of the other function
     * types to indicate the equivalent signed version.
     *
     * Example: To return the signed version of a graph use
     *          {@link EffectsUtilities#getFunctionalLookupTable(int[], int, int, int, FunctionalLookupTableFlags)}
     */
    SIGNED(0x0010)
    ;

    /**
     * This is the bit value passed to GetFunctionalLookupTable.
     */
    private int intValue;

    /**
     * The map is created lazily by getMappings because enum constants are built before static
     * field initializers run.
     */
    private static HashMap<Integer, FunctionalLookupTableFlags> mappings;

    private static HashMap<Integer, FunctionalLookupTableFlags> getMappings() {
        if (mappings == null) {
            synchronized (FunctionalLookupTableFlags.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, FunctionalLookupTableFlags>();
                }
            }
        }
        return mappings;
    }

    /**
     * Only single constants are registered. A combined value such as SIGNED with SIGMOID (0x13) is
     * not in the map.
     */
    FunctionalLookupTableFlags(int value) {
        intValue = value;
        FunctionalLookupTableFlags.getMappings().put(value, this);
    }

    /**
     * Gets the int value corresponding to this enum value.
     */
    public int getValue() {
        return intValue;
    }

    /**
     * Returns the matching enum for int enum values.
     */
    public static FunctionalLookupTableFlags forValue(int value) {
        // Returns null for any value not registered, including combined flags.
        return getMappings().get(value);
    }
}
