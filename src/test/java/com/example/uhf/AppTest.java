package com.example.uhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.uhf.api.ApiClient;
import com.example.uhf.api.request.LoginRequest;
import com.example.uhf.data.LoginRepository;
import com.example.uhf.token.PhotoUploadState;
import com.example.uhf.token.Selected;
import com.example.uhf.token.Token;

import inventory.InventoryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh inventory server stand-in on this machine. The app reads its
 * address once (Constants), so every test of the run reuses the port the first one got.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected InventoryServer server;

    /**
     * Retrofit delivers enqueue callbacks on the main looper only on Android, which it tells by
     * java.vm.name "Dalvik"; the host JVM says otherwise. Its platform is chosen once, when the class
     * loads: load it here as on a device.
     */
    static void retrofitOnAndroid() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Before
    public void startServer() throws IOException {
        retrofitOnAndroid();
        String url = System.getProperty("uhf.apiBaseUrl");
        server = InventoryServer.start(url == null ? 0 : Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1")));
        System.setProperty("uhf.apiBaseUrl", server.baseUrl());
        System.setProperty("uhf.photoBaseUrl", server.baseUrl());
        System.clearProperty("uhf.field");
        Token.token = null;
        Selected.from = null;
        PhotoUploadState.consumeNeedsRefresh();
        ReflectionHelpers.setStaticField(LoginRepository.class, "instance", null);
    }

    @After
    public void stopServer() {
        server.stop();
        Glide.tearDown();
    }

    /** Logs in on the server as the app does and keeps the token, as after the login screen. */
    protected static void logIn() throws IOException {
        Token.token = ApiClient.get().login(new LoginRequest("admin", "admin123")).execute().body().getToken();
    }

    /** Idles the main looper (and lets worker threads run) until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that from started last, which must be of the given type, opened. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextController(from, type).get();
    }

    /** As next, but its controller: to pause the activity or hand it a new intent. */
    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Logged in, the rooms list opened from the dashboard, loaded. */
    protected static OfficeActivity roomsList() throws IOException {
        logIn();
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        click(dashboard, R.id.linear_layout_office);
        OfficeActivity office = next(dashboard, OfficeActivity.class);
        RecyclerView rooms = office.findViewById(R.id.recycler_view);
        waitUntil(() -> rooms.getAdapter() != null);
        return office;
    }

    /** Logged in, the product list of the room at this row of the rooms list (0 = Server Room), loaded. */
    protected static ActivityController<ProductActivity> productList(int room) throws IOException {
        OfficeActivity office = roomsList();
        row(office.findViewById(R.id.recycler_view), room).performClick();
        ActivityController<ProductActivity> products = nextController(office, ProductActivity.class);
        RecyclerView list = products.get().findViewById(R.id.recyclerViewAllProducts);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return products;
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at this adapter position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
