package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Creates as high-pass filter on the input image
 */
public class HighPassCommand extends RasterCommand {
    /**
     * The radius and opacity are passed to the native filter unchanged, with no range check.
     */
    private int _radius;
    private int _opacity;
    private LtimgEfx _ltimgefx = new LtimgEfx();

    /**
     * Initializes a new instance of HighPassCommand with the default values.
     */
    public HighPassCommand() {
        super();

        // Both the radius and the opacity default to 0.
        _radius = 0;
        _opacity = 0;
    }

    /**
     * Initializes a new instance of HighPassCommand with user defined values.
     *
     * @param radius  Specifies the mask size.
     * @param opacity Specifies the opacity.
     */
    public HighPassCommand(int radius, int opacity) {
        super();

        _radius = radius;
        _opacity = opacity;
    }

    /**
     * Returns the display name of this command.
     */
    @Override
    public String toString() {
        return "HighPass";
    }

    /**
     * Gets specifies the mask size.
     */
    public int getRadius() {
        return _radius;
    }

    /**
     * Sets specifies the mask size.
     */
    public void setRadius(int value) {
        _radius = value;
    }

    /**
     * Gets the opacity at which the remaining pixels should blend with the original image.
     */
    public int getOpacity() {
        return _opacity;
    }

    /**
     * Sets the opacity at which the remaining pixels should blend with the original image.
     */
    public void setOpacity(int value) {
        _opacity = value;
    }

    /**
     * Runs the command on the bitmap handle provided.
     */
    @Override
    protected int runCommand(RasterImage image, int handle, int[] changedFlags) {
        int nRet = L_ERROR.SUCCESS.getValue();

        try {
            // The final flags argument is 0.
            nRet = _ltimgefx.HighPassFilterBitmap(handle, _radius, _opacity, 0);
        } finally {
            // The image's handle is refreshed before the flag is set, and both happen even if the
            // native call throws. changedFlags needs at least one element.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }

        return nRet;
    }
}
