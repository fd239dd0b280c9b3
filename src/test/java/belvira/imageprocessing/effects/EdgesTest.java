/*
 * Checks the edge commands on flat grey images and on two-level steps made by edge, where column 3
 * is the pixel beside the step on the left level and column 4 the one on the right level. Flat
 * areas show what each command does where there is no edge, and the steps test direction,
 * threshold and the colours painted.
 */
package belvira.imageprocessing.effects;

import static belvira.imageprocessing.effects.TestImages.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterImage;

@RunWith(RobolectricTestRunner.class)
public class EdgesTest {
	private static final RasterColor RED = new RasterColor(255, 0, 0);
	private static final RasterColor BLUE = new RasterColor(0, 0, 255);

	/**
	 * Row 1 is the middle row of three, so its windows stay inside the image vertically.
	 */
	private static RasterImage detect(EdgeDetectorCommandType filter, int threshold, int left, int right) {
		RasterImage image = edge(8, 3, left, right);
		new EdgeDetectorCommand(threshold, filter).run(image);
		return image;
	}

	@Test
	public void edgeDetectorBlackensFlatAreasAndFindsEdgesOfItsDirection() {
		for (EdgeDetectorCommandType filter : EdgeDetectorCommandType.values()) {
			RasterImage image = grey(3, 3, 90);
			new EdgeDetectorCommand(0, filter).run(image);
			// With threshold 0, every filter type turns a flat area to 0.
			assertEquals(filter.toString(), 0, red(image, 1, 1));
		}
		// SOBEL_VERTICAL responds to a left-to-right step and SOBEL_HORIZONTAL does not.
		// PREWITT_BOTH responds to a falling step as well. LAPLACE1 marks only the bright side,
		// column 4. GRADIENT_EAST responds to the rising step and GRADIENT_WEST gives 0.
		assertEquals(255, red(detect(EdgeDetectorCommandType.SOBEL_VERTICAL, 0, 0, 255), 3, 1));
		assertEquals(0, red(detect(EdgeDetectorCommandType.SOBEL_HORIZONTAL, 0, 0, 255), 3, 1));
		assertEquals(255, red(detect(EdgeDetectorCommandType.PREWITT_BOTH, 0, 255, 0), 3, 1));
		assertEquals(255, red(detect(EdgeDetectorCommandType.LAPLACE1, 0, 0, 255), 4, 1));
		assertEquals(0, red(detect(EdgeDetectorCommandType.LAPLACE1, 0, 0, 255), 3, 1));
		assertEquals(255, red(detect(EdgeDetectorCommandType.GRADIENT_EAST, 0, 0, 255), 3, 1));
		assertEquals(0, red(detect(EdgeDetectorCommandType.GRADIENT_WEST, 0, 0, 255), 3, 1));
		// a step of 10 gives a Sobel response of 40, kept above the threshold and dropped below it
		assertEquals(40, red(detect(EdgeDetectorCommandType.SOBEL_VERTICAL, 30, 100, 110), 3, 1));
		assertEquals(0, red(detect(EdgeDetectorCommandType.SOBEL_VERTICAL, 50, 100, 110), 3, 1));
	}

	@Test
	public void edgeDetectEffectDrawsSoftOrSolidLines() {
		RasterImage image = edge(8, 3, 100, 110);
		new EdgeDetectEffectCommand(10, 0, EdgeDetectEffectCommandType.SMOOTH).run(image);
		// SMOOTH leaves flat areas white and draws the edge faintly, 247, while SOLID below turns
		// both sides of the step black.
		assertEquals(255, red(image, 0, 1));
		assertEquals(247, red(image, 3, 1));

		image = edge(8, 3, 100, 110);
		new EdgeDetectEffectCommand(50, 20, EdgeDetectEffectCommandType.SOLID).run(image);
		assertEquals(255, red(image, 0, 1));
		assertEquals(0, red(image, 3, 1));
		assertEquals(0, red(image, 4, 1));
	}

	@Test
	public void edgeDetectStatisticalPaintsEdgesAndBackground() {
		RasterImage image = edge(8, 3, 0, 255);
		new EdgeDetectStatisticalCommand(1, 128, RED, BLUE).run(image);
		// Both pixels beside the step take the edge colour, red, and a flat pixel takes the
		// background colour, blue.
		assertArrayEquals(new int[] { 255, 0, 0 }, rgb(image, 3, 1));
		assertArrayEquals(new int[] { 255, 0, 0 }, rgb(image, 4, 1));
		assertArrayEquals(new int[] { 0, 0, 255 }, rgb(image, 0, 1));
	}

	@Test
	public void directionEdgeStatisticalMarksOnlyEdgesAcrossItsAngle() {
		RasterImage image = edge(8, 3, 0, 255);
		// At angle 0 the vertical step is marked red; at 90 the same pixel gets the blue
		// background.
		new DirectionEdgeStatisticalCommand(1, 128, 0, RED, BLUE).run(image);
		assertArrayEquals(new int[] { 255, 0, 0 }, rgb(image, 3, 1));

		image = edge(8, 3, 0, 255);
		new DirectionEdgeStatisticalCommand(1, 128, 90, RED, BLUE).run(image);
		assertArrayEquals(new int[] { 0, 0, 255 }, rgb(image, 3, 1));

		DirectionEdgeStatisticalCommand command = new DirectionEdgeStatisticalCommand();
		command.setDimension(4);
		try {
			command.setDimension(0);
			fail("dimension 0 must be refused");
		} catch (RasterException expected) {
		}
		// The refused dimension of 0 leaves the earlier value of 4 in place.
		assertEquals(4, command.getDimension());
	}

	@Test
	public void antiAliasingAveragesEdgePixelsOverTheShapeOfItsType() {
		// the mean over each type's window at the dark pixel beside a vertical black/white edge
		int[] expected = { 85, 51, 70, 102, 85, 0 };
		// The expected values are indexed by getValue, so the types' values must run 0 to 5 in
		// order. 85 is 255 / 3, and 51 and 102 are 255 / 5 and 2 × 255 / 5.
		for (AntiAliasingCommandType type : AntiAliasingCommandType.values()) {
			RasterImage image = grey(3, 3, 90);
			new AntiAliasingCommand(10, 3, type).run(image);
			// A flat area has no edge, so every type leaves it at 90.
			assertEquals(type.toString(), 90, red(image, 1, 1));

			image = edge(8, 3, 0, 255);
			new AntiAliasingCommand(10, 3, type).run(image);
			assertEquals(type.toString(), expected[type.getValue()], red(image, 3, 1));
		}
	}

	@Test
	public void smoothEdgesMovesEdgePixelsTowardTheMean() {
		RasterImage image = edge(8, 3, 0, 255);
		new SmoothEdgesCommand(50, 10).run(image);
		// The dark pixel beside the step rises to 43 and a flat pixel stays at 0.
		assertEquals(43, red(image, 3, 1));
		assertEquals(0, red(image, 0, 1));
	}
}
