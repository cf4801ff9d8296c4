// Stand-in for CityPicker (com.zaaach.citypicker, not served by Maven Central): the city the
// device was located in, listed first by the picker.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
