package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.RasterViewPerspective;
import belvira.imageprocessing.RasterCommand;

/**
 * Runs an edge detection filter on the current image.
 */
public class EdgeDetectorCommand extends RasterCommand {
    /**
     * The threshold and filter are passed to the native filter exactly as stored; no range check
     * is done here.
     */
    private int _threshold;
    private EdgeDetectorCommandType _filter;
    private LtimgEfx _ltimgefx = new LtimgEfx();

    /**
     * Initializes a new instance of EdgeDetectorCommand with the default values.
     */
    public EdgeDetectorCommand() {
        super();

        // The default is a threshold of 0 with the first Laplace filter.
        _threshold = 0;
        _filter = EdgeDetectorCommandType.LAPLACE1;
    }

    /**
     * Initializes a new instance of EdgeDetectorCommand with user defined values.
     *
     * @param threshold Specifies the luminance threshold to be used when detecting edges in the image.
     * @param filter    Specifies which filter to apply to the image. Default is EdgeDetectorCommandType.LAPLACE1.
     */
    public EdgeDetectorCommand(int threshold, EdgeDetectorCommandType filter) {
        super();

        _threshold = threshold;
        // The filter is stored as given. A null filter fails only when the command runs and its
        // value is read.
        _filter = filter;
    }

    /**
     * Gets the threshold used to determine an edge in the image.
     */
    public int getThreshold() {
        return _threshold;
    }

    /**
     * Sets the threshold used to determine an edge in the image.
     */
    public void setThreshold(int value) {
        _threshold = value;
    }

    /**
     * Gets which filter to apply to the image.
     */
    public EdgeDetectorCommandType getFilter() {
        return _filter;
    }

    /**
     * Sets which filter to apply to the image.
     */
    public void setFilter(EdgeDetectorCommandType value) {
        _filter = value;
    }

    /**
     * Static name of the class.
     */
    @Override
    public String toString() {
        return "Edge Detector";
    }

    /**
     * Runs the command on the bitmap handle provided.
     */
    protected int runCommand(RasterImage image, int handle, int[] pChangedFlags) {
        int nRet = L_ERROR.SUCCESS.getValue();

        try {
            // The bitmap's view perspective is read after the filter runs, so whatever perspective
            // the native call leaves is copied onto the image. This is skipped when there is no
            // image or the handle is 0.
            nRet = _ltimgefx.EdgeDetectorBitmap(handle, _threshold, _filter.getValue(), 0);

            if (image != null && handle != 0) {
                if (_ltkrn.BITMAPHANDLE_getViewPerspective(handle) != image.getViewPerspective().getValue()) {
                    image.changeViewPerspective(
                            RasterViewPerspective.forValue(_ltkrn.BITMAPHANDLE_getViewPerspective(handle))
                    );
                }
            }
        } finally {
            // This runs in finally, so DATA is flagged even if the native call throws. The flag is
            // OR-ed in, keeping bits the caller already set.
            pChangedFlags[0] |= RasterImageChangedFlags.DATA;
        }

        return nRet;
    }
}
