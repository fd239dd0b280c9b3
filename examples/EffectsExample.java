/*
 * Builds an 8 x 8 image with a white 2 x 2 square, runs AverageCommand on it, then prints each
 * row's red values and StatisticsInformationCommand's results. Both commands act on the same
 * RasterImage in turn, so the statistics describe the averaged pixels and not the original square.
 */
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.imageprocessing.effects.AverageCommand;
import belvira.imageprocessing.effects.StatisticsInformationCommand;

/**
 * Makes an 8 x 8 black image with a white 2 x 2 square, averages it with a 3 x 3 kernel and prints
 * the rows and the image's statistics.
 */
public class EffectsExample {
	public static void main(String[] args) {
		RasterImage image = new RasterImage(8, 8);
		for (int y = 3; y < 5; y++)
			for (int x = 3; x < 5; x++)
				image.setPixelColor(x, y, new RasterColor(255, 255, 255));

		// A 3 x 3 mean spreads the four white pixels at (3, 3) to (4, 4) over the patch from (2,
		// 2) to (5, 5); every pixel outside that patch stays 0.
		new AverageCommand(3).run(image);
		System.out.println("Averaged rows:");
		for (int y = 0; y < image.getHeight(); y++) {
			StringBuilder row = new StringBuilder();
			for (int x = 0; x < image.getWidth(); x++)
				row.append(String.format("%4d", image.getPixelColor(x, y).getR()));
			System.out.println(row);
		}

		StatisticsInformationCommand statistics = new StatisticsInformationCommand();
		statistics.run(image);
		System.out.printf("Pixels %d of %d (%.1f %%), mean %.2f, standard deviation %.2f, median %d, min %d, max %d%n",
				statistics.getPixelCount(), statistics.getTotalPixelCount(), statistics.getPercent(),
				statistics.getMean(), statistics.getStandardDeviation(), statistics.getMedian(),
				statistics.getMinimum(), statistics.getMaximum());
	}
}
