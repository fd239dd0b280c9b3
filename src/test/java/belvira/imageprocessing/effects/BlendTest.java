/*
 * Checks the blending and pixel-moving commands on tiny images whose results can be worked out by
 * hand. Each test builds grey images, runs a command through run, then reads back red values or
 * RGB triples. row and reds make and read one-row grey images, and combine reduces each
 * CombineCommand flag set to a single number.
 */
package belvira.imageprocessing.effects;

import static belvira.imageprocessing.effects.CombineCommandFlags.*;
import static belvira.imageprocessing.effects.TestImages.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.imageprocessing.RasterColorChannel;

@RunWith(RobolectricTestRunner.class)
public class BlendTest {

	/** A one-row image of the given grey levels. */
	private static RasterImage row(int... levels) {
		RasterImage image = new RasterImage(levels.length, 1);
		for (int x = 0; x < levels.length; x++)
			image.setPixelColor(x, 0, new RasterColor(levels[x], levels[x], levels[x]));
		return image;
	}

	/** The red values of a one-row image. */
	private static int[] reds(RasterImage image) {
		int[] reds = new int[image.getWidth()];
		for (int x = 0; x < reds.length; x++)
			reds[x] = red(image, x, 0);
		return reds;
	}

	/**
	 * Combines a one-pixel destination of one grey level with a one-pixel source of another and
	 * returns the resulting red value.
	 */
	private static int combine(int destination, int source, int flags) {
		RasterImage image = grey(1, 1, destination);
		new CombineCommand(grey(1, 1, source), new LeadRect(0, 0, 1, 1), new LeadPoint(), flags).run(image);
		return red(image, 0, 0);
	}

	@Test
	public void combineCopiesASourceRectangleIntoTheChosenChannels() {
		RasterImage source = new RasterImage(4, 4);
		fill(source, 0, 0, 4, 4, new RasterColor(200, 100, 50));
		RasterImage image = new RasterImage(4, 4);
		// The rectangle is where the destination is written and the point is the source origin, so
		// pixels (1, 1) to (2, 2) take the source colour while (3, 3) stays black.
		new CombineCommand(source, new LeadRect(1, 1, 2, 2), new LeadPoint(0, 0), SOURCE_COPY.getValue()).run(image);
		assertArrayEquals(new int[] { 200, 100, 50 }, rgb(image, 2, 2));
		assertArrayEquals(new int[] { 0, 0, 0 }, rgb(image, 3, 3));

		image = new RasterImage(1, 1);
		image.setPixelColor(0, 0, new RasterColor(10, 20, 30));
		int flags = SOURCE_COPY.getValue() | SOURCE_RED.getValue() | RESULT_BLUE.getValue();
		new CombineCommand(source, new LeadRect(0, 0, 1, 1), new LeadPoint(), flags).run(image);
		assertArrayEquals(new int[] { 10, 20, 200 }, rgb(image, 0, 0));

		// without a source image the image is its own source
		image = row(10, 70);
		// Destination pixel 0 takes the source pixel at (1, 0), which is 70; pixel 1 lies outside
		// the rectangle and keeps its 70.
		new CombineCommand(null, new LeadRect(0, 0, 1, 1), new LeadPoint(1, 0), SOURCE_COPY.getValue()).run(image);
		assertArrayEquals(new int[] { 70, 70 }, reds(image));
	}

	@Test
	public void combineAppliesEachOperationAndModifier() {
		// destination 100, source 60
		int[][] cases = { { OPERATION_AND.getValue(), 36 }, { OPERATION_OR.getValue(), 124 },
				{ OPERATION_XOR.getValue(), 88 }, { OPERATION_ADD.getValue(), 160 },
				{ OPERATION_SUBTRACT_SOURCE.getValue(), 40 }, { OPERATION_SUBTRACT_DESTINATION.getValue(), 0 },
				{ OPERATION_MULTIPLY.getValue(), 24 }, { OPERATION_DIVIDE_SOURCE.getValue(), 153 },
				{ OPERATION_DIVIDE_DESTINATION.getValue(), 255 }, { OPERATION_AVERAGE.getValue(), 80 },
				{ OPERATION_MINIMUM.getValue(), 60 }, { OPERATION_MAXIMUM.getValue(), 100 },
				{ ABSOLUTE_DIFFERENCE.getValue(), 40 },
				{ OPERATION_SUBTRACT_SOURCE.getValue() | DESTINATION_NOT.getValue() | RESULT_NOT.getValue(), 160 },
				{ OPERATION_ADD.getValue() | SOURCE0.getValue() | DESTINATION1.getValue(), 255 },
				{ OPERATION_OR.getValue() | RESULT0.getValue(), 0 } };
		// For destination 100 (binary 1100100) and source 60 (0111100): AND gives 36, OR 124 and
		// XOR 88. MULTIPLY gives 6000 / 255, about 24. Results clamp to 0..255, so 60 − 100 gives
		// 0, and 100 / 60 × 255 gives 255 where 60 / 100 × 255 is 153. With DESTINATION_NOT, 155 −
		// 60 = 95, and RESULT_NOT turns that into 160. Failure messages show the flags in hex.
		for (int[] c : cases)
			assertEquals(Integer.toHexString(c[0]), c[1], combine(100, 60, c[0]));
		// A zero source gives 255 instead of failing.
		assertEquals(255, combine(100, 0, OPERATION_DIVIDE_DESTINATION.getValue()));
	}

	@Test
	public void alphaBlendMixesOnlyTheRectangle() {
		RasterImage image = new RasterImage(4, 4);
		// Opacity 128 mixes the white source into black to give 128, but only inside the 2 x 2
		// rectangle from (1, 1).
		new AlphaBlendCommand(grey(4, 4, 255), new LeadPoint(0, 0), new LeadRect(1, 1, 2, 2), 128).run(image);
		assertEquals(128, red(image, 1, 1));
		assertEquals(128, red(image, 2, 2));
		assertEquals(0, red(image, 0, 0));
		assertEquals(0, red(image, 3, 3));
	}

	@Test
	public void featherAlphaBlendTakesEachOpacityFromTheMask() {
		RasterImage image = row(0, 0, 0);
		RasterImage source = row(255, 255, 255);
		// Each mask level is the opacity at its position, so a white source over black returns the
		// mask's own 255, 64 and 0.
		new FeatherAlphaBlendCommand(source, new LeadPoint(), new LeadRect(0, 0, 3, 1), row(255, 64, 0)).run(image);
		assertArrayEquals(new int[] { 255, 64, 0 }, reds(image));

		image = row(0, 0, 0);
		new FeatherAlphaBlendCommand(source, new LeadPoint(), new LeadRect(0, 0, 2, 1), null).run(image);
		assertArrayEquals(new int[] { 255, 255, 0 }, reds(image));

		// by default the source is blended from its origin
		image = row(0, 0, 0);
		FeatherAlphaBlendCommand command = new FeatherAlphaBlendCommand();
		command.setSourceImage(source);
		command.run(image);
		assertArrayEquals(new int[] { 255, 255, 255 }, reds(image));
	}

	@Test
	public void displacementShiftsByTheMapAndFillsByTheMode() {
		// a map of 228 shifts by 2 pixels at factor 2
		int[][] expected = { { 30, 40, 99, 99 }, { 30, 40, 40, 40 }, { 30, 40, 30, 40 }, { 30, 40, 10, 20 } };
		DisplacementCommandFlags[] modes = { DisplacementCommandFlags.COLOR, DisplacementCommandFlags.REPEAT,
				DisplacementCommandFlags.NO_CHANGE, DisplacementCommandFlags.WRAP_AROUND };
		// Output pixel x takes input x + 2, so the first two pixels become 30 and 40. The last two
		// have no input and are filled by the mode: the colour 99, the edge value 40 repeated, the
		// original 30 and 40 kept, or 10 and 20 wrapped from the start of the row.
		for (int i = 0; i < modes.length; i++) {
			RasterImage image = row(10, 20, 30, 40);
			new DisplacementCommand(row(228), 2, 0, new RasterColor(99, 99, 99), modes[i].getValue()).run(image);
			assertArrayEquals(modes[i].toString(), expected[i], reds(image));
		}
		RasterImage image = row(10, 20, 30, 40);
		// With flags 0 the two-pixel map repeats along the row. Pixels 0 and 2 shift by 2, and
		// pixels 1 and 3, under level 128, stay put. Pixel 2 then has no input and takes 99.
		new DisplacementCommand(row(228, 128), 2, 0, new RasterColor(99, 99, 99), 0).run(image);
		assertArrayEquals(new int[] { 30, 20, 99, 40 }, reds(image));

		image = row(10, 20, 30, 40);
		// Stretched over four pixels, the map puts 228 under pixels 0 and 1, which take 30 and 40,
		// and 128 under pixels 2 and 3, which keep their values.
		new DisplacementCommand(row(228, 128), 2, 0, new RasterColor(99, 99, 99),
				DisplacementCommandFlags.STRETCH_TO_FIT.getValue()).run(image);
		assertArrayEquals(new int[] { 30, 40, 30, 40 }, reds(image));
	}

	@Test
	public void offsetMovesThePictureAndFillsByTheType() {
		int[][] expected = { { 99, 99, 10, 20 }, { 10, 10, 10, 20 }, { 10, 20, 10, 20 }, { 30, 40, 10, 20 } };
		// The expected rows are indexed by getValue, so the types' values must run 0 to 3 in this
		// order. The shift moves 10 and 20 into the right half, and each type fills the left half
		// in its own way.
		for (OffsetCommandType type : OffsetCommandType.values()) {
			RasterImage image = row(10, 20, 30, 40);
			new OffsetCommand(2, 0, new RasterColor(99, 99, 99), type).run(image);
			assertArrayEquals(type.toString(), expected[type.getValue()], reds(image));
		}
	}

	@Test
	public void deinterlaceRebuildsTheChosenRows() {
		int[][] cases = { { DeinterlaceCommandFlags.EVEN.getValue() | DeinterlaceCommandFlags.NORMAL.getValue(), 20, 20, 20, 40, 40 },
				{ DeinterlaceCommandFlags.EVEN.getValue() | DeinterlaceCommandFlags.SMOOTH.getValue(), 20, 20, 30, 40, 40 },
				{ DeinterlaceCommandFlags.ODD.getValue() | DeinterlaceCommandFlags.NORMAL.getValue(), 10, 10, 50, 50, 90 },
				{ DeinterlaceCommandFlags.ODD.getValue() | DeinterlaceCommandFlags.SMOOTH.getValue(), 10, 30, 50, 70, 90 },
				{ DeinterlaceCommandFlags.NONE.getValue(), 10, 20, 50, 40, 90 } };
		int[] rows = { 10, 20, 50, 40, 90 };
		// The rows read 10, 20, 50, 40, 90 from the top. EVEN rebuilds rows 0, 2 and 4 and ODD
		// rebuilds rows 1 and 3. NORMAL copies the row above, or the row below for the top row,
		// while SMOOTH averages both neighbours: (20 + 40) / 2 = 30 for row 2 and (10 + 50) / 2 =
		// 30 for row 1.
		for (int[] c : cases) {
			RasterImage image = new RasterImage(1, 5);
			for (int y = 0; y < 5; y++)
				image.setPixelColor(0, y, new RasterColor(rows[y], rows[y], rows[y]));
			new DeinterlaceCommand(c[0]).run(image);
			for (int y = 0; y < 5; y++)
				assertEquals("flags " + c[0] + " row " + y, c[y + 1], red(image, 0, y));
		}
	}

	@Test
	public void addNoiseMovesOnlyTheChosenChannelWithinTheRange() {
		RasterImage image = grey(10, 10, 128);
		new AddNoiseCommand(50, RasterColorChannel.RED).run(image);
		boolean moved = false;
		for (int y = 0; y < 10; y++)
			for (int x = 0; x < 10; x++) {
				int[] p = rgb(image, x, y);
				// Noise on RED stays within 63 of 128, which is 50 % of 127 rounded down, and
				// leaves green and blue at 128.
				assertTrue(Math.abs(p[0] - 128) <= 63);
				assertEquals(128, p[1]);
				assertEquals(128, p[2]);
				moved |= p[0] != 128;
			}
		assertTrue(moved);

		image = grey(10, 10, 128);
		new AddNoiseCommand(20, RasterColorChannel.MASTER).run(image);
		for (int y = 0; y < 10; y++)
			for (int x = 0; x < 10; x++) {
				int[] p = rgb(image, x, y);
				assertTrue(Math.abs(p[0] - 128) <= 25);
				// On MASTER all three channels get the same change, so each pixel stays grey
				// within 25 of 128.
				assertEquals(p[0], p[1]);
				assertEquals(p[0], p[2]);
			}
	}

	@Test
	public void colorHalftoneTurnsGreyIntoDotsAndRefusesSmallRadii() {
		int[] counts = new int[256];
		for (int level : new int[] { 255, 0, 128 }) {
			RasterImage image = grey(20, 20, level);
			new ColorHalftoneCommand(5, 0, 15, 30, 45).run(image);
			for (int y = 0; y < 20; y++)
				for (int x = 0; x < 20; x++)
					for (int v : rgb(image, x, y))
						if (level == 128)
							counts[v]++;
						else
							assertEquals(level, v);
		}
		// mid grey becomes black dots on white
		assertEquals(1200, counts[0] + counts[255]);
		// Every one of the 20 × 20 × 3 = 1200 channel values from the mid-grey run is 0 or 255,
		// and both values occur.
		assertTrue(counts[0] > 0 && counts[255] > 0);
		RasterImage image = grey(20, 20, 128);
		try {
			// A radius of 4 must end in a RasterException thrown from run.
			new ColorHalftoneCommand(4, 0, 0, 0, 0).run(image);
			fail("a radius under 5 must be refused");
		} catch (RasterException expected) {
		}
	}
}
