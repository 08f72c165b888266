/*
 * Maps a picker selection back to its ReportTypeModel by position and hands that model's type id
 * and text to the report callback, if one was given.
 */
package com.calbedor.community.helper;

import com.calbedor.community.model.model.ReportTypeModel;
import com.calbedor.community.view.DateAndAddressPicker.OptionPickerDialog;

import java.util.List;

final class ReportTypeSelectListener implements OptionPickerDialog.OnOptionSelectedListener {
    final List reportTypes;
    final ReportHelper.ReportCallback callback;

    ReportTypeSelectListener(List list, ReportHelper.ReportCallback reportCallback) {
        this.reportTypes = list;
        this.callback = reportCallback;
    }

    @Override
    public void onOptionSelected(int position, String option) {
        // position must be a valid index into the list the picker rows were built from; the raw
        // List makes this cast necessary.
        ReportTypeModel model = (ReportTypeModel) reportTypes.get(position);

        if (callback != null) {
            callback.onReportResult(model.getTypeId(), model.getContent());
        }
    }
}
