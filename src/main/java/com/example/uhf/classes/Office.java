package com.example.uhf.classes;

/**
 * Read-only office record, filled only by deserialization.
 */
public class Office {
    private int id;
    private String name;

    public String getName() {
        return this.name;
    }
}
