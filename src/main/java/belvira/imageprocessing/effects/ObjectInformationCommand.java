package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Retrieves the roundness, angle, and center of mass statistical information of the current image.
 * Results are retrieved using the Roundness, Angle and CenterOfMass properties.
 */
public class ObjectInformationCommand extends RasterCommand {
    /**
     * The center of mass, angle and roundness are results. They hold zeros until a run succeeds.
     */
    private LeadPoint _centerOfMass;
    private int _angle;
    private int _roundness;
    private boolean _weighted;
    private LtimgEfx _ltimgefx = new LtimgEfx();

    /**
     * Initializes a new instance of ObjectInformationCommand with the default values.
     */
    public ObjectInformationCommand() {
        super();

        _centerOfMass = new LeadPoint();
        _weighted = false;
        _angle = 0;
        _roundness = 0;
    }

    /**
     * Initializes a new instance of ObjectInformationCommand with user defined values.
     *
     * @param weighted Specifies if the command should calculate weighted statistics.
     */
    public ObjectInformationCommand(boolean weighted) {
        super();

        _weighted = weighted;
        _angle = 0;
        _roundness = 0;
        _centerOfMass = new LeadPoint(0, 0);
    }

    /**
     * Gets if the command should calculate weighted statistics.
     */
    public boolean getWeighted() {
        return _weighted;
    }

    /**
     * Sets if the command should calculate weighted statistics.
     */
    public void setWeighted(boolean value) {
        _weighted = value;
    }

    /**
     * Gets the roundness of the current image.
     */
    public int getRoundness() {
        return _roundness;
    }

    /**
     * Gets the angle of the current image.
     */
    public int getAngle() {
        return _angle;
    }

    /**
     * Gets the center of mass for the current image.
     */
    public LeadPoint getCenterOfMass() {
        return _centerOfMass;
    }

    /**
     * Returns the display name of this command.
     */
    @Override
    public String toString() {
        return "Object Information";
    }

    /**
     * Runs the command on the bitmap handle provided.
     */
    @Override
    protected int runCommand(RasterImage image, int handle, int[] changedFlags) {
        int nRet = L_ERROR.SUCCESS.getValue();

        try {
            // One-element arrays receive the native results.
            int[] pX = new int[1];
            int[] pY = new int[1];
            int[] pRoundness = new int[1];
            int[] pAngle = new int[1];

            // The order is angle before roundness, matching the native signature. The final flags
            // argument is 0.
            nRet = _ltimgefx.GetObjectInfo(handle, pX, pY, pAngle, pRoundness, _weighted, 0);

            // Results are stored only on success. After a failure, the values from the last
            // successful run, or the zeros, remain.
            if (nRet == L_ERROR.SUCCESS.getValue()) {
                // A new point is made each time, so a point returned earlier by getCenterOfMass
                // keeps its old values.
                _centerOfMass = new LeadPoint(pX[0], pY[0]);
                _angle = pAngle[0];
                _roundness = pRoundness[0];
            }
        } finally {
            // This runs in finally, so DATA is flagged whether or not the call succeeds.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }

        return nRet;
    }
}
