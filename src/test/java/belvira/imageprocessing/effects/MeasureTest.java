/*
 * Tests the measuring and table-building effects: ObjectInformationCommand run on small images
 * drawn with TestImages, and the static EffectsUtilities methods that fill int arrays from points
 * or a shape flag. Each test builds its input, runs the code under test, and checks exact entries
 * or bounds of the result. The last test expects RasterException for a null or empty table.
 */
package belvira.imageprocessing.effects;

import static belvira.imageprocessing.effects.TestImages.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvira.LeadPoint;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterImage;

@RunWith(RobolectricTestRunner.class)
public class MeasureTest {

	/**
	 * Runs the command on the image before returning it, so the getters read the results of that
	 * run; a refused image throws out of this helper.
	 */
	private static ObjectInformationCommand measure(RasterImage image, boolean weighted) {
		ObjectInformationCommand command = new ObjectInformationCommand(weighted);
		command.run(image);
		return command;
	}

	@Test
	public void objectInformationFindsTheCentreAngleAndRoundness() {
		RasterImage bar = new RasterImage(20, 20);
		// The 11 by 3 bar covers x 4 to 14 and y 8 to 10, so its centre is (9, 9) and its long
		// axis is horizontal.
		fill(bar, 4, 8, 11, 3, WHITE);
		ObjectInformationCommand horizontal = measure(bar, false);
		assertEquals(9, horizontal.getCenterOfMass().getX());
		assertEquals(9, horizontal.getCenterOfMass().getY());
		assertEquals(0, horizontal.getAngle());

		RasterImage diagonal = new RasterImage(20, 20);
		// Pixels (i, 19 - i) run from the bottom left to the top right, which is expected to
		// measure 45 degrees.
		for (int i = 0; i < 20; i++)
			diagonal.setPixelColor(i, 19 - i, WHITE);
		assertEquals(45, measure(diagonal, false).getAngle());

		RasterImage square = new RasterImage(20, 20);
		fill(square, 5, 5, 5, 5, WHITE);
		// A filled square is expected to score 100, while the long thin bar scores below 50.
		assertEquals(100, measure(square, false).getRoundness());
		assertTrue(horizontal.getRoundness() < 50);

		// a dark bar has weight only when weighted by its intensity
		RasterImage dark = new RasterImage(20, 20);
		fill(dark, 4, 8, 11, 3, new RasterColor(100, 100, 100));
		// At grey level 100 the bar counts only when weighted, and it still centres at x 9.
		assertEquals(9, measure(dark, true).getCenterOfMass().getX());
		try {
			measure(dark, false);
			fail("an image without weight must be refused");
		} catch (RasterException expected) {
		}
	}

	@Test
	public void curvePointsDrawTheCurveBetweenTheFirstAndLastPoint() {
		LeadPoint[] points = { new LeadPoint(50, 100), new LeadPoint(10, 20), new LeadPoint(100, 60) };
		int[] linear = new int[256];
		// The curve spans x 10 to 100, which gives 91 entries. At 30 the line from (10, 20) to
		// (50, 100) gives 20 + 20 * 80 / 40 = 60. At 75 the line on to (100, 60) gives 100 - 25 *
		// 40 / 50 = 80. Entries outside 10 to 100 stay 0.
		assertEquals(91, EffectsUtilities.getCurvePoints(linear, points, CurvePointsType.LINEAR));
		assertEquals(20, linear[10]);
		assertEquals(60, linear[30]);
		assertEquals(100, linear[50]);
		assertEquals(80, linear[75]);
		assertEquals(60, linear[100]);
		assertEquals(0, linear[9]);
		assertEquals(0, linear[101]);

		int[] curve = new int[256];
		assertEquals(91, EffectsUtilities.getCurvePoints(curve, points, CurvePointsType.CURVE));
		assertEquals(20, curve[10]);
		assertEquals(100, curve[50]);
		assertEquals(60, curve[100]);
		// The curve still passes through the given points, but it bends to 68 where the straight
		// line gives 60.
		assertEquals(68, curve[30]);
	}

	@Test
	public void functionalLookupTableRunsFromStartToEndInItsShape() {
		int[] table = new int[11];
		EffectsUtilities.getFunctionalLookupTable(table, 0, 100, 50, FunctionalLookupTableFlags.LINEAR);
		assertArrayEquals(new int[] { 0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100 }, table);

		EffectsUtilities.getFunctionalLookupTable(table, 0, 100, 50, FunctionalLookupTableFlags.EXPONENTIAL);
		assertEquals(0, table[0]);
		assertEquals(100, table[10]);
		assertTrue(table[5] < 20);

		EffectsUtilities.getFunctionalLookupTable(table, 0, 100, 50, FunctionalLookupTableFlags.LOGARITHM);
		assertEquals(100, table[10]);
		assertTrue(table[5] > 80);

		EffectsUtilities.getFunctionalLookupTable(table, 0, 100, 50, FunctionalLookupTableFlags.SIGMOID);
		assertEquals(50, table[5]);
		assertTrue(table[2] < 20 && table[8] > 80);

		EffectsUtilities.getFunctionalLookupTable(table, -100, 100, 0, FunctionalLookupTableFlags.LINEAR);
		assertEquals(0, table[0]);
		assertEquals(0, table[5]);
		// With SIGNED, the range -100 to 100 steps by 20, so entry 2 is -100 + 2 * 20 = -60.
		EffectsUtilities.getFunctionalLookupTable(table, -100, 100, 0, FunctionalLookupTableFlags.SIGNED);
		assertEquals(-100, table[0]);
		assertEquals(-60, table[2]);
	}

	@Test
	public void userLookupTableExtendsTheEndPoints() {
		int[] table = new int[256];
		// Points 50 to 100 give 51 entries, and entry 75 is 100 + 25 * 100 / 50 = 150. Entries
		// before 50 hold 100, and entries after 100 hold 200.
		assertEquals(51, EffectsUtilities.getUserLookupTable(table, new LeadPoint[] { new LeadPoint(50, 100), new LeadPoint(100, 200) }));
		assertEquals(100, table[0]);
		assertEquals(100, table[50]);
		assertEquals(150, table[75]);
		assertEquals(200, table[100]);
		assertEquals(200, table[255]);
	}

	@Test
	public void utilitiesRefuseAMissingOrEmptyTable() {
		LeadPoint[] points = { new LeadPoint(0, 0) };
		// Each call passes a null or zero-length table, and each must throw RasterException.
		Runnable[] calls = { () -> EffectsUtilities.getCurvePoints(null, points, CurvePointsType.LINEAR),
				() -> EffectsUtilities.getFunctionalLookupTable(new int[0], 0, 255, 0, FunctionalLookupTableFlags.LINEAR),
				() -> EffectsUtilities.getUserLookupTable(null, points) };
		for (Runnable call : calls)
			try {
				call.run();
				fail("a missing table must be refused");
			} catch (RasterException expected) {
			}
	}
}
