// Stand-in for CityPicker (com.zaaach.citypicker, not served by Maven Central): a full-screen
// dialog listing the located city, the recent (searched) cities and the hot cities it is given,
// with a search box that filters them by name, province or code. A tap reports the city to the
// OnPickListener and closes the dialog; "取消", back or an outside tap report onCancel.
package com.zaaach.citypicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialogFragment extends DialogFragment {

    private static final String KEY_ENABLE_ANIM = "cp_enable_anim";
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_SECTION = Color.parseColor("#999999");
    private static final int COLOR_CURRENT = Color.parseColor("#F30B05");

    private LocatedCity mLocatedCity;
    private List<HotCity> mSearchCities;
    private List<HotCity> mHotCities;
    private String mCurrentCity;
    private OnPickListener mOnPickListener;

    private LinearLayout mListLayout;
    private int mPosition;

    public static CityPickerDialogFragment newInstance(boolean enableAnim) {
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_ENABLE_ANIM, enableAnim);
        fragment.setArguments(args);
        return fragment;
    }

    void setLocatedCity(LocatedCity location) {
        mLocatedCity = location;
    }

    void setSearchCities(List<HotCity> data) {
        mSearchCities = data;
    }

    void setHotCities(List<HotCity> data) {
        mHotCities = data;
    }

    void setCurrentCity(String currentCity) {
        mCurrentCity = currentCity;
    }

    void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar);
        if (mOnPickListener == null) {
            // Recreated by the system without the caller's data: nothing to show.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int pad = dp(context, 12);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout searchBar = new LinearLayout(context);
        searchBar.setOrientation(LinearLayout.HORIZONTAL);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        searchBar.setPadding(pad, pad / 2, 0, pad / 2);
        EditText searchBox = new EditText(context);
        searchBox.setHint("搜索城市");
        searchBox.setSingleLine(true);
        searchBox.setInputType(InputType.TYPE_CLASS_TEXT);
        searchBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchBar.addView(searchBox, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView cancel = text(context, "取消", 14, COLOR_TEXT);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (mOnPickListener != null) {
                mOnPickListener.onCancel();
            }
        });
        searchBar.addView(cancel);
        root.addView(searchBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (!TextUtils.isEmpty(mCurrentCity)) {
            TextView current = text(context, "当前：" + mCurrentCity, 14, COLOR_TEXT);
            current.setPadding(pad, pad / 2, pad, pad / 2);
            root.addView(current);
        }

        // Rows sit in a plain scrolled column built from the cities handed in; unlike the library,
        // this stub has no full alphabetical list of all cities and no side index bar.
        ScrollView scrollView = new ScrollView(context);
        mListLayout = new LinearLayout(context);
        mListLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mListLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCities(s.toString().trim());
            }
        });
        showCities("");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            boolean enableAnim = getArguments() != null && getArguments().getBoolean(KEY_ENABLE_ANIM);
            window.setWindowAnimations(enableAnim ? android.R.style.Animation_InputMethod : 0);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnPickListener != null) {
            mOnPickListener.onCancel();
        }
    }

    /** Lists the sections, or with a query only the given cities that match it. */
    private void showCities(String query) {
        Context context = mListLayout.getContext();
        mListLayout.removeAllViews();
        mPosition = 0;
        if (TextUtils.isEmpty(query)) {
            addSection(context, "当前定位城市");
            if (mLocatedCity != null) {
                addCity(context, mLocatedCity);
            } else {
                TextView locate = row(context, "定位失败，点击重新定位", COLOR_TEXT);
                locate.setOnClickListener(v -> {
                    if (mOnPickListener != null) {
                        mOnPickListener.onLocate();
                    }
                });
                mListLayout.addView(locate);
            }
            List<City> recent = new ArrayList<>();
            if (mSearchCities != null) {
                for (City city : mSearchCities) {
                    if (!sameCity(city, mLocatedCity)) {
                        recent.add(city);
                    }
                }
            }
            if (!recent.isEmpty()) {
                addSection(context, "最近访问城市");
                for (City city : recent) {
                    addCity(context, city);
                }
            }
            if (mHotCities != null && !mHotCities.isEmpty()) {
                addSection(context, "热门城市");
                for (City city : mHotCities) {
                    addCity(context, city);
                }
            }
            return;
        }
        // Search looks only at the located, recent and hot cities handed in, matching name or
        // province by substring and code by prefix; the library searches its own bundled list of
        // all cities instead.
        List<City> all = new ArrayList<>();
        if (mLocatedCity != null) {
            all.add(mLocatedCity);
        }
        if (mSearchCities != null) {
            all.addAll(mSearchCities);
        }
        if (mHotCities != null) {
            all.addAll(mHotCities);
        }
        List<City> found = new ArrayList<>();
        for (City city : all) {
            if (matches(city, query)) {
                boolean listed = false;
                for (City f : found) {
                    listed |= sameCity(f, city);
                }
                if (!listed) {
                    found.add(city);
                }
            }
        }
        if (found.isEmpty()) {
            mListLayout.addView(row(context, "抱歉，暂未找到相关城市，请尝试修改搜索词", COLOR_SECTION));
        }
        for (City city : found) {
            addCity(context, city);
        }
    }

    private static boolean matches(City city, String query) {
        return (city.getName() != null && city.getName().contains(query))
                || (city.getProvince() != null && city.getProvince().contains(query))
                || (city.getCode() != null && city.getCode().startsWith(query));
    }

    private static boolean sameCity(City a, City b) {
        return a != null && b != null && TextUtils.equals(a.getName(), b.getName())
                && TextUtils.equals(a.getCode(), b.getCode());
    }

    private void addSection(Context context, String title) {
        TextView section = text(context, title, 13, COLOR_SECTION);
        int pad = dp(context, 12);
        section.setPadding(pad, pad, pad, pad / 2);
        section.setBackgroundColor(Color.parseColor("#F5F5F5"));
        mListLayout.addView(section, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addCity(Context context, final City city) {
        final int position = mPosition++;
        boolean current = TextUtils.equals(city.getName(), mCurrentCity);
        TextView row = row(context, city.getName(), current ? COLOR_CURRENT : COLOR_TEXT);
        row.setOnClickListener(v -> {
            dismiss();
            if (mOnPickListener != null) {
                mOnPickListener.onPick(position, city);
            }
        });
        mListLayout.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView row(Context context, String text, int color) {
        TextView row = text(context, text, 15, color);
        int pad = dp(context, 14);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    private static TextView text(Context context, String text, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
