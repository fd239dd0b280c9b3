/*
 * Checks AverageCommand, StatisticsInformationCommand and the way run turns a command's own
 * refusal into a RasterException, each on a tiny image with values worked out by hand.
 */
package belvira.imageprocessing.effects;

import static belvira.imageprocessing.effects.TestImages.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.imageprocessing.RasterColorChannel;

@RunWith(RobolectricTestRunner.class)
public class CoreCommandsTest {

	@Test
	public void averageSpreadsOneWhitePixelOverItsNeighbours() {
		RasterImage image = new RasterImage(5, 5);
		image.setPixelColor(2, 2, WHITE);

		// run returns SUCCESS's value. The 3 x 3 mean puts 255 / 9 = 28 on the white pixel and its
		// eight neighbours and leaves the outer ring at 0.
		assertEquals(L_ERROR.SUCCESS.getValue(), new AverageCommand(3).run(image));

		for (int y = 0; y < 5; y++)
			for (int x = 0; x < 5; x++) {
				int expected = Math.abs(x - 2) <= 1 && Math.abs(y - 2) <= 1 ? 28 : 0;
				assertArrayEquals("pixel " + x + "," + y, new int[] { expected, expected, expected }, rgb(image, x, y));
			}
	}

	@Test
	public void statisticsCountTheValuesInRangeOfTheChosenChannel() {
		RasterImage image = new RasterImage(2, 2);
		// intensities 18, 58, 52 and 255; red values 10, 50, 100 and 255
		image.setPixelColor(0, 0, new RasterColor(10, 20, 30));
		image.setPixelColor(1, 0, new RasterColor(50, 60, 70));
		image.setPixelColor(0, 1, new RasterColor(100, 0, 200));
		image.setPixelColor(1, 1, WHITE);

		StatisticsInformationCommand master = new StatisticsInformationCommand();
		// The default command counts every pixel's intensity. The mean is (18 + 58 + 52 + 255) / 4
		// = 95.75, and of the sorted 18, 52, 58, 255 the median is the lower middle value, 52.
		master.run(image);
		assertEquals(4, master.getTotalPixelCount());
		assertEquals(4, master.getPixelCount());
		assertEquals(100.0, master.getPercent(), 1e-9);
		assertEquals(95.75, master.getMean(), 1e-9);
		assertEquals(18, master.getMinimum());
		assertEquals(255, master.getMaximum());
		assertEquals(52, master.getMedian());
		assertEquals(Math.sqrt((77.75 * 77.75 + 37.75 * 37.75 + 43.75 * 43.75 + 159.25 * 159.25) / 4),
				master.getStandardDeviation(), 1e-9);

		StatisticsInformationCommand red = new StatisticsInformationCommand(RasterColorChannel.RED, 40, 200);
		// Only red values from 40 to 200 count, here 50 and 100. Two of the four pixels is 50 %,
		// their mean is 75, and the median is again the lower middle value, 50.
		red.run(image);
		assertEquals(4, red.getTotalPixelCount());
		assertEquals(2, red.getPixelCount());
		assertEquals(50.0, red.getPercent(), 1e-9);
		assertEquals(75.0, red.getMean(), 1e-9);
		assertEquals(50, red.getMinimum());
		assertEquals(100, red.getMaximum());
		assertEquals(50, red.getMedian());
	}

	@Test
	public void runThrowsOnTheErrorCodeOfACommandsOwnCheck() {
		RasterImage image = grey(3, 3, 90);
		try {
			new AntiAliasingCommand(-1, 5, AntiAliasingCommandType.TYPE1).run(image);
			fail("a negative threshold must be refused");
		} catch (RasterException expected) {
		}
		// The refused command leaves the pixels unchanged.
		assertEquals(90, red(image, 1, 1));
	}
}
