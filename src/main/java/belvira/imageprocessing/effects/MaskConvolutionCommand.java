package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Performs a mask convolution on the current image.
 */
public class MaskConvolutionCommand extends RasterCommand {
    /**
     * The angle, depth, height and type are passed to the native call unchanged, with no range
     * check.
     */
    private int _angle;
    private int _depth;
    private int _height;
    private MaskConvolutionCommandType _type;
    private LtimgEfx _ltimgefx = new LtimgEfx();

    /**
     * Initializes a new instance of MaskConvolutionCommand with the default values.
     */
    public MaskConvolutionCommand() {
        super();

        // The defaults are emboss at angle 0 and depth 150, with a 3 by 3 mask.
        _type = MaskConvolutionCommandType.EMBOSS;
        _angle = 0;
        _depth = 150;
        _height = 3;
    }

    /**
     * Initializes a new instance of MaskConvolutionCommand with user defined values.
     *
     * @param angle  Specifies masked angle.
     * @param depth  Specifies the mask depth.
     * @param height Specifies masked k-by-k pixels.
     * @param type   Specifies the algo type.
     */
    public MaskConvolutionCommand(int angle, int depth, int height, MaskConvolutionCommandType type) {
        super();

        _type = type;
        _angle = angle;
        _depth = depth;
        // The height is k for a k-by-k mask. For example, 3 gives a 3 by 3 neighborhood.
        _height = height;
    }

    /**
     * Returns the display name of this command.
     */
    @Override
    public String toString() {
        return "Mask Convolution";
    }

    /**
     * Gets specifies masked angle.
     */
    public int getAngle() {
        return _angle;
    }

    /**
     * Sets specifies masked angle.
     */
    public void setAngle(int value) {
        _angle = value;
    }

    /**
     * Gets specifies the mask depth.
     */
    public int getDepth() {
        return _depth;
    }

    /**
     * Sets specifies the mask depth.
     */
    public void setDepth(int value) {
        _depth = value;
    }

    /**
     * Gets specifies masked k-by-k pixels.
     */
    public int getHeight() {
        return _height;
    }

    /**
     * Sets specifies masked k-by-k pixels.
     */
    public void setHeight(int value) {
        _height = value;
    }

    /**
     * Gets specifies the algo type.
     */
    public MaskConvolutionCommandType getType() {
        return _type;
    }

    /**
     * Sets specifies the algo type.
     */
    public void setType(MaskConvolutionCommandType value) {
        _type = value;
    }

    /**
     * Runs the command on the bitmap handle provided.
     */
    @Override
    protected int runCommand(RasterImage image, int handle, int[] changedFlags) {
        int nRet = L_ERROR.SUCCESS.getValue();

        try {
            // This native call has no flags argument, and the type value is passed last. A null
            // type fails here.
            nRet = _ltimgefx.MaskConvolutionBitmap(handle, _angle, _depth, _height, _type.getValue());
        } finally {
            // Runs in finally, so the image's handle is refreshed and DATA is flagged even if the
            // call throws.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }

        return nRet;
    }
}
