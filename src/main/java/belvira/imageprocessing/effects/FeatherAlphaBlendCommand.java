package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Applied the extended form of the RasterImage combine command to the current image.
 * This command uses a mask image which defines the alpha of each pixel of the normal image when blending is done.
 */
public class FeatherAlphaBlendCommand extends RasterCommand {
    /**
     * The source and mask images are held by reference. The constructors store copies of the
     * rectangle and points, but the setters store the passed objects themselves.
     */
    private RasterImage _sourceImage;
    private RasterImage _maskImage;
    private LeadRect _destinationRectangle;
    private LeadPoint _sourcePoint;
    private LeadPoint _maskSourcePoint;
    private LtimgEfx _ltimgefx = new LtimgEfx();

    /**
     * Initializes a new instance of FeatherAlphaBlendCommand with the default values.
     */
    public FeatherAlphaBlendCommand() {
        super();
        _sourceImage = null;
        _maskImage = null;
        // By default the destination is a 100 by 100 area at the origin, and there are no source
        // or mask images.
        _destinationRectangle = new LeadRect(0, 0, 100, 100);
        // The default source point is the source image's origin, as is the mask's.
        _sourcePoint = new LeadPoint(0, 0);
        _maskSourcePoint = new LeadPoint(0, 0);
    }

    /**
     * Initializes a new instance of FeatherAlphaBlendCommand with user defined values.
     *
     * @param sourceImage           The source image to combine with.
     * @param sourceImagePoint      A LeadPoint structure specifying the source point of the image from which to blend.
     * @param destinationRectangle  A LeadRect defining the dimensions of the resulting image.
     * @param maskImage             The image RasterCodecs should use to determine the alpha for each pixel of blended image.
     *                              The source stencil bitmap should be grayscale having the same bits as the bitmap
     *                              containing. This ensures the right alpha value is used for the combining. When the
     *                              source bitmap is larger than the destination, that portion of the source is
     *                              combined with the destination that is the same size as the destination.
     */
    public FeatherAlphaBlendCommand(RasterImage sourceImage, LeadPoint sourceImagePoint, LeadRect destinationRectangle,
                                    RasterImage maskImage) {
        super();
        _sourceImage = sourceImage;
        _maskImage = maskImage;
        // The rectangle and point are cloned, so later changes to the caller's objects do not
        // reach the command. A null argument fails here.
        _destinationRectangle = destinationRectangle.clone();
        _sourcePoint = sourceImagePoint.clone();
        // This form always takes the mask from the mask image's top-left corner.
        _maskSourcePoint = new LeadPoint(0, 0);
    }

    /**
     * Initializes a new instance of FeatherAlphaBlendCommand with user defined values.
     *
     * @param sourceImage           The source image to combine with.
     * @param sourceImagePoint      A LeadPoint structure specifying the source point of the image from which to blend.
     * @param destinationRectangle  A LeadRect defining the dimensions of the resulting image. When the source bitmap
     *                              is larger than the destination, that portion of the source is combined with the
     *                              destination that is the same size as the destination.
     * @param maskImage             The image RasterCodecs should use to determine the alpha for each pixel of the blended image.
     *                              The source stencil bitmap should be grayscale having the same bits as the bitmap
     *                              containing. This ensures the right alpha value is used for the combining.
     * @param maskSourceImagePoint  A LeadPoint structure specifying the source point of the image from which to take the mask.
     */
    public FeatherAlphaBlendCommand(RasterImage sourceImage, LeadPoint sourceImagePoint, LeadRect destinationRectangle,
                                    RasterImage maskImage, LeadPoint maskSourceImagePoint) {
        super();
        _sourceImage = sourceImage;
        _maskImage = maskImage;
        _destinationRectangle = destinationRectangle.clone();
        _sourcePoint = sourceImagePoint.clone();
        // A null mask point fails here, even when the mask image is null.
        _maskSourcePoint = maskSourceImagePoint.clone();
    }

    /**
     * Returns the display name of this command.
     */
    @Override
    public String toString() {
        return "Feather Alpha Blend Extended";
    }

    /**
     * Gets the source image to combine with.
     */
    public RasterImage getSourceImage() {
        return _sourceImage;
    }

    /**
     * Sets the source image to combine with.
     */
    public void setSourceImage(RasterImage value) {
        _sourceImage = value;
    }

    /**
     * Gets the image RasterCodecs should use to determine the alpha for each pixel of blended image.
     */
    public RasterImage getMaskImage() {
        return _maskImage;
    }

    /**
     * Sets the image RasterCodecs should use to determine the alpha for each pixel of blended image.
     */
    public void setMaskImage(RasterImage value) {
        _maskImage = value;
    }

    /**
     * Gets the dimensions of the combined image.
     */
    public LeadRect getDestinationRectangle() {
        // Returns the stored object, so changes made through it alter the next run.
        return _destinationRectangle;
    }

    /**
     * Sets the dimensions of the combined image.
     */
    public void setDestinationRectangle(LeadRect value) {
        // The value is stored as given, not copied, and is read only when the command runs.
        _destinationRectangle = value;
    }

    /**
     * Gets the source point of the image from which to blend.
     */
    public LeadPoint getSourcePoint() {
        return _sourcePoint;
    }

    /**
     * Sets the source point of the image from which to blend.
     */
    public void setSourcePoint(LeadPoint value) {
        _sourcePoint = value;
    }

    /**
     * Gets the source point of the mask image from which to take the mask.
     */
    public LeadPoint getMaskSourcePoint() {
        return _maskSourcePoint;
    }

    /**
     * Sets the source point of the mask image from which to take the mask.
     */
    public void setMaskSourcePoint(LeadPoint value) {
        _maskSourcePoint = value;
    }

    /**
     * Runs the command on the bitmap handle provided.
     */
    protected int runCommand(RasterImage image, int handle, int[] pChangedFlags) {
        int nRet = L_ERROR.SUCCESS.getValue();

        try {
            // A missing source or mask image is passed to the native call as handle 0.
            int sourceHandle = 0;
            int maskHandle = 0;

            if (_sourceImage != null) {
                // The current bitmap handle is read at run time, so the page active in each image
                // then is the one used.
                sourceHandle = _sourceImage.getCurrentBitmapHandle();
            }

            if (_maskImage != null) {
                maskHandle = _maskImage.getCurrentBitmapHandle();
            }

            // The destination is given as left, top, width and height. The default rectangle gives
            // 0, 0, 100, 100. The source point is in source-image coordinates and the mask point
            // in mask-image coordinates. The final flags argument is 0.
            nRet = _ltimgefx.FeatherAlphaBlendBitmap(
                    handle,
                    _destinationRectangle.getLeft(), _destinationRectangle.getTop(),
                    _destinationRectangle.getWidth(), _destinationRectangle.getHeight(),
                    sourceHandle, _sourcePoint.getX(), _sourcePoint.getY(),
                    maskHandle, _maskSourcePoint.getX(), _maskSourcePoint.getY(),
                    0);

        } finally {
            // DATA is flagged in finally, even if reading a handle or the blend throws.
            pChangedFlags[0] |= RasterImageChangedFlags.DATA;
        }

        return nRet;
    }
}
