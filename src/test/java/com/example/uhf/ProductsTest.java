/*
 * Opens the first room's ProductActivity with productList(0) and checks a row end to end: bound
 * fields, the details toggle, copying its RFID code, the no-photo toast, thumbnails and the path
 * to AllImagesActivity and its ImageDialog. Two tests go further: one binds a lone view holder
 * twice with Glide paused, and one restarts the server with a larger seed to check paging.
 */
package com.example.uhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.example.uhf.adapter.ProductAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import inventory.InventoryServer;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

/** A room's products, their photos, and all images. */
public class ProductsTest extends AppTest {

    static RecyclerView list(ProductActivity products) {
        return products.findViewById(R.id.recyclerViewAllProducts);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theRoomsProductsShowWithTheirDetails() throws Exception {
        ProductActivity products = productList(0).get();
        assertEquals("Server Room", ((TextView) products.findViewById(R.id.toolbar_title)).getText().toString());
        // The first room has three products, with the laptop at row 0 and the printer at row 2.
        assertEquals(3, list(products).getAdapter().getItemCount());
        View laptop = row(list(products), 0);
        assertEquals("Laptop / Dell", text(laptop, R.id.product_type_name));
        assertEquals("E28011606000020A00000001", text(laptop, R.id.rf_id_code));
        assertEquals("460100001", text(laptop, R.id.bar_code));
        assertEquals("DL5420-0001", text(laptop, R.id.serial_number));
        assertEquals("1", text(laptop, R.id.count));
        assertEquals("Server Room", text(laptop, R.id.home_name));
        assertEquals(View.VISIBLE, laptop.findViewById(R.id.find).getVisibility());
        assertEquals(View.GONE, laptop.findViewById(R.id.add_rfid).getVisibility());

        View details = laptop.findViewById(R.id.details_layout);
        assertEquals(View.GONE, details.getVisibility());
        // show_more toggles the details panel and swaps its own label between Hide and Show more.
        laptop.findViewById(R.id.show_more).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("Latitude 5420", text(laptop, R.id.model));
        assertEquals("Hide", text(laptop, R.id.show_more));
        laptop.findViewById(R.id.show_more).performClick();
        assertEquals(View.GONE, details.getVisibility());
        assertEquals("Show more", text(laptop, R.id.show_more));

        // A long click copies the row's RFID code to the clipboard as the first item of the
        // primary clip.
        laptop.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) products.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("E28011606000020A00000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The printer has no photos, so tapping its image only shows the no_photo_available toast.
        View printer = row(list(products), 2);
        printer.findViewById(R.id.product_image_view).performClick();
        assertEquals(products.getString(R.string.no_photo_available), toast());
    }

    @Test
    public void sixPhotosShowFourThumbnailsAndAllOfThemInTheGrid() throws Exception {
        ProductActivity products = productList(0).get();
        View laptop = row(list(products), 0);
        // Six photos fill the four thumbnail slots, and the fourth carries +2 for the remaining 6
        // - 4.
        ImageView thumb = laptop.findViewById(R.id.photo_thumb_4);
        assertEquals(View.VISIBLE, thumb.getVisibility());
        waitUntil(() -> thumb.getDrawable() != null);   // fetched from the server's photo host
        assertEquals("+2", text(laptop, R.id.photo_more_text));

        // Tapping the +2 overlay starts AllImagesActivity with all six URLs in order, the first
        // being the server's photos/red.png; the captured intent is then used to open that
        // activity, where grid position 3 must open the pager at page 3.
        laptop.findViewById(R.id.photo_more_container).performClick();
        Intent intent = shadowOf(products).getNextStartedActivity();
        ArrayList<String> urls = intent.getStringArrayListExtra(AllImagesActivity.EXTRA_IMAGE_URLS);
        assertEquals(6, urls.size());
        assertEquals(server.baseUrl() + "photos/red.png", urls.get(0));
        AllImagesActivity all = open(AllImagesActivity.class, intent);
        RecyclerView grid = all.findViewById(R.id.all_images_recycler);
        assertEquals(6, grid.getAdapter().getItemCount());
        row(grid, 3).findViewById(R.id.image_grid_item).performClick();
        waitUntil(() -> all.getSupportFragmentManager().findFragmentByTag("ImageDialog") != null);
        DialogFragment dialog = (DialogFragment) all.getSupportFragmentManager().findFragmentByTag("ImageDialog");
        ViewPager2 pager = dialog.requireView().findViewById(R.id.view_pager);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(6, pager.getAdapter().getItemCount());

        click(all, R.id.close_all_images);
        assertTrue(all.isFinishing());
    }

    @Test
    public void aRowReusedForAProductWithoutPhotosKeepsItsPlaceholder() throws Exception {
        ProductActivity products = productList(0).get();
        RecyclerView list = list(products);
        ProductAdapter adapter = (ProductAdapter) list.getAdapter();
        // The holder is created and bound by hand, outside the list's own recycling, so the test
        // controls which product it shows and when.
        ProductAdapter.ProductViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        Glide.with(products).pauseRequests();   // so the laptop's photo is still to come
        // Binding the laptop and then the printer while requests are paused leaves the laptop's
        // photo load outstanding when the holder is rebound.
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 2);      // when the row is reused for the printer, which has none
        Glide.with(products).resumeRequests();
        // The list's own laptop row getting a real photo shows the paused loads have run; only
        // then is the reused holder checked for the no_image placeholder.
        ImageView laptop = row(list, 0).findViewById(R.id.product_image_view);
        waitUntil(() -> laptop.getDrawable() != null && shadowOf(laptop.getDrawable()).getCreatedFromResId() != R.drawable.no_image);
        ImageView printer = holder.itemView.findViewById(R.id.product_image_view);
        assertEquals(R.drawable.no_image, shadowOf(printer.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theListLoadsPageAfterPageAsItReachesItsEnd() throws Exception {
        // Copies of the third seeded product keep its other fields; PAGE_SIZE + 2 of them added to
        // the room's three products give 3 + PAGE_SIZE + 2 = PAGE_SIZE + 5, one full page plus
        // five.
        JsonObject seed = new Gson().fromJson(Files.readString(Paths.get("stubs/server/seed.json")), JsonObject.class);
        JsonArray seeded = seed.getAsJsonArray("products");
        for (int i = 0; i < ProductActivity.PAGE_SIZE + 5 - 3; i++) {
            JsonObject product = seeded.get(2).getAsJsonObject().deepCopy();
            // Each copy needs its own id and RFID code; i = 0 gives id 100 and a code ending
            // 10000000, eight digits that keep the code at 24 characters like the seeded ones.
            product.addProperty("id", 100 + i);
            product.addProperty("rf_id_code", "E2801160600002FF" + (10000000 + i));
            seeded.add(product);
        }
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // The server is restarted on the same port so the app still reaches it, with
        // inventory.seed naming the new file; the property is cleared in finally so it cannot leak
        // into later server starts.
        server.stop();
        System.setProperty("inventory.seed", file.toString());
        try {
            server = InventoryServer.start(server.port());
        } finally {
            System.clearProperty("inventory.seed");
        }
        ProductActivity products = productList(0).get();
        assertEquals(ProductActivity.PAGE_SIZE, list(products).getAdapter().getItemCount());
        // Asking for the last row of the first page binds it, which must bring in the next page
        // until all PAGE_SIZE + 5 are listed.
        row(list(products), ProductActivity.PAGE_SIZE - 1);
        waitUntil(() -> list(products).getAdapter().getItemCount() == ProductActivity.PAGE_SIZE + 5);
    }
}
