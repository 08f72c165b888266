/*
 * Turns the picker's year and month labels into the stored licence value, shows it and sends it to
 * the activity as field 4.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.view.DateAndAddressPicker.DrivingLicensePicker;

/**
 * 个人资料 -- 选定驾照考取年月后显示并提交（yyyy-MM，或“无驾照”）
 */
class LicenseDatePickListener implements DrivingLicensePicker.OnPickListener {
    final UpdateUserInfoActivity activity;
    final DrivingLicensePicker picker;

    LicenseDatePickListener(UpdateUserInfoActivity activity, DrivingLicensePicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onPicked(String year, String month) {
        String license = year;
        // Only a year label ending in 年 is treated as a date: "2015年" with "06月" gives "2015-06".
        // Any other year label is stored unchanged, and the month is ignored.
        if (year.endsWith("年")) {
            license = year.replace("年", "") + "-" + month.replace("月", "");
        }
        activity.drivingLicenseText.setText(license);
        activity.updateField(4, license);
    }
}
