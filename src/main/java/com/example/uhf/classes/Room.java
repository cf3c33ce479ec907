/*
 * Holds one room from the server: its id, name, address, a product count and its employees. It has
 * only getters, and its values come from deserialization.
 */
package com.example.uhf.classes;

import java.util.List;

/**
 * Read-only room record, filled only by deserialization, like Employee.
 */
public class Room {
    private int id;
    private String name;
    private String address;
    private int product_count_count;
    /**
     * Gson leaves this null when the reply has no employees field.
     */
    private List<Employee> employees;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getAddress() {
        return this.address;
    }

    public int getProduct_count_count() {
        return this.product_count_count;
    }

    public List<Employee> getEmployees() {
        return this.employees;
    }
}
