/*
 * Checks OfficeActivity's room list reached through roomsList(): row contents, what a row click
 * starts and records in Selected, the search box filtering, and the error toast when the list
 * cannot load.
 */
package com.example.uhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.uhf.token.Selected;

import org.junit.Test;
import org.robolectric.Shadows;

/** The rooms list, opened from the dashboard. */
public class RoomsTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void roomsShowWithTheirResponsiblesAndCounts() throws Exception {
        OfficeActivity rooms = roomsList();
        RecyclerView list = rooms.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Server Room", text(first, R.id.name));
        assertEquals("Anna Petrosyan, Karen Hakobyan", text(first, R.id.responsibles));
        assertEquals("3", text(first, R.id.count));
        View storage = row(list, 2);
        assertEquals("Storage", text(storage, R.id.name));
        // Storage has no responsibles, so that row hides the field.
        assertEquals(View.GONE, storage.findViewById(R.id.responsibles).getVisibility());

        // Clicking a room starts ProductActivity with its id under ROOM_ID and records in Selected
        // that the products come from a room, along with the room's name.
        first.performClick();
        Intent intent = Shadows.shadowOf(rooms).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("ROOM_ID", 0));
        assertEquals("room", Selected.from);
        assertEquals("Server Room", Selected.name);
    }

    @Test
    public void theSearchBoxFiltersByNameOrAddressAndClearingRestores() throws Exception {
        OfficeActivity rooms = roomsList();
        RecyclerView list = rooms.findViewById(R.id.recycler_view);
        EditText search = rooms.findViewById(R.id.search_view_office);
        // Upper-case input still matches, so the filter ignores case; only Storage matches
        // HARBOUR, and room matches two of the three.
        search.setText("HARBOUR");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Storage", text(row(list, 0), R.id.name));
        search.setText("room");
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        search.setText("");
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        // Opened directly rather than through roomsList(); here the load must fail with the
        // load_error toast and leave the list without an adapter.
        OfficeActivity rooms = open(OfficeActivity.class, null);
        waitUntil(() -> rooms.getString(R.string.load_error).equals(toast()));
        assertTrue(((RecyclerView) rooms.findViewById(R.id.recycler_view)).getAdapter() == null);
    }
}
