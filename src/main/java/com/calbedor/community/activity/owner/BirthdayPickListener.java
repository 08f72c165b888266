/*
 * Joins the picked parts with dashes, shows the result in the birthday field and sends it to the
 * activity as field 2.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.view.DateAndAddressPicker.BirthdayPicker;

/**
 * 个人资料 -- 选定生日后显示并提交（yyyy-MM-dd）
 */
class BirthdayPickListener implements BirthdayPicker.OnDatePickListener {
    final UpdateUserInfoActivity activity;

    BirthdayPickListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDatePicked(String year, String month, String day) {
        // The parts are joined as given: "1990","05","08" gives 1990-05-08, but "1990","5","8"
        // gives 1990-5-8.
        String birthday = year + "-" + month + "-" + day;
        activity.birthdayText.setText(birthday);
        activity.updateField(2, birthday);
    }
}
