package com.dravonia;

/**
 * One country of the country-list reply (Gson): its name and id.
 */
public class POJOCountryList {

    private String Country;
    private int CountryId;

    public String getCountry() {
        return Country;
    }

    public int getCountryId() {
        return CountryId;
    }
}
