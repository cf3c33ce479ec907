/*
 * Request body for ApiService.getSurplusProducts, with the same fields as DeficitProductRequest:
 * from, id, a code list kept by reference, and limit/offset paging.
 */
package com.example.uhf.api.request;

import java.util.ArrayList;

public class SurplusProductRequest {
    private String from;
    private int id;
    private ArrayList<String> codes;
    private int limit;
    private int offset;

    public SurplusProductRequest(String from, int id, ArrayList<String> codes, int limit, int offset) {
        this.from = from;
        this.id = id;
        this.codes = codes;
        this.limit = limit;
        this.offset = offset;
    }
}
