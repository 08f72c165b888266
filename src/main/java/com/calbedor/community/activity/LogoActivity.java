/*
 * Inflates the logo layout through the base activity's setter, which takes a layout resource
 * paired with a color resource.
 */
package com.calbedor.community.activity;

import android.os.Bundle;

import com.calbedor.community.R;
import com.calbedor.community.common.component.BaseActivity;

public class LogoActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContentViewResWithColor(R.layout.logo_activity, R.color.c_1_2f91fc);
	}
}
