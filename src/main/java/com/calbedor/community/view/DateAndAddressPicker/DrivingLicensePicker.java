/*
 * Drives the second wheel from the first: each change of the first wheel, of the range end or of
 * the selection rebuilds the second wheel's range and labels through updateSecond. Both wheels
 * hold indices, with the texts supplied as displayed values. Confirming maps those indices back to
 * firstItems and to the matching secondItems list. The dialog reuses the date dialog layout, with
 * the day wheel hidden.
 */
package com.calbedor.community.view.DateAndAddressPicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.calbedor.community.R;

import java.util.ArrayList;

/**
 * Bottom dialog with two linked wheels: the first lists the given options (years), the second the
 * options that belong to the first wheel's choice (that year's months, by index; the last list
 * serves every later option). Confirming reports both texts to the listener. Nothing after the
 * range end (year, month) can be chosen.
 */
public class DrivingLicensePicker extends Dialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    public interface OnPickListener {
        void onPicked(String first, String second);
    }

    private final ArrayList<String> firstItems;
    private final ArrayList<ArrayList<String>> secondItems;
    private final NumberPicker firstWheel;
    private final NumberPicker secondWheel;
    /**
     * Text of the first-wheel item that carries the month cap, built as the year followed by 年; it
     * is null until setRangeEnd is called, so no item matches.
     */
    private String endFirst;
    private int endMonth = 12;
    private OnPickListener listener;

    public DrivingLicensePicker(Activity activity, ArrayList<String> firstItems, ArrayList<ArrayList<String>> secondItems) {
        super(activity, R.style.bottom_menu_dialog);
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        View view = LayoutInflater.from(activity).inflate(R.layout.date_picker_dialog, null);
        setContentView(view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        firstWheel = (NumberPicker) view.findViewById(R.id.date_picker_year);
        secondWheel = (NumberPicker) view.findViewById(R.id.date_picker_month);
        view.findViewById(R.id.date_picker_day).setVisibility(View.GONE);
        firstWheel.setMinValue(0);
        firstWheel.setMaxValue(firstItems.size() - 1);
        firstWheel.setDisplayedValues(firstItems.toArray(new String[0]));
        firstWheel.setWrapSelectorWheel(false);
        firstWheel.setOnValueChangedListener(this);
        view.findViewById(R.id.date_picker_cancel).setOnClickListener(this);
        view.findViewById(R.id.date_picker_submit).setOnClickListener(this);
        updateSecond();
    }

    public void setSelectedItem(String first, String second) {
        int index = firstItems.indexOf(first);
        if (index >= 0) {
            firstWheel.setValue(index);
            updateSecond();
            int secondIndex = secondList().indexOf(second);
            // A second text that is not found, or that lies past the range-end cap, leaves the
            // second wheel where updateSecond put it.
            if (secondIndex >= 0 && secondIndex <= secondWheel.getMaxValue()) {
                secondWheel.setValue(secondIndex);
            }
        }
    }

    public void setRangeEnd(int year, int month) {
        endFirst = year + "年";
        endMonth = month;
        updateSecond();
    }

    public void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        updateSecond();
    }

    private ArrayList<String> secondList() {
        // First-wheel positions beyond the last list fall back to that last list: with three
        // lists, position 5 uses list 2.
        return secondItems.get(Math.min(firstWheel.getValue(), secondItems.size() - 1));
    }

    private void updateSecond() {
        ArrayList<String> items = secondList();
        int max = items.size() - 1;
        // Only the item whose text equals endFirst is capped: with end month 5 and twelve months
        // listed, max becomes 4 and five labels show.
        if (firstItems.get(firstWheel.getValue()).equals(endFirst)) {
            max = Math.min(max, endMonth - 1);
        }
        // The old labels are cleared before the range changes, so an old, shorter array is never
        // read against a larger new maximum.
        secondWheel.setDisplayedValues(null);
        secondWheel.setMinValue(0);
        secondWheel.setMaxValue(max);
        secondWheel.setDisplayedValues(items.subList(0, max + 1).toArray(new String[0]));
        secondWheel.setWrapSelectorWheel(false);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.date_picker_submit && listener != null) {
            // Wheel values are indices, so both texts are taken from the lists rather than from
            // the wheels.
            listener.onPicked(firstItems.get(firstWheel.getValue()), secondList().get(secondWheel.getValue()));
        }
    }
}
