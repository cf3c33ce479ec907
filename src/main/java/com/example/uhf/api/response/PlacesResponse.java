/*
 * Result of ApiService.getPlaces that carries office and room lists together plus an int success
 * flag. Unlike OfficeResponse and RoomResponse, every field here has both a getter and a setter,
 * so callers can read the flag and replace either list. Getters return the stored lists
 * themselves, not copies.
 */
package com.example.uhf.api.response;

import com.example.uhf.classes.Office;
import com.example.uhf.classes.Room;

import java.util.List;

public class PlacesResponse {
    private int isSuccess;
    private List<Office> offices;
    private List<Room> rooms;

    public int getIsSuccess() {
        return this.isSuccess;
    }

    public List<Office> getOffices() {
        return this.offices;
    }

    public List<Room> getRooms() {
        return this.rooms;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setOffices(List<Office> offices) {
        this.offices = offices;
    }
    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

}
