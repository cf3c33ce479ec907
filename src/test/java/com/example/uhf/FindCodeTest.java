/*
 * Finds products by their tags: scan logs in, opens the dashboard's bar code search, lets the
 * reader hear the codes listed in uhf.field, ends the scan and returns the search result screen.
 * Known codes list their products and unknown ones are left out; when no code is known a toast
 * says so and the list never gets an adapter.
 */
package com.example.uhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/** Find products by scanning their tags, from the dashboard. */
public class FindCodeTest extends AppTest {

    private SearchResultActivity scan(String field) throws Exception {
        System.setProperty("uhf.field", field);
        logIn();
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        click(dashboard, R.id.find_bar_code);
        FindCodeActivity scan = next(dashboard, FindCodeActivity.class);
        advance(500);
        click(scan, R.id.end_find);
        return next(scan, SearchResultActivity.class);
    }

    @Test
    public void theProductsOfTheKnownCodesShow() throws Exception {
        // Of the three codes the one ending in Fs belongs to no product, so only two rows appear.
        SearchResultActivity result = scan("E28011606000020A00000005,E2801160600002FFFFFFFFFF,E28011606000020A00000001");
        RecyclerView list = result.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Laptop / Dell", ProductsTest.text(row(list, 0), R.id.product_type_name));
        assertEquals("Projector / Epson", ProductsTest.text(row(list, 1), R.id.product_type_name));
    }

    @Test
    public void onlyUnknownCodesSayNotFound() throws Exception {
        SearchResultActivity result = scan("E2801160600002FFFFFFFFFF");
        waitUntil(() -> result.getString(R.string.barcode_not_found).equals(toast()));
        // No results means no adapter is set on the list at all, not an empty one.
        assertNull(((RecyclerView) result.findViewById(R.id.recycler_view)).getAdapter());
    }
}
