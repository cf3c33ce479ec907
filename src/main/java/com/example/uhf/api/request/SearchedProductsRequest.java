/*
 * Request body for ApiService.getSearchedProducts that holds limit/offset paging, a code list and
 * a bar_code number.
 */
package com.example.uhf.api.request;

import java.util.ArrayList;

public class SearchedProductsRequest {

    private int limit;
    private int offset;
    private ArrayList<String> codes;
    private int bar_code;

    /**
     * Leaving out bar_code sets it to 0, so this constructor builds the same object as the
     * four-argument one called with 0.
     */
    public SearchedProductsRequest(int limit, int offset, ArrayList<String> codes) {
        this.limit = limit;
        this.offset = offset;
        this.codes = codes;
        this.bar_code = 0;
    }
    public SearchedProductsRequest(int limit, int offset, ArrayList<String> codes, int bar_code) {
        this.limit = limit;
        this.offset = offset;
        this.codes = codes;
        this.bar_code = bar_code;
    }
}
