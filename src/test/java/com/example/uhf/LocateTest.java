/*
 * Drives the tag-locating screen, opened from a product row's find button, from a number typed on
 * the dashboard, or directly with a findNumber extra. Start polls the reader every
 * RFIDWithUHFUART.LOCATION_PERIOD_MS and shows the signal of the code in the EPC field as a
 * number, or 0 when that tag is not heard. Stop, end and destroying the screen set it back to 0
 * and no later period changes it. The circular power bar maps touch angles to a power from 0 to 30
 * and passes it to the reader.
 */
package com.example.uhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.uhf.activity.UHFMainActivity2;
import com.example.uhf.view.CircleSeekBar;
import com.rscja.deviceapi.RFIDWithUHFUART;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Locating a tag (UHFMainActivity2), opened from a product row and from the dashboard. */
public class LocateTest extends AppTest {

    private static final String LAPTOP = "E28011606000020A00000001";
    private static final String MONITOR = "E28011606000020A00000002";
    private static final String PRINTER = "E28011606000020A00000003";

    @Test
    public void fromAProductRowTheMeterFollowsTheTagUntilStop() throws Exception {
        // -42 dBm on the stand-in's -90..-30 dBm scale reads 80.
        System.setProperty("uhf.field", LAPTOP + "@-42," + MONITOR + "@-58");
        ProductActivity products = productList(0).get();
        row(products.findViewById(R.id.recyclerViewAllProducts), 0).findViewById(R.id.find).performClick();
        UHFMainActivity2 locate = next(products, UHFMainActivity2.class);
        // The code from the row fills both the EPC field and the header.
        assertEquals(LAPTOP, text(locate, R.id.etEPC));
        assertEquals(LAPTOP, text(locate, R.id.search_product_code));
        assertEquals("Laptop / Dell", text(locate, R.id.search_product_subtitle));
        assertEquals(View.VISIBLE, locate.findViewById(R.id.search_product_subtitle).getVisibility());
        ImageView image = locate.findViewById(R.id.search_product_image);
        // The product image is loaded later, so the test waits for it.
        waitUntil(() -> image.getDrawable() != null);

        click(locate, R.id.btStart);
        // Before the first period ends the meter still shows 0.
        assertEquals("0", text(locate, R.id.tvSearchRange));
        advance(RFIDWithUHFUART.LOCATION_PERIOD_MS);
        assertEquals("80", text(locate, R.id.tvSearchRange));

        click(locate, R.id.btStop);
        // Stop resets the meter at once, and ten more periods leave it at 0.
        assertEquals("0", text(locate, R.id.tvSearchRange));
        advance(10 * RFIDWithUHFUART.LOCATION_PERIOD_MS);
        assertEquals("0", text(locate, R.id.tvSearchRange));
    }

    @Test
    public void fromTheDashboardTheTypedCodeIsLocatedAndEndStopsIt() throws Exception {
        // On the -90 to -30 scale, -60 dBm gives (-60 + 90) / 60 × 100 = 50 for the monitor.
        System.setProperty("uhf.field", LAPTOP + "@-42," + MONITOR + "@-60");
        logIn();
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        click(dashboard, R.id.find_number);
        FindNumberActivity find = next(dashboard, FindNumberActivity.class);
        EditText number = find.findViewById(R.id.find_number_text);
        number.setText(MONITOR);
        // The search action on the keyboard opens the locate screen with the typed code.
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The controller is kept so the screen can be destroyed later.
        ActivityController<UHFMainActivity2> controller = nextController(find, UHFMainActivity2.class);
        UHFMainActivity2 locate = controller.get();
        assertEquals(MONITOR, text(locate, R.id.search_product_code));
        // A code typed on the dashboard has no product details, so subtitle and image stay hidden.
        assertEquals(View.GONE, locate.findViewById(R.id.search_product_subtitle).getVisibility());
        assertEquals(View.GONE, locate.findViewById(R.id.search_product_image).getVisibility());

        click(locate, R.id.btStart);
        advance(RFIDWithUHFUART.LOCATION_PERIOD_MS);
        assertEquals("50", text(locate, R.id.tvSearchRange));

        // A code the reader does not hear (the printer's tag is out of range) reads 0.
        ((EditText) locate.findViewById(R.id.etEPC)).setText(PRINTER);
        // Start must be pressed again after the code changes for the new code to be polled.
        click(locate, R.id.btStart);
        advance(RFIDWithUHFUART.LOCATION_PERIOD_MS);
        assertEquals("0", text(locate, R.id.tvSearchRange));

        ((EditText) locate.findViewById(R.id.etEPC)).setText(LAPTOP);
        click(locate, R.id.btStart);
        advance(RFIDWithUHFUART.LOCATION_PERIOD_MS);
        assertEquals("80", text(locate, R.id.tvSearchRange));
        click(locate, R.id.end_find);
        assertTrue(locate.isFinishing());
        // Driving the lifecycle to destroy shows polling stops with the screen, not just with end.
        controller.pause().stop().destroy();
        advance(10 * RFIDWithUHFUART.LOCATION_PERIOD_MS);
        assertEquals("0", text(locate, R.id.tvSearchRange));
    }

    @Test
    public void movingThePowerBarSetsTheReadersPower() {
        UHFMainActivity2 locate = open(UHFMainActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), UHFMainActivity2.class).putExtra("findNumber", LAPTOP));
        CircleSeekBar bar = locate.findViewById(R.id.seekBarPower);
        RFIDWithUHFUART reader = RFIDWithUHFUART.getInstance();
        // The bar starts at the reader's current power.
        assertEquals(reader.getPower(), bar.getProgress());
        // Touches are given in the bar's own coordinates, so its smaller side sets the circle.
        float size = Math.min(bar.getWidth(), bar.getHeight());
        assertTrue("power bar not laid out", size > 0);

        // Progress runs clockwise from the top over 0..30: the bottom is 15, bottom left 225° is 19.
        touch(bar, MotionEvent.ACTION_DOWN, size / 2, size);
        assertEquals(15, reader.getPower());
        touch(bar, MotionEvent.ACTION_MOVE, 0, size);
        // The bottom left corner is 225°: 225 / 360 × 30 = 18.75, shown as 19.
        assertEquals(19, reader.getPower());
        touch(bar, MotionEvent.ACTION_UP, 0, size);
        // Lifting the finger keeps 19 on both the bar and the reader.
        assertEquals(19, bar.getProgress());
        assertEquals(19, reader.getPower());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with no meta keys held.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // The bar must consume every event, or later moves would not reach it.
        assertTrue(view.dispatchTouchEvent(event));
        // The event goes back to the MotionEvent pool after dispatch.
        event.recycle();
    }

    private static String text(UHFMainActivity2 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
