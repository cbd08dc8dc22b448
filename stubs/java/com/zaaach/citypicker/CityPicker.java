/* Stand-in for the CityPicker library (not served): only what this app calls. */
package com.zaaach.citypicker;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.district.DistrictData;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen list: the located city (tap to pick it, or to locate again), the hot cities and
 * the cities of the AMap stand-in's district table (DistrictData), so district search knows each
 * one. A picked city goes to OnPickListener.onPick and closes it.
 * With no located city the picker asks OnPickListener.onLocate when it opens.
 */
public class CityPicker {

    /** Location states for locateComplete. */
    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;

    private static final String TAG = "CityPicker";
    private static final CityPicker INSTANCE = new CityPicker();

    private FragmentManager fragmentManager;
    private boolean enableAnimation;
    private int animationStyle;
    private LocatedCity locatedCity;
    private int locateState = LOCATING;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener onPickListener;
    private PickerDialog showing;

    public static CityPicker getInstance() {
        return INSTANCE;
    }

    public CityPicker setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnimation = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        this.locatedCity = location;
        this.locateState = location == null ? LOCATING : SUCCESS;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        this.hotCities = data == null ? new ArrayList<HotCity>() : data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    public void show() {
        new PickerDialog().show(fragmentManager, TAG);
    }

    /** The answer to OnPickListener.onLocate: SUCCESS with the city, or FAILURE. */
    public void locateComplete(LocatedCity location, int state) {
        this.locatedCity = location;
        this.locateState = state;
        if (showing != null) {
            showing.refresh();
        }
    }

    /** One row of the list: a section title (city == null) or a city. */
    private static class Row {
        final String text;
        final City city;
        final boolean locatedRow;

        Row(String text, City city, boolean locatedRow) {
            this.text = text;
            this.city = city;
            this.locatedRow = locatedRow;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public static class PickerDialog extends DialogFragment {

        private final List<Row> rows = new ArrayList<>();
        private ArrayAdapter<Row> adapter;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final CityPicker picker = CityPicker.getInstance();
            picker.showing = this;
            Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(getActivity());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            TextView close = new TextView(getActivity());
            close.setText("关闭   选择城市");
            close.setPadding(pad, pad, pad, pad);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            root.addView(close);

            ListView listView = new ListView(getActivity());
            adapter = new ArrayAdapter<Row>(getActivity(), android.R.layout.simple_list_item_1, rows) {
                @Override
                public boolean areAllItemsEnabled() {
                    return false;
                }

                @Override
                public boolean isEnabled(int position) {
                    return getItem(position).city != null || getItem(position).locatedRow;
                }
            };
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Row row = rows.get(position);
                    if (row.city != null) {
                        dismiss();
                        if (picker.onPickListener != null) {
                            picker.onPickListener.onPick(position, row.city);
                        }
                    } else if (row.locatedRow) {
                        locate();
                    }
                }
            });
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            dialog.setContentView(root);

            refresh();
            if (picker.locatedCity == null) {
                locate();
            }
            return dialog;
        }

        @Override
        public void onStart() {
            super.onStart();
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                CityPicker picker = CityPicker.getInstance();
                if (picker.enableAnimation && picker.animationStyle != 0) {
                    window.setWindowAnimations(picker.animationStyle);
                }
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            CityPicker picker = CityPicker.getInstance();
            if (picker.showing == this) {
                picker.showing = null;
            }
        }

        private void locate() {
            CityPicker picker = CityPicker.getInstance();
            picker.locateState = LOCATING;
            refresh();
            if (picker.onPickListener != null) {
                picker.onPickListener.onLocate();
            }
        }

        void refresh() {
            CityPicker picker = CityPicker.getInstance();
            rows.clear();
            if (picker.locateState == SUCCESS && picker.locatedCity != null) {
                rows.add(new Row("定位城市：" + picker.locatedCity.getName(), picker.locatedCity, true));
            } else if (picker.locateState == FAILURE) {
                rows.add(new Row("定位失败，点击重新定位", null, true));
            } else {
                rows.add(new Row("正在定位…", null, true));
            }
            rows.add(new Row("热门城市", null, false));
            for (HotCity city : picker.hotCities) {
                rows.add(new Row(city.getName(), city, false));
            }
            rows.add(new Row("全部城市", null, false));
            // Unlike the real CityPicker, which reads its cities from a database shipped with the
            // library and adds a search box and a letter index, this stub lists only the entries
            // of DistrictData.CITIES, dropping a trailing 市 from each name, and has no search or
            // index.
            for (Object[] known : DistrictData.CITIES) {
                String name = ((String) known[0]).replaceFirst("市$", "");
                rows.add(new Row(name, new City(name, (String) known[1]), false));
            }
            adapter.notifyDataSetChanged();
        }
    }
}
