/*
 * Result of ApiService.getOffices; only the office list has an accessor, and isSuccess cannot be
 * read.
 */
package com.example.uhf.api.response;

import com.example.uhf.classes.Office;

import java.util.List;

public class OfficeResponse {
    private int isSuccess;
    private List<Office> offices;

    public List<Office> getOffices() {
        return this.offices;
    }

}
