package com.calbedor.community.view;

import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.common.view.ActionDialog;

class SaveMenuLongClickListener implements View.OnLongClickListener {

    final BigPhotoViewer owner;

    SaveMenuLongClickListener(BigPhotoViewer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {

        // 长按弹出保存图片选择菜单
        View actionView = owner.inflater.inflate(R.layout.dynamic_big_photo_save_menu, null);
        // Both buttons report to the owner, which has to tell them apart by view id.
        actionView.findViewById(R.id.dynamic_picture_menu_2_save).setOnClickListener(owner);
        actionView.findViewById(R.id.dynamic_picture_menu_2_cancel).setOnClickListener(owner);
        // A new dialog is built on every long press and replaces the stored one.
        owner.actionDialog = new ActionDialog(owner.activity, actionView);
        owner.actionDialog.show();

        // Returning true consumes the long press, so no ordinary click follows.
        return true;
    }
}
