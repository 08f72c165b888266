/*
 * Bottom-anchored share sheet with five platform buttons, each tagged with its SHARE_MEDIA value.
 * showShareDialog stores the content and the tracking callback, then shows the sheet. A button
 * click logs a tracking event with the topic id, builds a Umeng ShareAction from the ShareEntity,
 * starts the share with a ShareResultListener that carries the share type index, and dismisses the
 * sheet. reportShare posts a share outcome, with the network mode, to the share endpoint.
 * showShareDialog must run before any click, because onClick and buildShareAction read shareEntity
 * and shareListener.
 */
package com.calbedor.community.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.base.BaseModel;
import com.calbedor.community.common.interfaces.DynamicActionCallback;
import com.calbedor.community.common.utils.NetworkUtils;
import com.calbedor.community.model.model.DynamicImageModel;
import com.calbedor.community.model.model.UserXpEntity;
import com.calbedor.community.model.request.ApiUrls;
import com.calbedor.community.model.request.BaseRequest;
import com.calbedor.community.model.service.ApiClient;
import com.google.gson.annotations.SerializedName;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class ShareDialogView extends Dialog implements View.OnClickListener {

    private View shareBoardLayout;


    /**
     * Content of the current share; replaced on each showShareDialog call.
     */
    private ShareEntity shareEntity;
    private DynamicActionCallback shareListener;


    private ShareDialogListener dismissListener;
    Activity activity;


    TextView qqButton, qqZoneButton, weiboButton, weixinButton, weixinCircleButton;

    public ShareDialogView(Activity activity) {
        super(activity, R.style.bottom_menu_dialog);
        this.activity = activity;
        initViews();
    }

    /**
     * Inflates the layout, makes the window full width at the bottom with wrap-content height and
     * a custom window animation, and lets a touch outside cancel it.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                R.layout.common_share_dialog, null);
        setContentView(view);
        // 设置相关位置
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        this.setCanceledOnTouchOutside(true);
        View dismissButton = view.findViewById(R.id.common_share_cancel);
        // The cancel button closes the sheet through ShareDialogDismissListener, which is handed
        // this dialog.
        dismissButton.setOnClickListener(new ShareDialogDismissListener(this));


        shareBoardLayout = view.findViewById(R.id.share_board_layout);
        qqButton = (TextView) view.findViewById(R.id.common_share_qq);
        qqZoneButton = (TextView) view.findViewById(R.id.common_share_qqzone);
        weiboButton = (TextView) view.findViewById(R.id.common_share_weibo);
        weixinButton = (TextView) view.findViewById(R.id.common_share_weixin);
        weixinCircleButton = (TextView) view.findViewById(R.id.common_share_weixin_circle);

        // The tag is how onClick learns the platform; a clicked view without a SHARE_MEDIA tag is
        // ignored.
        qqButton.setOnClickListener(this);
        qqButton.setTag(SHARE_MEDIA.QQ);

        qqZoneButton.setOnClickListener(this);
        qqZoneButton.setTag(SHARE_MEDIA.QZONE);

        weiboButton.setOnClickListener(this);
        weiboButton.setTag(SHARE_MEDIA.SINA);

        weixinButton.setOnClickListener(this);
        weixinButton.setTag(SHARE_MEDIA.WEIXIN);

        weixinCircleButton.setOnClickListener(this);
        weixinCircleButton.setTag(SHARE_MEDIA.WEIXIN_CIRCLE);


    }


    /**
     * Replaces the content and callback used by the next click, then shows the sheet; the same
     * instance can be shown again with new content.
     */
    public void showShareDialog(DynamicActionCallback shareListener, final View view, ShareEntity shareEntity) {
        this.shareListener = shareListener;

        this.shareEntity = shareEntity;
        show();

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * For WeChat Moments, title and text both come from text, or both from the title when text is
     * empty. For other platforms, an empty text moves the title into the text and sets a
     * single-space title; otherwise text and title go as given. Example: text "" and title "Hi"
     * give QQ the text "Hi" and the title " ".
     */
    private ShareAction buildShareAction(SHARE_MEDIA share_media, UMShareListener callback) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(share_media);
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!TextUtils.isEmpty(shareEntity.getText())) {
                shareAction.withTitle(shareEntity.getText());
                shareAction.withText(shareEntity.getText());
            } else {
                shareAction.withTitle(shareEntity.getTitle());
                shareAction.withText(shareEntity.getTitle());
            }
        } else {
            if (TextUtils.isEmpty(shareEntity.getText())) {
                shareAction.withText(shareEntity.getTitle());
                shareAction.withTitle(" ");
            } else {
                shareAction.withText(shareEntity.getText());
                shareAction.withTitle(shareEntity.getTitle());
            }
        }

        // With no image URL the app launcher icon is attached instead, so every share carries an
        // image.
        if (TextUtils.isEmpty(shareEntity.getImageUrl())) {
            shareAction.withMedia(new com.umeng.socialize.media.UMImage(activity, R.mipmap.ic_launcher));
        } else {
            // Asks DynamicImageModel for a resized URL and falls back to the original when it
            // yields an empty one.
            DynamicImageModel model = new DynamicImageModel(shareEntity.getImageUrl());
            model.parseWAndH(2);
            String resizeImgUrl = model.getImgUrl();
            if (TextUtils.isEmpty(resizeImgUrl)) {
                resizeImgUrl = shareEntity.getImageUrl();
            }
            shareAction.withMedia(new com.umeng.socialize.media.UMImage(activity, resizeImgUrl));
        }

        shareAction.withTargetUrl(shareEntity.getTargetUrl());
        shareAction.setCallback(callback);
        return shareAction;
    }


    @Override
    public void onClick(View v) {
        TextView btn = (TextView) v;
        Object tag = btn.getTag();
        if (tag != null && tag instanceof SHARE_MEDIA) {
            SHARE_MEDIA share_media = (SHARE_MEDIA) tag;
            ShareResultListener listener = null;
            HashMap<String, String> clickParam = new HashMap<>();
            // topic_id is the entity's id, so shareEntity must already be set or this throws
            // NullPointerException.
            clickParam.put("topic_id", String.valueOf(shareEntity.getId()));
            switch (share_media) {
                case QZONE:
                    listener = new ShareResultListener(this, ShareEntity.ShareType.QZONE.getIndex());
                    this.shareListener.trackEvent("3004004", clickParam);
                    break;
                case QQ:
                    listener = new ShareResultListener(this, ShareEntity.ShareType.QQ.getIndex());
                    this.shareListener.trackEvent("3004003", clickParam);
                    break;
                case SINA:
                    listener = new ShareResultListener(this, ShareEntity.ShareType.WEIBO.getIndex());
                    this.shareListener.trackEvent("3004005", clickParam);
                    break;
                case WEIXIN:
                    listener = new ShareResultListener(this, ShareEntity.ShareType.WEIXIN.getIndex());
                    this.shareListener.trackEvent("3004007", clickParam);
                    break;
                case WEIXIN_CIRCLE:
                    listener = new ShareResultListener(this, ShareEntity.ShareType.WEIXINCRCLE.getIndex());
                    this.shareListener.trackEvent("3004006", clickParam);
                    break;
                default:
                    listener = new ShareResultListener(this, 0);
                    break;

            }
            ShareAction shareAction = buildShareAction(share_media, listener);
            shareAction.share();
            // The share is started before the dismiss, so the platform has been handed the action
            // by the time the sheet closes.
            if (this.isShowing()) {
                this.dismiss();
            }

        }


    }

    /**
     * Posts the outcome: result is sent as type, shareType as target and share as status, along
     * with the entity's target URL and the current network mode. ShareItCallback is given this
     * dialog and share.
     */
    void reportShare(String result, String share, int shareType) {
        BaseRequest<ShareItResult> request = new ShareItRequest(this, ApiUrls.shareItUrl);
        request.setRequestMethod("POST");
        request.addParam("type", result);
        request.addParam("target", String.valueOf(shareType));
        request.addParam("status", share);
        request.addParam("url", shareEntity.getTargetUrl());
        request.addParam("netmode", NetworkUtils.getNetMode());

        ApiClient.getInstance().enqueue(request, new ShareItCallback(this, share));

    }

    /**
     * Response body of the share endpoint; Gson maps each field from the JSON key named in its
     * annotation, and user_xp nests a UserXpEntity.
     */
    public class ShareItResult extends BaseModel {


        @SerializedName("id")
        private int id;
        @SerializedName("type")
        private int type;
        @SerializedName("target")
        private int target;
        @SerializedName("uid")
        private int uid;
        @SerializedName("status")
        private int status;
        @SerializedName("user_xp")
        private UserXpEntity userXp;



        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }


        public UserXpEntity getUserXp() {
            return userXp;
        }

        public void setUserXp(UserXpEntity userXp) {
            this.userXp = userXp;
        }

    }

    public ShareDialogListener getDismissListener() {
        return dismissListener;
    }

    /**
     * The listener is only stored and returned here; ShareDialogListener declares no methods.
     */
    public void setDismissListener(ShareDialogListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface ShareDialogListener {

    }

}
