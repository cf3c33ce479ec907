/*
 * Result of ApiService.getRooms; only the room list has an accessor.
 */
package com.example.uhf.api.response;

import com.example.uhf.classes.Room;

import java.util.List;

public class RoomResponse {
    private int isSuccess;
    private List<Room> rooms;

    public List<Room> getRooms() {
        return this.rooms;
    }

}
