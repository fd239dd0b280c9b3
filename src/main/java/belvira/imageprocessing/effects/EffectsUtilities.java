package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterException;

/**
 * Contains a variety of high level features to work with the RasterImage effects.
 */
public class EffectsUtilities {
    /**
     * One native wrapper is shared by all the static helpers.
     */
    private static LtimgEfx _ltimgEfx = new LtimgEfx();

    /**
     * This class holds only static helpers and cannot be instantiated.
     */
    private EffectsUtilities() {
    }

    /**
     * Calculates number of curve points.
     *
     * @param lookupTable Array holding the lookup table.
     * @param points      Array containing predefined curve points.
     * @param curveType   Defines curve type.
     * @return An int indicates the number of curve points.
     */
    public static int getCurvePoints(int[] lookupTable, LeadPoint[] points, CurvePointsType curveType) {
        // A null or empty table is reported as an invalid parameter through checkErrorCode before
        // any native call.
        if (lookupTable == null || lookupTable.length <= 0) {
            RasterException.checkErrorCode(L_ERROR.ERROR_INV_PARAMETER.getValue());
        }

        // A one-element array receives the point count from the native side.
        int[] resultCount = new int[1];
        // Null points are passed with a count of 0. A null curveType fails at getValue.
        RasterException.checkErrorCode(_ltimgEfx.GetCurvePoints(lookupTable, points, (points != null ? points.length : 0), resultCount, curveType.getValue()));

        return resultCount[0];
    }

    /**
     * Initializes the functional lookup table elements.
     *
     * @param lookupTable Array to hold the returned lookup table. If null or empty, an invalid parameter error is raised.
     * @param startValue  Initial functional value.
     * @param endValue    Final functional value.
     * @param gamma       Gamma value.
     * @param flags       A bit field specifying whether the lookup table is signed or unsigned and curve type.
     */
    public static void getFunctionalLookupTable(int[] lookupTable, int startValue, int endValue, int gamma, FunctionalLookupTableFlags flags) {
        if (lookupTable == null || lookupTable.length <= 0) {
            RasterException.checkErrorCode(L_ERROR.ERROR_INV_PARAMETER.getValue());
        }
        // The table length is passed so the native side knows how many entries it may fill.
        RasterException.checkErrorCode(_ltimgEfx.GetFunctionalLookupTable(lookupTable, (lookupTable != null ? lookupTable.length : 0), startValue, endValue, gamma, flags.getValue()));
    }

    /**
     * Calculates user-defined curve lookup table.
     *
     * @param lookupTable Array to hold the returned lookup table.
     * @param points      Array containing predefined curve points.
     * @return An int indicates the number of curve points.
     */
    public static int getUserLookupTable(int[] lookupTable, LeadPoint[] points) {
        if (lookupTable == null || lookupTable.length <= 0) {
            RasterException.checkErrorCode(L_ERROR.ERROR_INV_PARAMETER.getValue());
        }

        int[] resultCount = new int[1];
        // The curve type is always a smooth curve here.
        RasterException.checkErrorCode(_ltimgEfx.GetUserLookUpTable(lookupTable, (lookupTable != null ? lookupTable.length : 0), points, (points != null ? points.length : 0), resultCount, CurvePointsType.CURVE.getValue()));

        return resultCount[0];
    }
}
