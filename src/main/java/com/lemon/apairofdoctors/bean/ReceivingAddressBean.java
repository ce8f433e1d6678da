/*
 * Holds a receiving address: name, phone, a region label, the street detail and three district
 * ids.
 */
package com.lemon.apairofdoctors.bean;

public class ReceivingAddressBean {
    public String name;
    public String phone;
    public String address;
    public String specific_address;
    /**
     * These are primitive ints, so each one is always set from the constructor and can never be
     * null.
     */
    public int districtOne;
    public int districtTwo;
    public int districtThree;

    /**
     * Stores all seven values in the order they are declared.
     */
    public ReceivingAddressBean(String name, String phone, String address, String specific_address, int districtOne, int districtTwo, int districtThree) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.specific_address = specific_address;
        this.districtOne = districtOne;
        this.districtTwo = districtTwo;
        this.districtThree = districtThree;
    }
}
