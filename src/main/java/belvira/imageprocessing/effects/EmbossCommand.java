package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Embosses the current image.
 */
public class EmbossCommand extends RasterCommand {
    /**
     * The direction and depth are handed to the native emboss as stored, with no range check.
     */
    private EmbossCommandDirection _direction;
    private int _depth;
    private LtimgEfx _ltimgefx = new LtimgEfx();

    /**
     * Initializes a new instance of EmbossCommand with the default values.
     */
    public EmbossCommand() {
        super();

        // The default is north at depth 1.
        _direction = EmbossCommandDirection.NORTH;
        _depth = 1;
    }

    /**
     * Initializes a new instance of EmbossCommand with user defined values.
     *
     * @param direction The direction for the emboss operation.
     * @param depth     The depth for the emboss operation.
     */
    public EmbossCommand(EmbossCommandDirection direction, int depth) {
        super();

        _direction = direction;
        // The direction is stored as given. A null direction fails only when the command runs.
        _depth = depth;
    }

    /**
     * Returns the display name of this command.
     */
    @Override
    public String toString() {
        return "Emboss";
    }

    /**
     * Gets direction for the emboss operation.
     */
    public EmbossCommandDirection getDirection() {
        return _direction;
    }

    /**
     * Sets direction for the emboss operation.
     */
    public void setDirection(EmbossCommandDirection value) {
        _direction = value;
    }

    /**
     * Gets the depth for the emboss operation.
     */
    public int getDepth() {
        return _depth;
    }

    /**
     * Sets the depth for the emboss operation.
     */
    public void setDepth(int value) {
        _depth = value;
    }

    /**
     * Runs the command on the bitmap handle provided.
     */
    protected int runCommand(RasterImage image, int handle, int[] pChangedFlags) {
        int nRet = L_ERROR.SUCCESS.getValue();

        try {
            // The final argument is the flags, always 0.
            nRet = _ltimgefx.EmbossBitmap(handle, _direction.getValue(), _depth, 0);
        } finally {
            // DATA is flagged in finally, whether the native call returns or throws.
            pChangedFlags[0] |= RasterImageChangedFlags.DATA;
        }

        return nRet;
    }
}
