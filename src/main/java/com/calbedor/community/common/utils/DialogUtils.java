/*
 * Shows a loading dialog, using a default message when none is given, and shows any dialog while
 * printing and dropping exceptions thrown by show.
 */
package com.calbedor.community.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.calbedor.community.common.view.LoadingDialog;

public class DialogUtils {

	public static LoadingDialog showLoadingDialog(Context context, String msg) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(TextUtils.isEmpty(msg) ? "请稍等" : msg);
		dialog.show();
		return dialog;
	}
	
	public static void showDialogSafely(Dialog dialog) {
		// Exceptions from show go to the stack trace only.
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
