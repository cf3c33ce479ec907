/*
 * Runs a room count end to end. count opens a product list, starts the comparison scan, lets the
 * reader run, ends the scan and waits for the result screen's pager to get its adapter. tab then
 * turns the pager to one page and returns that page's list once its fragment and view exist, and
 * assertBadge checks a row's status label and tint. The tags the reader hears come from the
 * uhf.field system property, so an empty value makes every product of the room missing. Saving
 * must produce exactly one scan record on the server.
 */
package com.example.uhf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Count a room with the reader and save the count. */
public class CountTest extends AppTest {

    /**
     * Indexed by pager page: 0 holds present products, 1 missing and 2 unexpected, the same order
     * the tests read the tabs in.
     */
    private static final int[] LISTS = {R.id.recyclerViewNormalProducts, R.id.recyclerViewDeficitProducts, R.id.recyclerViewSurplusProducts};

    /** From the Server Room's products: compare, read until end, the result screen. */
    private static ResultActivity count() throws Exception {
        ProductActivity products = productList(0).get();
        click(products, R.id.compare);
        FindActivity scan = next(products, FindActivity.class);
        // The loading image shows while the reader runs; the scan is then given 500 to read before
        // it is ended.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.loading_gif).getVisibility());
        advance(500);
        click(scan, R.id.end_find);
        ResultActivity result = next(scan, ResultActivity.class);
        ViewPager2 pager = result.findViewById(R.id.viewPager);
        // The pager gets its adapter only after the result screen has its data, so callers must
        // not touch pages before this.
        waitUntil(() -> pager.getAdapter() != null);
        return result;
    }

    /** The rows of one tab's list. */
    private static RecyclerView tab(ResultActivity result, int tab) {
        ((ViewPager2) result.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        // The page's fragment is looked up by the tag "f" plus the page position, and may not
        // exist right after setCurrentItem.
        waitUntil(() -> result.getSupportFragmentManager().findFragmentByTag("f" + tab) != null);
        Fragment fragment = result.getSupportFragmentManager().findFragmentByTag("f" + tab);
        // Even once the fragment exists its view can still be null, and requireView below would
        // throw.
        waitUntil(() -> fragment.getView() != null);
        return fragment.requireView().findViewById(LISTS[tab]);
    }

    private static void assertBadge(View row, String text, int color) {
        TextView badge = row.findViewById(R.id.status_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(text, badge.getText().toString());
        // The badge color is read as the tint kept in its background drawable's shared state, in
        // the private field mTint, fetched by reflection.
        ColorStateList tint = ReflectionHelpers.getField(badge.getBackground().getConstantState(), "mTint");
        // The expected color is resolved through the row's own context, as the badge resolves it.
        assertEquals(ContextCompat.getColor(row.getContext(), color), tint.getDefaultColor());
    }

    @Test
    public void theTabsListPresentMissingAndUnexpectedAndSaveStoresTheCount() throws Exception {
        ResultActivity result = count();
        RecyclerView present = tab(result, 0);
        // Two of the room's products were heard and one was not; one extra tag belongs to a
        // product of another room.
        assertEquals(2, present.getAdapter().getItemCount());
        assertBadge(row(present, 0), "Present", R.color.green4);
        RecyclerView missing = tab(result, 1);
        assertEquals(1, missing.getAdapter().getItemCount());
        assertEquals("Printer / HP", ProductsTest.text(row(missing, 0), R.id.product_type_name));
        assertBadge(row(missing, 0), "Missing", R.color.red6);
        RecyclerView unexpected = tab(result, 2);
        assertEquals(1, unexpected.getAdapter().getItemCount());
        assertEquals("Chair / Ikea", ProductsTest.text(row(unexpected, 0), R.id.product_type_name));
        assertBadge(row(unexpected, 0), "Unexpected", R.color.orange2);

        click(result, R.id.save);
        // Saving is judged done once the toast shows the saved text.
        waitUntil(() -> result.getString(R.string.saved).equals(toast()));
        List<JsonObject> scans = server.scans();
        assertEquals(1, scans.size());
        // Three codes go up, matching the two present and one unexpected tags heard in this run.
        assertEquals(3, scans.get(0).getAsJsonArray("codes").size());
    }

    @Test
    public void aScanWithNoTagsShowsEveryProductMissing() throws Exception {
        // An empty field means the reader hears no tag, so all three products of the room land in
        // the missing tab.
        System.setProperty("uhf.field", "");
        ResultActivity result = count();
        assertEquals(0, tab(result, 0).getAdapter().getItemCount());
        assertEquals(3, tab(result, 1).getAdapter().getItemCount());
        assertEquals(0, tab(result, 2).getAdapter().getItemCount());
    }
}
