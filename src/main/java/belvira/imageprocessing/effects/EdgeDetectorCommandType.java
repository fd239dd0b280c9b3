package belvira.imageprocessing.effects;

import java.util.HashMap;

/**
 * Represents the type of filter to used by EdgeDetectorCommand().
 */
public enum EdgeDetectorCommandType {

    /** Applies the 1st order Sobel filter giving vertical edges. */
    SOBEL_VERTICAL(0x101),

    /** Applies the 1st order Sobel filter giving horizontal edges. */
    SOBEL_HORIZONTAL(0x102),

    /** Applies the 1st order Sobel filter giving both vertical and horizontal edges. */
    SOBEL_BOTH(0x103),

    /** Applies the Prewitt filter giving vertical edges. */
    PREWITT_VERTICAL(0x201),

    /** Applies the Prewitt filter giving horizontal edges. */
    PREWITT_HORIZONTAL(0x202),

    /** Applies the Prewitt filter giving both vertical and horizontal edges. */
    PREWITT_BOTH(0x203),

    /** 1st of 6 Laplace filters supported. */
    LAPLACE1(0x301),

    /** 2nd of 6 Laplace filters supported. */
    LAPLACE2(0x302),

    /** 3rd of 6 Laplace filters supported. */
    LAPLACE3(0x303),

    /** 4th of 6 Laplace filters supported. */
    LAPLACE_DIAGONAL(0x304),

    /** 5th of 6 Laplace filters supported. */
    LAPLACE_HORIZONTAL(0x305),

    /** 6th of 6 Laplace filters supported. */
    LAPLACE_VERTICAL(0x306),

    /** 1st of 8 gradient filters supported : N. */
    GRADIENT_NORTH(0x401),

    /** 2nd of 8 gradient filters supported : NE. */
    GRADIENT_NORTH_EAST(0x402),

    /** 3rd of 8 gradient filters supported : E. */
    GRADIENT_EAST(0x403),

    /** 4th of 8 gradient filters supported : SE. */
    GRADIENT_SOUTH_EAST(0x404),

    /** 5th of 8 gradient filters supported : S. */
    GRADIENT_SOUTH(0x405),

    /** 6th of 8 gradient filters supported : SW. */
    GRADIENT_SOUTH_WEST(0x406),

    /** 7th of 8 gradient filters supported : W. */
    GRADIENT_WEST(0x407),

    /** 8th of 8 gradient filters supported : NW. */
    GRADIENT_NORTH_WEST(0x408),
    ;

    /**
     * This is the native code for the filter and is passed unchanged to EdgeDetectorBitmap.
     */
    private int intValue;

    /**
     * The map is created lazily by getMappings because enum constants are built before any static
     * field initializer would run. Each constructor must be able to register itself first.
     */
    private static HashMap<Integer, EdgeDetectorCommandType> mappings;

    private static HashMap<Integer, EdgeDetectorCommandType> getMappings() {
        if (mappings == null) {
            synchronized (EdgeDetectorCommandType.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, EdgeDetectorCommandType>();
                }
            }
        }
        return mappings;
    }

    /**
     * Every constant registers its value. A duplicate value would replace the earlier entry.
     */
    EdgeDetectorCommandType(int value) {
        intValue = value;
        // The high byte names the family (0x1 Sobel, 0x2 Prewitt, 0x3 Laplace, 0x4 gradient) and
        // the low byte the variant. For example, 0x203 is PREWITT_BOTH.
        EdgeDetectorCommandType.getMappings().put(value, this);
    }

    /**
     * Returns the int value of this enum.
     */
    public int getValue() {
        return intValue;
    }

    /**
     * Returns the EdgeDetectorCommandType value of this enum.
     */
    public static EdgeDetectorCommandType forValue(int value) {
        // Returns null for a value no constant uses.
        return getMappings().get(value);
    }
}
