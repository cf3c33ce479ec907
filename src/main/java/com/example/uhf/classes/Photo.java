package com.example.uhf.classes;

import java.io.Serializable;

/**
 * One product photo: its path on the photo host. Filled only by deserialization.
 */
public class Photo implements Serializable {
    private String photo;

    public String getPhoto() {
        return this.photo;
    }
}
