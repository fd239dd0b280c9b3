package belvira.imageprocessing.effects;

import android.graphics.Color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Adjusts the position of pixels in the current image.
 */
public class OffsetCommand extends RasterCommand {
    private int _horizontalShift;
    private int _verticalShift;
    /**
     * Only the red, green and blue channels are used when the command runs.
     */
    private RasterColor _backColor;
    private OffsetCommandType _type;
    private LtimgEfx _ltimgefx = new LtimgEfx();

    /**
     * Initializes a new instance of OffsetCommand with the default values.
     */
    public OffsetCommand() {
        super();

        _horizontalShift = 0;
        _verticalShift = 0;
        // The default is black fill of type COLOR with no shift.
        _backColor = new RasterColor(0, 0, 0);
        _type = OffsetCommandType.COLOR;
    }

    /**
     * Initializes a new instance of OffsetCommand with user defined values.
     *
     * @param horizontalShift Specifies the horizontal number of pixels shifted.
     * @param verticalShift   Specifies the verticalShift number of pixels shifted.
     * @param backColor       Specifies the color by which the pixels are filled.
     * @param type            Specifies the method used to fill in pixels from which the data had been shifted.
     */
    public OffsetCommand(int horizontalShift, int verticalShift, RasterColor backColor, OffsetCommandType type) {
        super();

        _horizontalShift = horizontalShift;
        _verticalShift = verticalShift;
        // The color is stored as given. A null color fails only when the command runs.
        _backColor = backColor;
        _type = type;
    }

    /**
     * Gets how to fill in pixels from which the data had been shifted.
     */
    public OffsetCommandType getType() {
        return _type;
    }

    /**
     * Sets how to fill in pixels from which the data had been shifted.
     */
    public void setType(OffsetCommandType value) {
        _type = value;
    }

    /**
     * Gets the number of pixels to shift the image vertically.
     */
    public int getVerticalShift() {
        return _verticalShift;
    }

    /**
     * Sets the number of pixels to shift the image vertically.
     */
    public void setVerticalShift(int value) {
        _verticalShift = value;
    }

    /**
     * Gets the number of pixels to shift the image horizontally.
     */
    public int getHorizontalShift() {
        return _horizontalShift;
    }

    /**
     * Sets the number of pixels to shift the image horizontally.
     */
    public void setHorizontalShift(int value) {
        _horizontalShift = value;
    }

    /**
     * Gets the color used to fill pixels during the offset operation.
     */
    public RasterColor getBackColor() {
        return _backColor;
    }

    /**
     * Sets the color used to fill pixels during the offset operation.
     */
    public void setBackColor(RasterColor value) {
        _backColor = value;
    }

    /**
     * Returns the display name of this command.
     */
    @Override
    public String toString() {
        return "Offset";
    }

    /**
     * Runs the command on the bitmap handle provided.
     */
    @Override
    protected int runCommand(RasterImage image, int handle, int[] changedFlags) {
        int nRet = L_ERROR.SUCCESS.getValue();

        try {
            // Color.rgb packs the channels as 0xFFRRGGBB with full alpha. For example, red 255,
            // green 0, blue 0 gives 0xFFFF0000. Each channel is expected in 0 to 255. The shifts
            // and type are passed unchanged, with no flags argument.
            nRet = _ltimgefx.OffsetBitmap(handle, _horizontalShift, _verticalShift, Color.rgb(_backColor.getR(), _backColor.getG(), _backColor.getB()), _type.getValue());
        } finally {
            // Runs in finally, so the image's handle is refreshed and DATA is flagged even if the
            // native call throws.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }

        return nRet;
    }
}
