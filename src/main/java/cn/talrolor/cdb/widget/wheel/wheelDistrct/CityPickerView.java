/*
 * Offers a province, city and district choice in a dialog of three dependent NumberPicker wheels.
 * A Builder holds text size and colour, wrapping, row count, padding and starting names. show()
 * gets the area list from load, fills each wheel through fill, and refills the lower wheels when a
 * higher one changes; confirming reads the three wheel values back as indices into that same list.
 * The list is held in a static field, so every picker shares the one read.
 */
package cn.talrolor.cdb.widget.wheel.wheelDistrct;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.talrolor.cdb.widget.wheel.wheelDistrct.entity.CityBean;
import cn.talrolor.cdb.widget.wheel.wheelDistrct.entity.DistrictBean;
import cn.talrolor.cdb.widget.wheel.wheelDistrct.entity.ProvinceBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A dialog of three wheels (province, city, district) over assets/area.txt: a province per line,
 * then its cities as " city:district district ...". Confirming hands the picked three to the
 * listener; cancelling calls onCancel.
 */
public class CityPickerView {

    public interface OnCityItemClickListener {
        void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

        void onCancel();
    }

    /** Read once from the assets. */
    private static List<ProvinceBean> provinces;

    private final Builder builder;
    private OnCityItemClickListener listener;

    private CityPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Opens on the builder's province, city and district (a name or its start; else the first). */
    public void show() {
        final List<ProvinceBean> list = load(builder.context);
        LinearLayout wheels = new LinearLayout(builder.context);
        final NumberPicker province = wheel(wheels);
        final NumberPicker city = wheel(wheels);
        final NumberPicker district = wheel(wheels);
        fill(province, list, builder.province, builder.provinceCyclic);
        // Each lower wheel is filled from the entry the wheel above selected, so the starting
        // names take effect from the top down.
        fill(city, list.get(province.getValue()).getCityList(), builder.city, builder.cityCyclic);
        fill(district, list.get(province.getValue()).getCityList().get(city.getValue()).getDistrictList(), builder.district, builder.districtCyclic);
        province.setOnValueChangedListener((p, oldVal, newVal) -> {
            // After a province change the lower wheels drop their starting names and start at
            // index 0; the district wheel follows that province's first city so it matches the
            // city wheel.
            fill(city, list.get(newVal).getCityList(), null, builder.cityCyclic);
            fill(district, list.get(newVal).getCityList().get(0).getDistrictList(), null, builder.districtCyclic);
        });
        // A city change refills only the district wheel, under the province currently selected.
        city.setOnValueChangedListener((p, oldVal, newVal) -> fill(district,
                list.get(province.getValue()).getCityList().get(newVal).getDistrictList(), null, builder.districtCyclic));
        // Back or an outside tap reaches cancel() through the cancel listener, while the negative
        // button calls it directly.
        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setView(wheels)
                .setOnCancelListener(d -> cancel())
                .setNegativeButton("取消", (d, which) -> cancel())
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        // Wheel values are indices because fill lists names in the beans' order.
                        ProvinceBean p = list.get(province.getValue());
                        CityBean c = p.getCityList().get(city.getValue());
                        listener.onSelected(p, c, c.getDistrictList().get(district.getValue()));
                    }
                })
                .show();
        // The buttons exist only after show(); both get titleTextColor through Color.parseColor.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(builder.titleTextColor));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(builder.titleTextColor));
    }

    private void cancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(builder.context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextColor and setTextSize exist from API 29 (Q); on older systems the
        // wheels keep the platform's text style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(builder.textColor);
            picker.setTextSize(sp(builder.textSize));
        }
        // room for the visible rows, each the text plus its padding above and below
        int row = (int) (sp(builder.textSize) + 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                builder.itemPadding, builder.context.getResources().getDisplayMetrics()));
        // With 18 sp text, 5 dp padding and density 2, a row is 36 + 2 * 10 = 56 px, and five
        // visible rows make the wheel 280 px tall.
        parent.addView(picker, new LinearLayout.LayoutParams(0, row * builder.visibleItemsCount, 1));
        return picker;
    }

    /**
     * Converts sp to pixels with the current display metrics.
     */
    private float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, builder.context.getResources().getDisplayMetrics());
    }

    /**
     * Shows the names of any of the three bean types and selects the first name that starts with
     * wanted; a null wanted or no match selects index 0. When several names share the prefix, the
     * earliest in list order wins.
     */
    private static void fill(NumberPicker wheel, List<?> items, String wanted, boolean cyclic) {
        String[] names = new String[items.size()];
        int at = -1;
        for (int i = 0; i < names.length; i++) {
            Object item = items.get(i);
            names[i] = item instanceof ProvinceBean ? ((ProvinceBean) item).getName()
                    : item instanceof CityBean ? ((CityBean) item).getName() : ((DistrictBean) item).getName();
            if (at < 0 && wanted != null && names[i].startsWith(wanted)) {
                at = i;
            }
        }
        // the shown values go first, so the range never outgrows them
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(at, 0));
        wheel.setWrapSelectorWheel(cyclic);
    }

    /**
     * Parses assets/area.txt on the first call only; synchronized so two first calls do not both
     * parse and publish a list.
     */
    private static synchronized List<ProvinceBean> load(Context context) {
        if (provinces == null) {
            List<ProvinceBean> list = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("area.txt"),
                    StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    // An unindented line starts a province; each indented line adds a city to the
                    // province read last.
                    if (!line.startsWith(" ")) {
                        list.add(new ProvinceBean(line.trim()));
                        continue;
                    }
                    // Text before the colon is the city name; the district names after it are
                    // split on single spaces.
                    String[] parts = line.trim().split(":");
                    CityBean city = new CityBean(parts[0]);
                    for (String name : parts[1].split(" ")) {
                        city.getDistrictList().add(new DistrictBean(name));
                    }
                    list.get(list.size() - 1).getCityList().add(city);
                }
            } catch (IOException e) {
                // A read failure is thrown unchecked, and since provinces stays null, a later call
                // tries the file again.
                throw new IllegalStateException("assets/area.txt", e);
            }
            provinces = list;
        }
        return provinces;
    }

    /**
     * Defaults: 18 sp black text, black buttons, all wheels wrapping, five visible rows and 5 dp
     * padding.
     */
    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String titleTextColor = "#000000";
        /**
         * Starting names are matched as name prefixes by fill; null starts a wheel at its first
         * entry.
         */
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;

        public Builder(Context context) {
            this.context = context;
        }

        /** Text size of the wheels, in sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** Colour of the confirm and cancel buttons, as "#rrggbb". */
        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        /**
         * Used only in wheel(), where it multiplies the row height to set each wheel's height.
         */
        public Builder visibleItemsCount(int count) {
            visibleItemsCount = count;
            return this;
        }

        /** Space above and below each row, in dp. */
        public Builder itemPadding(int padding) {
            itemPadding = padding;
            return this;
        }

        public CityPickerView build() {
            return new CityPickerView(this);
        }
    }
}
