/*
 * Holds one address record for Gson. Each of the ten fields has @Expose and a @SerializedName key,
 * so a Gson instance that only maps @Expose fields still reads and writes every one of them. The
 * getters and setters pass values through unchanged and check nothing, so null stays null.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's place, built from the last known location by the geocoder and sent with
 * set-user-address. The server gives it back in the profile under "address", where App reads the
 * postal code, city, state and country code for ad targeting. Coordinates travel as strings.
 */
public final class Address {
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Gson reads a JSON number into a String field as its text, so the server may send coordinates
     * either quoted or bare.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("address_txt")
    private String addressTxt;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("country_code")
    private String countryCode;
    @Expose
    @SerializedName("country_name")
    private String countryName;
    @Expose
    @SerializedName("postal_code")
    private String postalCode;
    @Expose
    @SerializedName("known_name")
    private String knownName;

    public String getId() {
        return id;
    }

    /**
     * No setter validates, so a blank or malformed value is stored as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddressTxt() {
        return addressTxt;
    }

    public void setAddressTxt(String addressTxt) {
        this.addressTxt = addressTxt;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Readers of this value get it exactly as set or parsed, with no case or length rule applied
     * here.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getKnownName() {
        return knownName;
    }

    public void setKnownName(String knownName) {
        this.knownName = knownName;
    }
}
