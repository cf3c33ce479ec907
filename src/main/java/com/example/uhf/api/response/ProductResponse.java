/*
 * Result shared by the getSearchedProducts, getProducts, getSurplusProducts and getDeficitProducts
 * calls; only the product list is exposed.
 */
package com.example.uhf.api.response;

import com.example.uhf.classes.Product;

import java.util.List;

public class ProductResponse {
    private int isSuccess;
    private List<Product> products;
    public List<Product> getProducts() {
        return this.products;
    }

}
