/*
 * Checks the convolution and morphology commands on flat images, edge steps and single white
 * pixels, where the expected values follow from the kernels by hand. Predefined filters are
 * checked for their filled-in dimension, divisor and matrix before they run.
 */
package belvira.imageprocessing.effects;

import static belvira.imageprocessing.effects.TestImages.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterColor;
import belvira.RasterImage;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

	@Test
	public void gaussianSoftensAnEdgeAndKeepsFlatAreas() {
		RasterImage image = edge(8, 1, 0, 255);
		new GaussianCommand(2).run(image);
		assertEquals(0, red(image, 0, 0));
		assertEquals(255, red(image, 7, 0));
		// The blur moves column 3 above 0 but keeps it below the midpoint, moves column 4 below
		// 255 but keeps it above the midpoint, and leaves both far ends at their levels.
		assertTrue(red(image, 3, 0) > 0 && red(image, 3, 0) < 128);
		assertTrue(red(image, 4, 0) > 128 && red(image, 4, 0) < 255);

		// a handle without an image is filtered all the same
		image = edge(8, 1, 0, 255);
		int[] changed = new int[1];
		// runCommand works from the handle alone, without a RasterImage. Called directly, it skips
		// the error check in run, so its return code is asserted here instead.
		assertEquals(L_ERROR.SUCCESS.getValue(), new GaussianCommand(2).runCommand(null, image.getCurrentBitmapHandle(), changed));
		assertTrue(red(image, 3, 0) > 0);
	}

	@Test
	public void sharpenSteepensAnEdge() {
		RasterImage image = edge(8, 3, 100, 150);
		new SharpenCommand(100).run(image);
		assertEquals(100, red(image, 0, 1));
		// Sharpening overshoots by 17 on each side of the 100/150 step, giving 83 and 167.
		assertEquals(83, red(image, 3, 1));
		assertEquals(167, red(image, 4, 1));
	}

	@Test
	public void unsharpMaskSteepensEachChannelOrOnlyTheLuminance() {
		RasterImage image = edge(8, 1, 100, 150);
		new UnsharpMaskCommand(100, 2, 0, UnsharpMaskCommandColorType.RGB).run(image);
		assertEquals(100, red(image, 0, 0));
		assertTrue(red(image, 3, 0) < 100);
		assertTrue(red(image, 4, 0) > 150);

		image = new RasterImage(8, 1);
		fill(image, 0, 0, 4, 1, new RasterColor(120, 100, 80));
		fill(image, 4, 0, 4, 1, new RasterColor(170, 150, 130));
		// In YUV mode only the luminance is steepened, so the dark side keeps its 20 gaps between
		// red, green and blue while green falls below 100.
		new UnsharpMaskCommand(100, 2, 0, UnsharpMaskCommandColorType.YUV).run(image);
		int[] dark = rgb(image, 3, 0);
		assertTrue(dark[1] < 100);
		assertEquals(20, dark[0] - dark[1]);
		assertEquals(20, dark[1] - dark[2]);
	}

	@Test
	public void highPassTurnsFlatAreasTowardGreyByTheOpacity() {
		RasterImage image = grey(4, 4, 200);
		new HighPassCommand(2, 100).run(image);
		assertEquals(128, red(image, 1, 1));

		image = grey(4, 4, 200);
		new HighPassCommand(2, 50).run(image);
		// At full opacity a flat area goes to 128; at 50 it lands halfway, (200 + 128) / 2 = 164.
		assertEquals(164, red(image, 1, 1));
	}

	@Test
	public void embossMarksSteps() {
		for (EmbossCommandDirection direction : EmbossCommandDirection.values()) {
			RasterImage image = grey(3, 3, 77);
			new EmbossCommand(direction, 100).run(image);
			assertEquals(direction.toString(), 128, red(image, 1, 1));
		}
		RasterImage image = edge(8, 3, 0, 255);
		new EmbossCommand(EmbossCommandDirection.EAST, 40).run(image);
		// At depth 40, 102 is 40 % of the 255 step. Lighting from the east gives 128 − 102 = 26 at
		// column 3, and lighting from the west gives 128 + 102 = 230 at column 4. The opposite
		// side stays at 128, and NORTH sees no change across a vertical step.
		assertEquals(26, red(image, 3, 1));
		assertEquals(128, red(image, 4, 1));

		image = edge(8, 3, 0, 255);
		new EmbossCommand(EmbossCommandDirection.WEST, 40).run(image);
		assertEquals(230, red(image, 4, 1));
		assertEquals(128, red(image, 3, 1));

		image = edge(8, 3, 0, 255);
		new EmbossCommand(EmbossCommandDirection.NORTH, 40).run(image);
		assertEquals(128, red(image, 3, 1));
	}

	@Test
	public void maskConvolutionFollowsTheAngleAndType() {
		RasterImage image = edge(8, 3, 0, 255);
		new MaskConvolutionCommand(0, 20, 3, MaskConvolutionCommandType.EMBOSS).run(image);
		assertEquals(128, red(image, 0, 1));
		// Depth 20 gives 128 + 51 = 179, where 51 is 20 % of 255. The angle-90 mask sees nothing
		// across this step, and EDGE_DETECTION gives 51 on both sides with flat areas at 0.
		assertEquals(179, red(image, 3, 1));

		image = edge(8, 3, 0, 255);
		new MaskConvolutionCommand(90, 20, 3, MaskConvolutionCommandType.EMBOSS).run(image);
		assertEquals(128, red(image, 3, 1));

		image = edge(8, 3, 0, 255);
		new MaskConvolutionCommand(0, 20, 3, MaskConvolutionCommandType.EDGE_DETECTION).run(image);
		assertEquals(0, red(image, 0, 1));
		assertEquals(51, red(image, 3, 1));
		assertEquals(51, red(image, 4, 1));

		// both splotch types take the same random weights: on a flat image one is the other less grey 128
		RasterImage splotch = grey(5, 5, 100);
		RasterImage embossSplotch = grey(5, 5, 100);
		new MaskConvolutionCommand(0, 100, 3, MaskConvolutionCommandType.SPLOTCH).run(splotch);
		new MaskConvolutionCommand(0, 100, 3, MaskConvolutionCommandType.EMBOSS_SPLOTCH).run(embossSplotch);
		// On a flat image all 25 pixels share one splotch value, which differs from the original
		// 100.
		assertEquals(25, count(splotch, red(splotch, 2, 2)));
		assertNotEquals(100, red(splotch, 2, 2));
		assertEquals(red(splotch, 2, 2), Math.abs(red(embossSplotch, 2, 2) - 128), 1);
	}

	@Test
	public void predefinedSpatialFiltersComeFilledAndTurnFlatAreasGreyOrBlack() {
		for (SpatialFilterCommandPredefined predefined : SpatialFilterCommandPredefined.values()) {
			SpatialFilterCommand command = new SpatialFilterCommand(predefined);
			assertEquals(3, command.getDimension());
			assertEquals(1, command.getDivisor());
			// A non-zero sum of absolute entries means each predefined filter comes with its
			// kernel filled in.
			assertNotEquals(predefined.toString(), 0, java.util.Arrays.stream(command.getMatrix()).map(Math::abs).sum());
			RasterImage image = grey(3, 3, 100);
			command.run(image);
			boolean grey = predefined.toString().startsWith("EMBOSS") || predefined.toString().startsWith("SHIFT");
			// Names starting with EMBOSS or SHIFT turn flat 100 into 128; all other filters turn
			// it into 0.
			assertEquals(predefined.toString(), grey ? 128 : 0, red(image, 1, 1));
		}
		RasterImage horizontalLine = new RasterImage(5, 5);
		fill(horizontalLine, 0, 2, 5, 1, WHITE);
		RasterImage verticalLine = new RasterImage(5, 5);
		fill(verticalLine, 2, 0, 1, 5, WHITE);
		new SpatialFilterCommand(SpatialFilterCommandPredefined.LINE_SEGMENT_HORIZONTAL).run(horizontalLine);
		new SpatialFilterCommand(SpatialFilterCommandPredefined.LINE_SEGMENT_HORIZONTAL).run(verticalLine);
		assertEquals(255, red(horizontalLine, 2, 2));
		assertEquals(0, red(verticalLine, 2, 2));
	}

	@Test
	public void spatialFilterWithOwnMatrixDividesAndAddsTheBias() {
		RasterImage image = new RasterImage(5, 5);
		image.setPixelColor(2, 2, WHITE);
		new SpatialFilterCommand(9, 10, new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1 }).run(image);
		// The all-ones matrix over divisor 9 gives 255 / 9 = 28 next to the white pixel, and the
		// bias of 10 makes that 38. The corner window holds no white, so only the bias, 10, is
		// left.
		assertEquals(38, red(image, 1, 1));
		assertEquals(10, red(image, 0, 0));
	}

	@Test
	public void userFilterSumsOrTakesTheMaximumOrMinimum() {
		RasterImage image = new RasterImage(5, 5);
		image.setPixelColor(2, 2, WHITE);
		new UserFilterCommand().run(image);
		assertEquals(28, red(image, 1, 1));

		int[] row = { 1, 1, 1 };
		image = new RasterImage(5, 5);
		image.setPixelColor(2, 2, WHITE);
		// A 3 x 1 row centred at (1, 0) under MAXIMUM spreads the white pixel one step left and
		// right but not up; MINIMUM on the same row erases it.
		new UserFilterCommand(3, 1, new LeadPoint(1, 0), 1, 0, UserFilterCommandType.MAXIMUM, row).run(image);
		assertEquals(255, red(image, 1, 2));
		assertEquals(255, red(image, 3, 2));
		assertEquals(0, red(image, 2, 1));

		image = new RasterImage(5, 5);
		image.setPixelColor(2, 2, WHITE);
		new UserFilterCommand(3, 1, new LeadPoint(1, 0), 1, 0, UserFilterCommandType.MINIMUM, row).run(image);
		assertEquals(0, red(image, 2, 2));
	}

	@Test
	public void predefinedBinaryFiltersErodeOrDilateADarkShape() {
		for (BinaryFilterCommandPredefined predefined : BinaryFilterCommandPredefined.values()) {
			BinaryFilterCommand command = new BinaryFilterCommand(predefined);
			boolean erosion = predefined.toString().startsWith("EROSION");
			assertEquals(3, command.getDimension());
			// Names starting with EROSION use the maximum. On a dark 3 x 3 square over white this
			// grows the white and leaves fewer than 9 dark pixels, while the other filters leave
			// more than 9.
			assertEquals(erosion, command.getMaximum());
			assertEquals(1, command.getMatrix()[4]);
			RasterImage image = grey(9, 9, 255);
			fill(image, 3, 3, 3, 3, new RasterColor(0, 0, 0));
			command.run(image);
			int dark = count(image, 0);
			assertTrue(predefined + " leaves " + dark, erosion ? dark < 9 : dark > 9);
		}
	}

	@Test
	public void binaryFilterWithOwnMatrixDilatesAlongIt() {
		RasterImage image = grey(5, 5, 255);
		image.setPixelColor(2, 2, new RasterColor(0, 0, 0));
		// With the minimum and a horizontal row, the dark pixel spreads only to its left and right
		// neighbours.
		new BinaryFilterCommand(false, new int[] { 0, 0, 0, 1, 1, 1, 0, 0, 0 }).run(image);
		assertEquals(3, count(image, 0));
		assertEquals(0, red(image, 1, 2));
		assertEquals(255, red(image, 2, 1));
	}
}
