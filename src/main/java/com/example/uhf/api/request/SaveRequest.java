/*
 * Request body for ApiService.saveScan that holds from, id and a code list. Values are stored as
 * given, and the list is kept by reference.
 */
package com.example.uhf.api.request;

import java.util.ArrayList;

public class SaveRequest {
    private String from;
    private int id;
    private ArrayList<String> codes;
    public SaveRequest(String from, int id, ArrayList<String> codes) {
        this.from = from;
        this.id = id;
        this.codes = codes;
    }
}
