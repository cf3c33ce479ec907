/*
 * Request body for ApiService.getDeficitProducts, holding from and id, a list of codes, and
 * limit/offset paging. Fields are set only by the constructor and have no getters, and the list is
 * stored by reference rather than copied.
 */
package com.example.uhf.api.request;

import java.util.ArrayList;

public class DeficitProductRequest {
    private String from;
    private int id;
    private ArrayList<String> codes;
    private int limit;
    private int offset;

    public DeficitProductRequest(String from, int id, ArrayList<String> codes, int limit, int offset) {
        this.from = from;
        this.id = id;
        this.codes = codes;
        this.limit = limit;
        this.offset = offset;
    }

}
