package belvira.imageprocessing.effects;

import java.util.HashMap;

/**
 * Specifies the algo type for MaskConvolutionCommand.
 */
public enum MaskConvolutionCommandType {
    /** Emboss type. */
    EMBOSS(0),

    /** Edge detection. */
    EDGE_DETECTION(1),

    /** Emboss splotch. */
    EMBOSS_SPLOTCH(2),

    /** Splotch. */
    SPLOTCH(3)
    ;

    /**
     * These values, 0 to 3, are passed directly as the native mask type.
     */
    private int intValue;

    /**
     * The map is created lazily because enum constants are built before static field initializers
     * run.
     */
    private static HashMap<Integer, MaskConvolutionCommandType> mappings;

    private static HashMap<Integer, MaskConvolutionCommandType> getMappings() {
        if (mappings == null) {
            synchronized (MaskConvolutionCommandType.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, MaskConvolutionCommandType>();
                }
            }
        }
        return mappings;
    }

    MaskConvolutionCommandType(int value) {
        intValue = value;
        // Each constant registers its value. A duplicate value would replace the earlier entry.
        MaskConvolutionCommandType.getMappings().put(value, this);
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
    public static MaskConvolutionCommandType forValue(int value) {
        // Returns null for a value outside 0 to 3.
        return getMappings().get(value);
    }
}
