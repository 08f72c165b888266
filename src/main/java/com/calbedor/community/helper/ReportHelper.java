/*
 * Reads the report types cached under report_type, shows their texts in a picker dialog and
 * forwards the chosen type through ReportCallback. submitReport sends a chosen type to the server
 * once the login check passes.
 */
package com.calbedor.community.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.SerializationUtils;
import com.calbedor.community.model.model.ReportTypeModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.view.DateAndAddressPicker.OptionPickerDialog;

import java.util.List;

public class ReportHelper {

    /**
     * 显示举报弹出
     */
    public static void showReportDialog(Activity context, ReportCallback callback) {
        try {
            // An empty or missing cache gives type 0 with an empty name, the same result the
            // fallback paths below use.
            String result = PreferenceUtils.getString("report_type");

            if (TextUtils.isEmpty(result) && callback != null) {
                callback.onReportResult(0, "");
                return;
            }

            List<ReportTypeModel> reportTypeModels = SerializationUtils.deserializeList(result);

            if ((reportTypeModels == null || reportTypeModels.size() == 0) && callback != null) {
                callback.onReportResult(0, "");
                return;
            }

            // Picker rows follow list order, so a selected position maps straight back to the same
            // entry in reportTypeModels.
            String[] reportTypes = new String[reportTypeModels.size()];

            for (int i = 0; i < reportTypeModels.size(); i++) {
                reportTypes[i] = reportTypeModels.get(i).getContent();
            }

            OptionPickerDialog pickerDialog = new OptionPickerDialog(context, reportTypes);
            pickerDialog.setMode(1);
            pickerDialog.setDefaultPosition(0);
            pickerDialog.setTextSize(16);
            pickerDialog.setOnOptionSelectedListener(new ReportTypeSelectListener(reportTypeModels, callback));
            pickerDialog.show();
            // Returning here leaves the fallback below for the exception path only.
            return;
        } catch (Exception e) {
            // Any exception while reading the cache or building the dialog falls through to the
            // type 0 result.
            e.printStackTrace();
        }

        if (callback != null) {
            callback.onReportResult(0, "");
        }
    }

    /**
     * 提交举报type
     */
    public static void submitReport(Context context, int typeId, long objectId, long replyId, long fid) {
        // When checkLoginOrRedirect returns false, nothing is sent.
        if (!UserSession.getInstance().checkLoginOrRedirect(context)) {
            return;
        }

        UserInfoModel userInfoModel = UserSession.getInstance().loadUserInfo();

        // Without loaded user info, the report is not sent and the caller is not told.
        if (userInfoModel != null) {
            // The outcome appears only as a toast through NetToastCallback; callers get no result
            // back.
            DynamicDomain.getInstance().accuseDynamic(userInfoModel.getUc_ticket(), userInfoModel.getUid(), typeId, objectId, replyId, fid, new NetToastCallback());
        }
    }

    /**
     * 举报回调
     */
    public interface ReportCallback {
        /**
         * showReportDialog sends typeId 0 and an empty name whenever it cannot show the picker.
         */
        void onReportResult(int typeId, String typeName);
    }
}
