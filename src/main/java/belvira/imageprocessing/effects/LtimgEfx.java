/*
 * Declares the native entry points behind the effect commands and EffectsUtilities, and loads the
 * native libraries that implement them. Each command's runCommand passes its bitmap handle and
 * settings to one of these methods, and EffectsUtilities uses the lookup-table ones. Every method
 * returns an int status that callers compare with L_ERROR.SUCCESS or pass to
 * RasterException.checkErrorCode. Results other than the status come back through caller-supplied
 * arrays and objects, such as one-element int arrays.
 */
package belvira.imageprocessing.effects;

import belvira.LeadPoint;

/**
 * This class will hold the implementation of all the entry points from the ltimg library that is needed to implement
 * this namespace.
 */
class LtimgEfx {
    static {
        // Runs once, when the class is first initialized, which happens at the first new
        // LtimgEfx() by a command or EffectsUtilities; the three libraries load in the listed
        // order, and a failed load throws UnsatisfiedLinkError.
        System.loadLibrary("belvira");
        System.loadLibrary("belvira.imageprocessing.utilities");
        System.loadLibrary("belvira.imageprocessing.effects");
    }

    public native int AddBitmapNoise(int hBitmap, int range, int channel, int flags);

    public native int AlphaBlendBitmap(int destinationBitmapHandle, int left, int top,
                                       int width, int height, int sourceBitmapHandle, int x, int y,
                                       int alphaValue, int flags);

    public native int AntiAliasBitmap(int hBitmap, int threshold, int dimension, int filter, int flags);

    public native int AverageFilterBitmap(int hBitmap, int dimension, int flags);

    public native int ColorHalfToneBitmap(int hBitmap, int maximumRadius, int cyanAngle, int magentaAngle,
                                          int yellowAngle, int blackAngle, int flags);

    public native int CombineBitmap(int hBitmapDestination, int xDestination, int yDestination, int cxDestination,
                                    int cyDestination, int hBitmapSource, int xSource, int ySource, int operation,
                                    int flags);

    public native int DeinterlaceBitmap(int hBitmap, int flags);

    public native int DirectionEdgeStatisticalBitmap(int hBitmap, int dimension, int threshold,
                                                     int angle, int edgeColor, int backColor, int flags);

    public native int DisplaceMapBitmap(int hBitmap, int hBitmapMap, int horizontalFactor,
                                        int verticalFactor, int fillColor, int flags);

    public native int EdgeDetectEffectBitmap(int hBitmap, int level, int threshold, int type);

    /**
     * EdgeDetectorCommand passes its enum's code here, for example LAPLACE1 as 0x301, and always
     * passes 0 for flags.
     */
    public native int EdgeDetectorBitmap(int hBitmap, int nThreshold, int nAlgoType, int flags);

    public native int EdgeDetectStatisticalBitmap(int hBitmap, int dimension, int threshold, int edgeColor,
                                                  int backColor, int flags);

    public native int EmbossBitmap(int hBitmap, int direction, int depth, int flags);

    /**
     * FeatherAlphaBlendCommand passes 0 for hBitmapSource or hBitmapMask when its source or mask
     * image is null. It passes the destination rectangle as left, top, width and height.
     */
    public native int FeatherAlphaBlendBitmap(int hBitmapDestination, int xDestination, int yDestination,
                                              int cxDestination, int cyDestination, int hBitmapSource, int xSource, int ySource,
                                              int hBitmapMask, int xMask, int yMask, int flags);

    public native int GaussianFilterBitmap(int hBitmap, int nRadius, int flags);

    public native int HighPassFilterBitmap(int hBitmap, int nRadius, int nOpacity, int flags);

    public native int MaskConvolutionBitmap(int hBitmap, int angle, int depth, int maskHeight, int maskType);

    /**
     * OffsetCommand packs its fill color with Color.rgb, so the default RasterColor(0, 0, 0)
     * arrives as 0xFF000000.
     */
    public native int OffsetBitmap(int hBitmap, int horizontalShift, int verticalShift, int color, int type);

    public native int SharpenBitmap(int hBitmap, int sharpness, int flags);

    public native int SmoothEdgesBitmap(int hBitmap, int amount, int threshold, int flags);

    public native int UnsharpMaskBitmap(int hBitmap, int amount, int radius, int threshold, int colorType);

    /**
     * x, y, angle and roundness are one-element output arrays. ObjectInformationCommand reads
     * index 0 of each only when the call returns SUCCESS, so its earlier results stay unchanged
     * after a failure.
     */
    public native int GetObjectInfo(int hBitmap, int[] x, int[] y, int[] angle, int[] roundness, boolean weighted,
                                    int flags);

    public native int GetBitmapStatisticsInfo(int hBitmap, StatisticsInfo statisticsInfo, int channel, int start, int end, int flags);

    /**
     * The matrix holds the filter's values row by row; the filter object gives its dimension and
     * operator.
     */
    public native int BinaryFilterBitmap(int hBitmap, BinaryFilter pBinaryFilter, int[] matrix, int flags);

    public native int GetPredefinedBinaryFilter(int nPredefinedFilter, BinaryFilter pBinaryFilter, int[] matrix);

    public native int SpatialFilterBitmap(int hBitmap, SpatialFilter pSpatialFilter, int[] matrix, int flags);

    public native int GetPredefinedSpatialFilter(int nPredefinedFilter, SpatialFilter pSpatialFilter, int[] matrix);

    public native int UserFilterBitmap(int hBitmap, UserFilter pUserFilter, int[] pnKernelInfo, int flags);

    /**
     * EffectsUtilities passes nArraySize as the points array length, or 0 when points is null. It
     * reads the resulting count back from pCurvePointCount[0].
     */
    public native int GetCurvePoints(int[] pLookUpTable, LeadPoint[] pCurvePoints, int nArraySize,
                                     int[] pCurvePointCount, int nCurveType);

    /**
     * nArraySize is the length of pLookUpTable, and nType is the int value of a
     * FunctionalLookupTableFlags constant.
     */
    public native int GetFunctionalLookupTable(int[] pLookUpTable, int nArraySize, int nStart, int nEnd,
                                               int nGamma, int nType);

    /**
     * EffectsUtilities always passes CurvePointsType.CURVE as nCurveType. It passes 0 for a null
     * array's size.
     */
    public native int GetUserLookUpTable(int[] pLookUpTable, int nArraySize, LeadPoint[] pCurvePoints,
                                         int nArrayPointSize, int[] pCurvePointCount, int nCurveType);
}
