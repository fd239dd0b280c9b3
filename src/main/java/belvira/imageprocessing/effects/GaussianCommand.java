package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.RasterViewPerspective;
import belvira.imageprocessing.RasterCommand;

/**
 * Softens the image using a Gaussian filter of a specific radius.
 */
public class GaussianCommand extends RasterCommand {
    /**
     * The radius is passed to the native filter unchanged. The default is 0.
     */
    private int _radius;
    private LtimgEfx _ltimgefx = new LtimgEfx();

    /**
     * Initializes a new instance of GaussianCommand with the default values.
     */
    public GaussianCommand() {
        super();

        _radius = 0;
    }

    /**
     * Initializes a new instance of GaussianCommand with user defined values.
     *
     * @param radius Specifies the range of the softening operation.
     */
    public GaussianCommand(int radius) {
        super();

        _radius = radius;
    }

    /**
     * Returns the display name of this command.
     */
    @Override
    public String toString() {
        return "Gaussian";
    }

    /**
     * Gets the range of the softening operation.
     */
    public int getRadius() {
        return _radius;
    }

    /**
     * Sets the range of the softening operation.
     */
    public void setRadius(int value) {
        _radius = value;
    }

    /**
     * Runs the command on the bitmap handle provided.
     */
    protected int runCommand(RasterImage image, int handle, int[] pChangedFlags) {
        int nRet = L_ERROR.SUCCESS.getValue();

        try {
            // The final flags argument is 0.
            nRet = _ltimgefx.GaussianFilterBitmap(handle, _radius, 0);

            // The perspective is re-read after filtering, so the image follows any perspective the
            // native call left on the bitmap. This is skipped without an image or with handle 0.
            if (image != null && handle != 0) {
                if (_ltkrn.BITMAPHANDLE_getViewPerspective(handle) != image.getViewPerspective().getValue()) {
                    image.changeViewPerspective(
                            RasterViewPerspective.forValue(_ltkrn.BITMAPHANDLE_getViewPerspective(handle))
                    );
                }
            }
        } finally {
            // This runs in finally, so the image's handle, when there is an image, is refreshed
            // whether the filter succeeds, fails or throws.
            if (image != null) {
                image.updateCurrentBitmapHandle();
            }
            // Bits the caller already set are kept.
            pChangedFlags[0] |= RasterImageChangedFlags.DATA;
        }

        return nRet;
    }
}
