/*
 * Shows the options as displayed values over wheel indices 0 to length-1, so the wheel value is
 * both the reported position and the index into options. Placement is left to setMode, while
 * setDefaultPosition and setTextSize act on the wheel directly.
 */
package com.calbedor.community.view.DateAndAddressPicker;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.calbedor.community.R;

/**
 * Dialog with one wheel of options and a confirm button; confirming reports the option on the
 * wheel (its position and text) to the listener. Mode 1 shows it at the bottom of the screen.
 */
public class OptionPickerDialog extends Dialog implements View.OnClickListener {

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position, String option);
    }

    private final String[] options;
    private final NumberPicker wheel;
    private OnOptionSelectedListener listener;

    public OptionPickerDialog(Context context, String[] options) {
        super(context, R.style.bottom_menu_dialog);
        this.options = options;
        View view = LayoutInflater.from(context).inflate(R.layout.option_picker_dialog, null);
        setContentView(view);
        wheel = (NumberPicker) view.findViewById(R.id.option_picker_wheel);
        wheel.setMinValue(0);
        wheel.setMaxValue(options.length - 1);
        wheel.setDisplayedValues(options);
        wheel.setWrapSelectorWheel(false);
        // Blocks focus from reaching the wheel's inner text field, so that field cannot take focus
        // and bring up the keyboard for typing a value.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        view.findViewById(R.id.option_picker_cancel).setOnClickListener(this);
        view.findViewById(R.id.option_picker_submit).setOnClickListener(this);
    }

    public void setMode(int mode) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        // Mode 1 docks the full-width dialog at the bottom of the screen; any other value centers
        // it.
        getWindow().setGravity(mode == 1 ? Gravity.BOTTOM : Gravity.CENTER);
    }

    /**
     * position is an index into options, just as the wheel's values are.
     */
    public void setDefaultPosition(int position) {
        wheel.setValue(position);
    }

    /**
     * Resizes only the wheel's EditText children, which include the field showing the current
     * option.
     */
    public void setTextSize(int sp) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof EditText) {
                ((EditText) wheel.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            }
        }
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog; only the confirm button reports, and only when a
        // listener is set.
        dismiss();
        if (v.getId() == R.id.option_picker_submit && listener != null) {
            listener.onOptionSelected(wheel.getValue(), options[wheel.getValue()]);
        }
    }
}
