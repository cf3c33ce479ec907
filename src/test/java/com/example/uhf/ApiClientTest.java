/*
 * Calls the offices and places endpoints directly through ApiClient and checks how their JSON maps
 * into response objects. The token for these calls comes from a real login against the local
 * inventory server. The second test sends an unknown token and expects no parsed body.
 */
package com.example.uhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.uhf.api.ApiClient;
import com.example.uhf.api.response.OfficeResponse;
import com.example.uhf.api.response.PlacesResponse;
import com.example.uhf.classes.Office;
import com.example.uhf.classes.Room;
import com.example.uhf.token.Token;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The calls no screen makes, through ApiService as the app builds it. */
public class ApiClientTest extends AppTest {

    @Test
    public void officesAndPlacesMapIntoTheirResponses() throws Exception {
        logIn();
        // execute runs the call synchronously on the test thread, so no looper idling is needed
        // before reading the body.
        OfficeResponse offices = ApiClient.get().getOffices("Bearer " + Token.token).execute().body();
        assertEquals(List.of("Head Office", "North Branch"), names(offices.getOffices()));

        PlacesResponse places = ApiClient.get().getPlaces("Bearer " + Token.token).execute().body();
        assertEquals(1, places.getIsSuccess());
        assertEquals(List.of("Head Office", "North Branch"), names(places.getOffices()));
        List<Room> rooms = places.getRooms();
        assertEquals(3, rooms.size());
        assertEquals("Server Room", rooms.get(0).getName());
        // Reaches into nested lists as well, down to the second employee of the first room, so the
        // whole object tree is known to map.
        assertEquals(3, rooms.get(0).getProduct_count_count());
        assertEquals("Karen Hakobyan", rooms.get(0).getEmployees().get(1).getEmployeeName());
    }

    @Test
    public void withoutATokenNothingIsServed() throws Exception {
        // Retrofit leaves body null for a non-2xx response, so the rejected token shows up as null
        // rather than as an exception.
        assertNull(ApiClient.get().getOffices("Bearer nobody").execute().body());
    }

    private static List<String> names(List<Office> offices) {
        List<String> names = new ArrayList<>();
        for (Office office : offices) {
            names.add(office.getName());
        }
        return names;
    }
}
