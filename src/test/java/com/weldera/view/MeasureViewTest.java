/*
 * Drives MeasureView's tools in the order a touch handler would and checks the strokes drawn on
 * its canv. While points are placed, the shape and older crosses are orange and the newest cross
 * is red. save(n) files the finished shape under its tool number, and later redraws paint saved
 * shapes red with their crosses blue. Each test reads the line and circle history as colour-tagged
 * strings and resets that history between steps, so only the newest draw call is compared. The
 * step index and point count passed to each draw method decide what is drawn.
 */
package com.weldera.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives MeasureView as a caller does and reads what it drew on canv from Robolectric's canvas
 * history, since the default graphics mode paints no pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureViewTest {
    /**
     * Color.rgb yields an opaque ARGB int, so it compares equal to the int that Paint.getColor()
     * records.
     */
    static final int ORANGE = Color.rgb(255, 165, 0);
    static final int RED = Color.RED;
    static final int BLUE = Color.BLUE;

    MeasureView view;
    ShadowCanvas canvas;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new MeasureView(activity, 1280, 720);
        // One shadow serves the whole test; its history piles up until resetCanvasHistory, so list
        // indexes count from the last reset.
        canvas = Shadows.shadowOf(view.canv);
    }

    @Test
    public void lineToolDrawsAndSavesTheLine() {
        view.drawCrosshairs(100, 200, 0, 1);
        // A cross is two 40 px strokes centred on the point: first horizontal from x - 20 to x +
        // 20, then vertical from y - 20 to y + 20.
        assertEquals(Arrays.asList(line(80, 200, 120, 200, RED), line(100, 180, 100, 220, RED)), lines());

        canvas.resetCanvasHistory();
        view.drawCrosshairs(400, 600, 1, 2);
        // Placing the second end redraws the first cross in orange, draws its own cross in red,
        // then joins the ends in orange.
        assertEquals(Arrays.asList(
                line(80, 200, 120, 200, ORANGE), line(100, 180, 100, 220, ORANGE),
                line(380, 600, 420, 600, RED), line(400, 580, 400, 620, RED),
                line(100, 200, 400, 600, ORANGE)), lines());

        view.save(0);
        // In the redraw the saved line comes first in red, followed by both crosses in blue.
        assertEquals(Arrays.asList(
                line(100, 200, 400, 600, RED),
                line(80, 200, 120, 200, BLUE), line(100, 180, 100, 220, BLUE),
                line(380, 600, 420, 600, BLUE), line(400, 580, 400, 620, BLUE)), redraw());
    }

    @Test
    public void lineToolSavesNothingWhileAnEndIsUnset() {
        view.drawCrosshairs(100, 200, 0, 1);
        // With only the first end placed, save(0) keeps nothing, so the redraw after a clear draws
        // no lines.
        view.save(0);
        assertEquals(0, redraw().size());
    }

    @Test
    public void angleToolDrawsAndSavesBothLegs() {
        view.drawAngle(100, 100, 0, 1);
        view.drawAngle(200, 300, 1, 2);
        canvas.resetCanvasHistory();
        view.drawAngle(400, 300, 2, 3);
        List<String> drawn = lines();
        // Indexes 0 to 3 are the two earlier crosses, so index 4 is the first leg, from point one
        // to the vertex.
        assertEquals(line(100, 100, 200, 300, ORANGE), drawn.get(4));
        assertEquals(Arrays.asList(line(380, 300, 420, 300, RED), line(400, 280, 400, 320, RED),
                line(200, 300, 400, 300, ORANGE)), drawn.subList(5, 8));

        view.save(1);
        // Both legs are stored and come before the crosses in the redraw.
        assertEquals(Arrays.asList(line(100, 100, 200, 300, RED), line(200, 300, 400, 300, RED)),
                redraw().subList(0, 2));
    }

    @Test
    public void polygonToolDrawsClosesAndSaves() {
        ArrayList<float[]> dots = new ArrayList<float[]>(Arrays.asList(
                new float[]{100, 100}, new float[]{300, 100}, new float[]{300, 300}, new float[]{100, 300}));
        // Twelve strokes: each point's cross, then after every point but the first an edge back to
        // the point before it, and last the edge closing the fourth point to the first.
        view.drawArea(dots, 4, 1, 0);
        List<String> drawn = lines();
        assertEquals(12, drawn.size());
        assertEquals(line(300, 100, 100, 100, ORANGE), drawn.get(4));
        assertEquals(line(300, 300, 300, 100, ORANGE), drawn.get(7));
        assertEquals(Arrays.asList(line(100, 300, 300, 300, ORANGE), line(100, 100, 100, 300, ORANGE)),
                drawn.subList(10, 12));

        view.save(2);
        assertTrue(redraw().containsAll(Arrays.asList(line(300, 100, 100, 100, RED),
                line(300, 300, 300, 100, RED), line(100, 300, 300, 300, RED), line(100, 100, 100, 300, RED))));
    }

    @Test
    public void tToolDrawsTheStemToItsFootAndSaves() {
        // base on y = x from (100,100) to (200,200); the foot of (0,100) is (50,50), beyond the
        // first base point, which moves there
        float[] beyond = {100, 100, 200, 200, 0, 100};
        // When the foot lies past the first base point, drawTtype moves that point to the foot
        // inside the caller's array, which the next assertions check.
        view.drawTtype(beyond, 3, 2);
        assertEquals(line(0, 100, 50, 50, ORANGE), lines().get(8));
        assertArrayEquals(new float[]{50, 50, 200, 200, 0, 100}, beyond, 0);

        // base from (100,100) to (300,300); the foot of (100,300) is (200,200), between them
        canvas.resetCanvasHistory();
        view.drawTtype(new float[]{100, 100, 300, 300, 100, 300}, 3, 2);
        assertEquals(Arrays.asList(line(100, 100, 300, 300, ORANGE), line(100, 300, 200, 200, ORANGE)),
                lines().subList(6, 8));

        view.save(3);
        assertTrue(redraw().containsAll(Arrays.asList(line(100, 100, 300, 300, RED), line(100, 300, 200, 200, RED))));
    }

    @Test
    public void circleToolDrawsAndSavesTheCircleThroughThreePoints() {
        // right angle at (100,100): the hypotenuse (400,100)-(100,500) is a diameter of 500
        view.drawCircle(new float[]{100, 100, 400, 100, 100, 500}, 3, 2);
        assertEquals(1, canvas.getCirclePaintHistoryCount());
        // The centre is the hypotenuse's midpoint, ((400 + 100) / 2, (100 + 500) / 2) = (250,
        // 300), and the radius is half the 500 diameter.
        assertCircle(250, 300, 250);

        view.save(4);
        redraw();
        // Only the saved circle is redrawn, once, with the same centre and radius.
        assertEquals(1, canvas.getCirclePaintHistoryCount());
        assertCircle(250, 300, 250);
    }

    @Test
    public void parallelGuidesCrossTheWholeView() {
        // The first pair of values gives vertical guides at x = 100 and 200 spanning the 720
        // height. The second pair gives horizontal guides at y = 300 and 400 spanning the 1280
        // width, and in this call the y = 300 guide is the red one.
        view.drawParallel(100, 200, 300, 400, 1280, 720, 2);
        assertEquals(Arrays.asList(
                line(100, 0, 100, 720, ORANGE), line(200, 0, 200, 720, ORANGE),
                line(0, 300, 1280, 300, RED), line(0, 400, 1280, 400, ORANGE)), lines());
    }

    @Test
    public void pictureDrawsTheGivenBitmapOrBb() {
        Bitmap picture = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        Shadows.shadowOf(picture).setDescription("picture");
        view.drawB(picture, 10, 20);
        // The shadow's description records the drawn bitmap's description, position and size.
        assertTrue(canvas.getDescription().contains("picture at (10,20) with height=720 and width=1280"));

        view.bb = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        Shadows.shadowOf(view.bb).setDescription("bb");
        canvas.resetCanvasHistory();
        // Given null, drawB draws the view's bb instead, so only bb's description shows up.
        view.drawB(null, 10, 20);
        assertEquals("bb", canvas.getDescription());
    }

    @Test
    public void rulerDrawsItsTicks() {
        int[] ticks = {30, 10, 5, 1};
        for (int num = 0; num < 4; num++) {
            canvas.resetCanvasHistory();
            view.drawLIne(100, 500, 300, 10, num);
            List<String> drawn = lines();
            // Each num picks a tick count of 30, 10, 5 or 1. The two extra strokes are the 300 px
            // base drawn first and the end tick at x = 400 drawn last, which is 30 px tall except
            // for num 3, where it is 20.
            assertEquals(ticks[num] + 2, drawn.size());
            assertEquals(line(100, 500, 400, 500, RED), drawn.get(0));
            assertEquals(line(400, 500, 400, num == 3 ? 480 : 470, RED), drawn.get(drawn.size() - 1));
        }
        // ticks stand 10.35 px apart; the first and every fifth after it are long
        canvas.resetCanvasHistory();
        view.drawLIne(100, 500, 300, 10, 0);
        assertEquals(line(100, 500, 100, 470, RED), lines().get(1));
        assertEquals(line(110.35f, 500, 110.35f, 480, RED), lines().get(2));
        ShadowCanvas.LinePaintHistoryEvent sixth = canvas.getDrawnLine(6);
        assertArrayEquals(new float[]{151.75f, 470}, new float[]{sixth.startX, sixth.stopY}, 1e-3f);
    }

    @Test
    public void resetForgetsSavedShapes() {
        view.drawCrosshairs(100, 200, 0, 1);
        view.drawCrosshairs(400, 600, 1, 2);
        view.save(0);
        view.drawCircle(new float[]{100, 100, 400, 100, 100, 500}, 3, 2);
        view.save(4);

        // delete_lists drops every saved shape, so neither the saved line nor the saved circle
        // returns on the next redraw.
        view.delete_lists();
        assertEquals(0, redraw().size());
        assertEquals(0, canvas.getCirclePaintHistoryCount());
    }

    private void assertCircle(float x, float y, float radius) {
        ShadowCanvas.CirclePaintHistoryEvent c = canvas.getDrawnCircle(0);
        assertArrayEquals(new float[]{x, y, radius}, new float[]{c.centerX, c.centerY, c.radius}, 1e-3f);
    }

    /** The next draw call after a clear: drawArea with no points draws only the saved shapes. */
    private List<String> redraw() {
        // clearDraw runs before the history reset, so nothing it draws is counted.
        view.clearDraw();
        canvas.resetCanvasHistory();
        view.drawArea(new ArrayList<float[]>(), 0, 0, 0);
        return lines();
    }

    private List<String> lines() {
        List<String> drawn = new ArrayList<String>();
        for (int i = 0; i < canvas.getLinePaintHistoryCount(); i++) {
            ShadowCanvas.LinePaintHistoryEvent e = canvas.getDrawnLine(i);
            drawn.add(line(e.startX, e.startY, e.stopX, e.stopY, e.paint.getColor()));
        }
        return drawn;
    }

    private static String line(float x1, float y1, float x2, float y2, int color) {
        // Floats are turned into text by concatenation, so string comparisons such as 110.35f must
        // match the recorded value exactly, unlike the tolerance used with getDrawnLine.
        return x1 + "," + y1 + "-" + x2 + "," + y2 + " #" + Integer.toHexString(color);
    }
}
