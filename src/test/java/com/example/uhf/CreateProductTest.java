/*
 * Exercises the screen that reads tags and gives a product one of their codes. The uhf.field
 * property sets which tags the reader hears, comma-separated, each optionally followed by @ and
 * its signal strength. Continuous rounds merge repeated reads into one row per code, sorted by
 * code, with per-row counts and two counters; single mode reads only the strongest tag per press.
 * Tapping a row marks it, OK sends the marked code for the product being edited, or registers it
 * when opened from the dashboard, and Clear drops both the rows and the mark. One test swaps the
 * API service for a proxy, which the After method clears.
 */
package com.example.uhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.uhf.activity.UHFMainActivityCreateProduct;
import com.example.uhf.api.ApiClient;
import com.example.uhf.api.service.ApiService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Giving a product a tag's code (UHFMainActivityCreateProduct), from a product row and from the dashboard. */
public class CreateProductTest extends AppTest {

    /**
     * The three codes differ only in their last bytes, so rows come out in the order A, B, C.
     */
    private static final String A = "E28011606000020A000000A1";
    private static final String B = "E28011606000020A000000B2";
    private static final String C = "E28011606000020A000000C3";

    @After
    public void realApi() {
        // The static service field may have been replaced by a failing proxy; nulling it keeps
        // that proxy out of the next test.
        ReflectionHelpers.setStaticField(ApiClient.class, "service", null);
    }

    @Test
    public void readsInAnyOrderComeOutSortedAndUniqueWithTheirCounts() {
        // Six reads in mixed order: A twice, B once, C three times.
        System.setProperty("uhf.field", C + "," + A + "," + C + "," + B + "," + A + "," + C);
        UHFMainActivityCreateProduct screen = open(UHFMainActivityCreateProduct.class, null);
        click(screen, R.id.BtInventory);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loading_gif).getVisibility());
        advance(500);
        // Rows come out sorted by code however the reads arrived.
        assertTags(screen, A + " x2", B + " x1", C + " x3");
        assertCounts(screen, 3, 6);

        // A second round, the field read in reverse, adds to the same rows.
        click(screen, R.id.end_find);
        assertEquals(View.GONE, screen.findViewById(R.id.loading_gif).getVisibility());
        // The same six reads in another order, so each count doubles: A 4, B 2, C 6, and 12 reads
        // in all.
        System.setProperty("uhf.field", C + "," + A + "," + B + "," + C + "," + A + "," + C);
        click(screen, R.id.BtInventory);
        advance(500);
        click(screen, R.id.end_find);
        assertTags(screen, A + " x4", B + " x2", C + " x6");
        assertCounts(screen, 3, 12);
        // With reading ended, more time must not add reads.
        advance(500);
        assertCounts(screen, 3, 12);
    }

    @Test
    public void aSingleRoundReadsTheStrongestTagAndClearEmptiesTheList() {
        // C at -40 is the strongest of the three, ahead of B at -55 and A at -70.
        System.setProperty("uhf.field", A + "@-70," + C + "@-40," + B + "@-55");
        UHFMainActivityCreateProduct screen = open(UHFMainActivityCreateProduct.class, null);
        click(screen, R.id.RbInventorySingle);
        click(screen, R.id.BtInventory);
        // Each press in single mode reads once, so two presses give C a count of 2 and one row.
        click(screen, R.id.BtInventory);
        // Single reads never show the loading image.
        assertEquals(View.GONE, screen.findViewById(R.id.loading_gif).getVisibility());
        assertTags(screen, C + " x2");
        assertCounts(screen, 1, 2);

        click(screen, R.id.BtClear);
        assertTags(screen);
        assertCounts(screen, 0, 0);
    }

    @Test
    public void thePickedTagStaysMarkedAndBecomesProduct8sCodeAndTheListShowsIt() throws Exception {
        System.setProperty("uhf.field", B);
        ActivityController<ProductActivity> products = productList(2);
        RecyclerView list = products.get().findViewById(R.id.recyclerViewAllProducts);
        // Row 1 of this list is product 8, as the next line asserts.
        View row = row(list, 1);
        assertEquals("8", ((TextView) row.findViewById(R.id.id)).getText().toString());
        row.findViewById(R.id.add_rfid).performClick();
        UHFMainActivityCreateProduct screen = next(products.get(), UHFMainActivityCreateProduct.class);
        click(screen, R.id.BtInventory);
        advance(500);
        // The only tag heard is B, so row 0 is B.
        pick(screen, 0);
        assertEquals(List.of(B), marked(screen));

        // A tag read after the pick sorts in front of it; the mark stays on the tag picked.
        click(screen, R.id.end_find);
        System.setProperty("uhf.field", A);
        click(screen, R.id.BtInventory);
        advance(500);
        // A sorts before B and so takes row 0; the mark moves with B to row 1.
        assertEquals(A, ((TextView) tagRow(screen.findViewById(R.id.LvTags), 0).findViewById(R.id.TvTagUii)).getText().toString());
        assertEquals(List.of(B), marked(screen));
        click(screen, R.id.btnOk);
        waitUntil(screen::isFinishing);
        // Saving from a product row finishes the screen and stores the code on product 8.
        assertEquals(B, server.product(8).get("rf_id_code").getAsString());

        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), back.getComponent().getClassName());
        // The return intent brings back the existing product list instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        // Delivered as a new intent, the list reloads and row 1 shows B's code.
        products.newIntent(back);
        waitUntil(() -> list.getAdapter().getItemCount() == 2
                && B.equals(((TextView) row(list, 1).findViewById(R.id.rf_id_code)).getText().toString()));
        // Once a product has a code its row offers find and hides the add button.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.find).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.add_rfid).getVisibility());
    }

    @Test
    public void fromTheDashboardThePickedTagIsRegisteredOnce() throws Exception {
        System.setProperty("uhf.field", A + "," + C);
        logIn();
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        click(dashboard, R.id.create_product);
        UHFMainActivityCreateProduct screen = next(dashboard, UHFMainActivityCreateProduct.class);
        click(screen, R.id.BtInventory);
        advance(500);
        // A and C are heard, so row 1 is C.
        pick(screen, 1);
        click(screen, R.id.btnOk);
        waitUntil(() -> screen.getString(R.string.saved).equals(toast()));
        // Opened from the dashboard, the screen stays open after a successful save.
        assertFalse(screen.isFinishing());

        // The code now belongs to a product, so registering it again is refused.
        click(screen, R.id.btnOk);
        waitUntil(() -> screen.getString(R.string.uhf_msg_set_fail).equals(toast()));
    }

    @Test
    public void okWithNothingPickedSaysSoAndSendsNothing() {
        List<String> sent = new ArrayList<>();
        // Every call on the proxy records its name and throws, so any request fails the test; the
        // list shows no call was made even if the throw were caught.
        ReflectionHelpers.setStaticField(ApiClient.class, "service", Proxy.newProxyInstance(
                ApiService.class.getClassLoader(), new Class<?>[] {ApiService.class}, (proxy, method, args) -> {
                    sent.add(method.getName());
                    throw new AssertionError("sent " + method.getName());
                }));
        System.setProperty("uhf.field", A + "," + B);
        // Opened for product 8 directly, with no tag read yet.
        UHFMainActivityCreateProduct screen = open(UHFMainActivityCreateProduct.class,
                new Intent(RuntimeEnvironment.getApplication(), UHFMainActivityCreateProduct.class).putExtra("product_id", 8));
        click(screen, R.id.btnOk);
        assertEquals(screen.getString(R.string.uhf_msg_tag_must_not_null), toast());

        // A tag picked and then cleared away is no longer picked.
        click(screen, R.id.BtInventory);
        advance(500);
        pick(screen, 0);
        click(screen, R.id.BtClear);
        click(screen, R.id.btnOk);
        assertEquals(screen.getString(R.string.uhf_msg_tag_must_not_null), toast());
        // Two toasts in total, one for each OK with no pick.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(List.of(), sent);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Product 8's code on the server is still JSON null.
        assertTrue(server.product(8).get("rf_id_code").isJsonNull());
    }

    /** Taps the tag row at this position. */
    private static void pick(UHFMainActivityCreateProduct screen, int position) {
        ListView list = screen.findViewById(R.id.LvTags);
        // The click goes through the ListView with the laid-out row, its position and its item id,
        // as a real tap would.
        list.performItemClick(tagRow(list, position), position, list.getItemIdAtPosition(position));
    }

    /** The rows shown, each "code xCount", against the expected ones. */
    private static void assertTags(UHFMainActivityCreateProduct screen, String... expected) {
        ListView list = screen.findViewById(R.id.LvTags);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = tagRow(list, i);
            shown.add(((TextView) row.findViewById(R.id.TvTagUii)).getText() + " x"
                    + ((TextView) row.findViewById(R.id.TvTagCount)).getText());
        }
        assertEquals(List.of(expected), shown);
    }

    private static void assertCounts(UHFMainActivityCreateProduct screen, int distinct, int reads) {
        // The counters read "Tags: " with the number of rows and "Reads: " with the sum of all
        // counts.
        assertEquals("Tags: " + distinct, ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("Reads: " + reads, ((TextView) screen.findViewById(R.id.tv_total)).getText().toString());
    }

    /** The codes of the rows marked as picked. */
    private static List<String> marked(UHFMainActivityCreateProduct screen) {
        ListView list = screen.findViewById(R.id.LvTags);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = tagRow(list, i);
            // A row counts as marked when it has any background; unmarked rows are expected to
            // have none.
            if (row.getBackground() != null) {
                codes.add(((TextView) row.findViewById(R.id.TvTagUii)).getText().toString());
            }
        }
        return codes;
    }

    /** The row at this position, laid out. */
    private static View tagRow(ListView list, int position) {
        // Measuring and laying out at 1080 by 1920 makes the ListView create its row views before
        // one is fetched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Children are indexed from the first visible row, so the position is shifted; a row not
        // laid out gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
