package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterColorChannel;
import belvira.imageprocessing.RasterCommand;

/**
 * Calculates statistical information for a bitmap. 
 * The StatisticsInformationCommand calculates statistical information for a bitmap. You may specify which channel to collect statistical information on, along with the indices.
 * This command accepts a RasterImage as input.
 */
public class StatisticsInformationCommand extends RasterCommand
{
	/**
	 * Results of the last run. Before any run every one reads as zero; each run overwrites all of
	 * them.
	 */
	private double _standardDeviation;
	private double _mean;
	private int _median;
	private int _maximum;
	private int _minimum;
	private long _pixelCount;
	private long _totalPixelCount;
	private double _percent;

	/**
	 * A null channel throws NullPointerException in runCommand when its value is read.
	 */
	private RasterColorChannel _channel;
	/**
	 * Start and end bound the color index range and are passed unchanged; the default range is 0
	 * to 255.
	 */
	private int _start;
	private int _end;
	
	private LtimgEfx _ltimgefx = new LtimgEfx();

	/**
	 * Gets the percentage of pixels in the selected color channel.
	 */
	public double getPercent()
	{
		return _percent;
	}

	/**
	 * Returns the standard deviation for the selected region and the selected channel.
	 */
	public double getStandardDeviation()
	{
		return _standardDeviation;
	}

	/**
	 * Returns the mean for a given region.
	 */
	public double getMean()
	{
		return _mean;
	}

	/**
	 * Returns the number of pixels used in the calculation.
	 */
	public long getPixelCount()
	{
		return _pixelCount;
	}

	/**
	 * Returns the total number of pixels used.
	 */
	public long getTotalPixelCount()
	{
		return _totalPixelCount;
	}

	/**
	 * Returns the minimum color index for the selected region, using the selected channel.
	 */
	public int getMinimum()
	{
		return _minimum;
	}

	/**
	 * Returns the maximum color index for the selected region and the selected channel.
	 */
	public int getMaximum()
	{
		return _maximum;
	}

	/**
	 * Returns the median color index for the selected region and the selected channel.
	 */
	public int getMedian()
	{
		return _median;
	}

	/**
	 * Creates a new StatisticsInformationCommand for the master channel and the color index range 0 to 255.
	 */
	public StatisticsInformationCommand()
	{
		_channel = RasterColorChannel.MASTER;
		_start = 0;
		_end = 255;
	}

	/**
	 * Creates a new StatisticsInformationCommand to specify which channel to collect statistical information.
	 * @param channel Member of RasterColorChannel enumeration used to specify which color channel the statistics will be collected for.
	 * @param start Starting color index used to specify the range of data to process.
	 * @param end Ending color index used to specify the range of data to process.
	 */
	public StatisticsInformationCommand(RasterColorChannel channel, int start, int end)
	{
		_channel = channel;
		_start = start;
		_end = end;
	}
	
	/**
	 * Gets the Enumerated value that identifies the channel for which to collect statistical information. 
	 * The Channel property specifies which color channel the statistics will be collected for. The default value for this property is a RasterColorChannel.Master.
	 */
	public RasterColorChannel getChannel()
	{
		return _channel;
	}

	/**
	 * Sets the Enumerated value that identifies the channel for which to collect statistical information. 
	 * The Channel property specifies which color channel the statistics will be collected for. The default value for this property is a RasterColorChannel.Master.
	 */
	public void setChannel(RasterColorChannel value)
	{
		_channel = value;
	}

	/**
	 * Gets the Starting color index.
	 * Specifies the starting color index used to specify the range of data to process.
	 */
	public int getStart()
	{
		return _start;
	}

	/**
	 * Sets the Starting color index.
	 * Specifies the starting color index used to specify the range of data to process.
	 */
	public void setStart(int value)
	{
		_start = value;
	}

	/**
	 * Gets the Ending color index.
	 * Specifies the ending color index used to specify the range of data to process.
	 */
	public int getEnd()
	{
		return _end;
	}

	/**
	 * Sets the Ending color index.
	 * Specifies the ending color index used to specify the range of data to process.
	 */
	public void setEnd(int value)
	{
		_end = value;
	}

	/** {@copydoc RasterCommand.toString()} */
	@Override
	public String toString()
	{
		return "Statistical Information"; //$NON-NLS-1$
	}

	/** {@copydoc RasterCommand.runCommand()} */
	protected int runCommand(RasterImage image, int bitmapHandle, int[] changedFlags)
	{
		int result = L_ERROR.SUCCESS.getValue();
		try
		{
			// A new holder on each run, so no value from an earlier run carries over.
			StatisticsInfo statisticsInfo = new StatisticsInfo();
			// The last argument, 0, is passed as the flags value.
			result = _ltimgefx.GetBitmapStatisticsInfo(bitmapHandle, statisticsInfo, _channel.getValue(), _start, _end, 0);
			
			// These are copied even when result is not SUCCESS, so callers should check the
			// returned code before trusting the getters.
			_standardDeviation = statisticsInfo._dStdDev;
			_mean = statisticsInfo._dMean;
			_median = statisticsInfo._nMedian;
			_maximum = statisticsInfo._nMax;
			_minimum = statisticsInfo._nMin;
			_pixelCount = statisticsInfo._uPixelCnt;
			_totalPixelCount = statisticsInfo._uTotalPixelCnt;
			_percent = statisticsInfo._dPercent;
		}
		finally
		{
			image.updateCurrentBitmapHandle();
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		
		return result;
	}
}
