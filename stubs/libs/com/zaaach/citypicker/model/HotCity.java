// Stand-in for CityPicker (com.zaaach.citypicker, not served by Maven Central): a city given to
// the picker for its hot or recent lists.
package com.zaaach.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
