/*
 * Product record as listed in ProductResponse, with identifiers (id, rf_id_code, bar_code,
 * serial_number), text fields, a count, a HomeName and a list of Photo. Every field has a plain
 * getter and setter that keep the snake_case field name. It implements Serializable, so HomeName
 * and Photo must also be serializable, or writing a Product that has them set throws
 * NotSerializableException.
 */
package com.example.uhf.classes;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {
    private int id;

    private int count;

    /**
     * Same name as the rf_id_code field sent by UpdateProductRfidRequest and the multipart part in
     * uploadProductPhoto.
     */
    private String rf_id_code;

    private HomeName home_name;

    private String model;

    private String serial_number;

    private String description;

    private String brand;

    /**
     * Held as a String here, while SearchedProductsRequest sends bar_code as an int.
     */
    private String bar_code;

    private String product_type_name;

    /**
     * Stays null until set; getPhotos hands back this list itself, so changes made through it
     * change the product.
     */
    private List<Photo> photos;

    public String getBar_code() {
        return this.bar_code;
    }

    public String getBrand() {
        return this.brand;
    }

    public int getCount() {
        return this.count;
    }

    public String getDescription() {
        return this.description;
    }

    public HomeName getHome_name() {
        return this.home_name;
    }

    public int getId() {
        return this.id;
    }

    public String getModel() {
        return this.model;
    }

    public List<Photo> getPhotos() {
        return this.photos;
    }

    public String getProduct_type_name() {
        return this.product_type_name;
    }

    public String getRf_id_code() {
        return this.rf_id_code;
    }

    public String getSerial_number() {
        return this.serial_number;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHome_name(HomeName home_name) {
        this.home_name = home_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void setProduct_type_name(String product_type_name) {
        this.product_type_name = product_type_name;
    }

    public void setRf_id_code(String rf_id_code) {
        this.rf_id_code = rf_id_code;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }
}
