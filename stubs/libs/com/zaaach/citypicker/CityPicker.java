// Stand-in for CityPicker (com.zaaach.citypicker, not served by Maven Central): collects what
// the city picker lists and shows it as a CityPickerDialogFragment.
package com.zaaach.citypicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.List;

public class CityPicker {

    private static final String TAG = "CityPicker";

    private final WeakReference<FragmentActivity> mContext;
    private boolean enableAnim;
    private LocatedCity mLocation;
    private List<HotCity> mSearchCities;
    private List<HotCity> mHotCities;
    private String mCurrentCity;
    private OnPickListener mOnPickListener;

    private CityPicker(FragmentActivity activity) {
        mContext = new WeakReference<>(activity);
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    /** The located city, listed first. */
    public CityPicker setLocatedCity(LocatedCity location) {
        this.mLocation = location;
        return this;
    }

    /** The recently picked cities. */
    public CityPicker setSearchCity(List<HotCity> data) {
        this.mSearchCities = data;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        this.mHotCities = data;
        return this;
    }

    /** The name of the city now in use, marked in the lists. */
    public CityPicker setCurrentCities(String currentCity) {
        this.mCurrentCity = currentCity;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.mOnPickListener = listener;
        return this;
    }

    public void show() {
        FragmentActivity activity = mContext.get();
        // When the activity has been collected, nothing is shown; CityPicker's own show() makes no
        // such check.
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment prev = fm.findFragmentByTag(TAG);
        if (prev != null) {
            fm.beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        CityPickerDialogFragment fragment = CityPickerDialogFragment.newInstance(enableAnim);
        fragment.setLocatedCity(mLocation);
        fragment.setSearchCities(mSearchCities);
        fragment.setHotCities(mHotCities);
        fragment.setCurrentCity(mCurrentCity);
        fragment.setOnPickListener(mOnPickListener);
        // The dialog is shown through the fragment manager with no back-stack entry, unlike
        // CityPicker, which shows it through a transaction added to the back stack.
        fragment.show(fm, TAG);
    }
}
