package com.example.uhf.classes;

import java.io.Serializable;

/**
 * The place a product belongs to, as the server names it. Filled only by deserialization.
 */
public class HomeName implements Serializable {
    private String name_;

    public String getName_() {
        return this.name_;
    }
}
