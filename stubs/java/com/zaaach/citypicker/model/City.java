// Stand-in for CityPicker's City (not served): a city by name.
package com.zaaach.citypicker.model;

public class City {

    private final String name;

    public City(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
