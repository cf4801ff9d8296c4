// Stand-in for CityPicker (com.zaaach.citypicker, not served by Maven Central): what the picker
// reports back.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {

    /** A city was tapped; position is its row among the rows shown at the time. */
    void onPick(int position, City data);

    /** The user asked to locate again (shown when no located city was given). */
    void onLocate();

    /** The picker was closed without a pick. */
    void onCancel();
}
