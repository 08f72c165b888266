/*
 * Caches a circle member row's avatar, name and status image views, looked up once when the holder
 * is built so binding code can reach them without searching the row again.
 */
package com.calbedor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.community.R;

class CircleMemberHolder extends RecyclerView.ViewHolder {
    ImageView memberAvatar; // 成员头像
    TextView memberName; // 成员名称
    ImageView memberStatus; // 身份标志

    public CircleMemberHolder(View itemView) {
        super(itemView);
        memberAvatar = (ImageView) itemView.findViewById(R.id.circle_member_avatar);
        memberName = (TextView) itemView.findViewById(R.id.circle_member_name);
        memberStatus = (ImageView) itemView.findViewById(R.id.circle_member_status);
    }
}
