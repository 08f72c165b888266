/*
 * Keeps the day wheel's maximum tied to the real length of the month shown on the year and month
 * wheels, and caps the month and day wheels when the year wheel reaches the range end. Year and
 * month changes, selection and the range setters all go through updateRanges. The day wheel has no
 * change listener, since its value bounds no other wheel. Either button dismisses the dialog, and
 * only the confirm button reports.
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

import java.util.Calendar;

/**
 * Bottom dialog with year, month and day wheels; confirming reports the date on the wheels, as
 * "yyyy", "MM" and "dd", to the listener. Nothing after the range end can be chosen.
 */
public class BirthdayPicker extends Dialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    public interface OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    /**
     * The range end defaults to 9999-12-31, so only the year wheel's own maximum limits the
     * choices until setRangeEnd is called.
     */
    private int endYear = 9999, endMonth = 12, endDay = 31;
    private OnDatePickListener listener;

    public BirthdayPicker(Activity activity) {
        super(activity, R.style.bottom_menu_dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.date_picker_dialog, null);
        setContentView(view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        yearWheel = (NumberPicker) view.findViewById(R.id.date_picker_year);
        monthWheel = (NumberPicker) view.findViewById(R.id.date_picker_month);
        dayWheel = (NumberPicker) view.findViewById(R.id.date_picker_day);
        monthWheel.setMinValue(1);
        dayWheel.setMinValue(1);
        yearWheel.setOnValueChangedListener(this);
        monthWheel.setOnValueChangedListener(this);
        view.findViewById(R.id.date_picker_cancel).setOnClickListener(this);
        view.findViewById(R.id.date_picker_submit).setOnClickListener(this);
        // Years run from 1900 to the current calendar year unless setYearRange or setRangeEnd
        // narrows them.
        setYearRange(1900, Calendar.getInstance().get(Calendar.YEAR));
    }

    public void setCycleDisable(boolean disable) {
        yearWheel.setWrapSelectorWheel(!disable);
        monthWheel.setWrapSelectorWheel(!disable);
        dayWheel.setWrapSelectorWheel(!disable);
    }

    public void setYearRange(int startYear, int endYear) {
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        updateRanges();
    }

    /**
     * Each wheel is set only after updateRanges has sized it for the wheels before it, so a day
     * such as 29 is set against February's length in the chosen year rather than against the
     * previous ranges.
     */
    public void setSelectedItem(int year, int month, int day) {
        yearWheel.setValue(year);
        updateRanges();
        monthWheel.setValue(month);
        updateRanges();
        dayWheel.setValue(day);
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
        // Keeps the smaller of the current last year and the new one, so an earlier setYearRange
        // end is never widened.
        yearWheel.setMaxValue(Math.min(yearWheel.getMaxValue(), year));
        updateRanges();
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        updateRanges();
    }

    /** Months and days follow the chosen year and month, and stop at the range end. */
    private void updateRanges() {
        boolean lastYear = yearWheel.getValue() == endYear;
        monthWheel.setMaxValue(lastYear ? endMonth : 12);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the -1; day 1 keeps the date inside the chosen
        // month, so year 2020, month 2 gives 29 days.
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setMaxValue(lastYear && monthWheel.getValue() == endMonth ? Math.min(days, endDay) : days);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.date_picker_submit && listener != null) {
            listener.onDatePicked(String.valueOf(yearWheel.getValue()), String.format("%02d", monthWheel.getValue()),
                    String.format("%02d", dayWheel.getValue()));
        }
    }
}
