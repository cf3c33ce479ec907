/*
 * Read-only holder for an employee's email, id and name; the class sets none of them itself.
 */
package com.example.uhf.classes;

public class Employee {
    private String email;
    private int id;
    private String name;

    public String getEmployeeEmail(){
        return this.email;
    }

    public int getEmployeeId(){
        return this.id;
    }

    public String getEmployeeName(){
        return this.name;
    }
}
