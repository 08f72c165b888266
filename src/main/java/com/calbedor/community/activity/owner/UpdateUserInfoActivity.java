/*
 * Shows the user's profile as tappable rows and routes each edit to its own flow: nickname and
 * signature open UpdateNickNameActivity, gender, birthday and licence date use in-place pickers,
 * city, phone and avatar go through screens started for a result, and the car row opens
 * ChoiceMyCarTypeActivity. Changes go through a UserInfoPresenter whose replies come back through
 * the UserInfoView callbacks: showUserInfo rebinds the rows, and onUpdateResult closes the shared
 * loading dialog and, on failure, restores the row chosen by pickerType. An
 * Event_OnUpdateUserInfoComplete on the EventBus triggers a fresh load while the activity exists.
 */
package com.calbedor.community.activity.owner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.account.AccountAvatarCropperActivity;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.utils.BitmapUtils;
import com.calbedor.community.common.utils.CircleTransformation;
import com.calbedor.community.common.utils.DateUtils;
import com.calbedor.community.common.utils.DialogUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.ActionDialog;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.data.mine.UserInfoView;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.eventmodel.Event_OnUpdateUserInfoComplete;
import com.calbedor.community.presenter.profile.UserInfoPresenter;
import com.calbedor.community.view.DateAndAddressPicker.BirthdayPicker;
import com.calbedor.community.view.DateAndAddressPicker.DrivingLicensePicker;
import com.calbedor.community.view.PhotoChooser;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class UpdateUserInfoActivity extends ToolBarActivity implements View.OnClickListener, UserInfoView {

    TextView nicknameText;

    UserInfoModel userInfo;
    UserInfoPresenter presenter;
    /**
     * Shared by every update path; each request assigns a new dialog here and onUpdateResult
     * closes it, so only the most recent dialog is tracked.
     */
    LoadingDialog loadingDialog;


    TextView genderText;
    TextView signText;
    TextView carText;

    ImageView headIcon;

    ImageView carIcon;


    TextView localityText;

    private void showAvatarPicker(){
        // Picked photos are handled in onActivityResult under request codes 10001 to 10003, which
        // passes them on to the cropper.
        PhotoChooser.showPhotoMenu(this, new PhotoMenuListener(this));
    }

    /*选择时间*/
    TextView birthdayText;
    TextView drivingLicenseText;

    TextView phoneText;

    TextView noBlindPhoneText;

    RelativeLayout blindPhoneLayout;

    /**
     * Captured once in initData, so the pickers' upper bounds use the date at which the activity
     * was created, not the date at which a picker opens.
     */
    Calendar calendar;
    BirthdayPicker birthdayPicker;

    /**
     * 选择驾照考取时间
     */
    public void showLicenseDatePicker() {

        // Year column, newest first: "无驾照" (no licence), then every year from the current year Y
        // down to 1946, which is Y − 1945 year entries after the no-licence entry.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("无驾照");
        for (int i = calendar.get(Calendar.YEAR); i >= 1946; i--) {
            arrayList.add(String.valueOf(i)+"年");
        }

        // Two month lists: index 0 holds a single empty label and index 1 holds twelve month
        // labels built from the numbers 1 to 12.
        ArrayList<ArrayList<String>> month = new ArrayList<>();
        ArrayList<String> array = new ArrayList();
        array.add("");
        ArrayList<String> array0 = new ArrayList();
        for (int i = 1; i <= 12; i++) {
            String monthStr = DateUtils.padTwoDigits(i)+"月";
             array0.add(monthStr);
        }
        month.add(array);
        month.add(array0);




       final  DrivingLicensePicker picker = new DrivingLicensePicker(this, arrayList, month);
        // The wheel opens on the current year and the first month label.
        picker.setSelectedItem(calendar.get(Calendar.YEAR) + "年","01月");//选择器初始显示的数据

        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; March is MONTH 2 and becomes 3,
        // capping the choice at the current month.
        picker.setRangeEnd(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH)+1));//设置最大选择日期


        picker.setOnPickListener(new LicenseDatePickListener(this, picker));
        picker.show();//启动Picker
    }

    /**
     * 选择生日
     */
    public void showBirthdayPicker() {
        birthdayPicker = new BirthdayPicker(this);
        birthdayPicker.setCycleDisable(true);
        // Years run from 1946 to the current year, the wheel opens on year 1990, month 1, day 1,
        // and the latest choosable day is the one captured in calendar, with the month shifted
        // from zero-based as in the licence picker.
        birthdayPicker.setYearRange(1946, calendar.get(Calendar.YEAR) );
        birthdayPicker.setSelectedItem(1990, 1, 1);
        birthdayPicker.setRangeEnd(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));

        birthdayPicker.setOnDatePickListener(new BirthdayPickListener(this));
        birthdayPicker.show();

    }

    /**
     * 修改性别
     */
    private void showSexPicker() {
        // Without loaded user info the gender menu is not shown at all.
        if (userInfo != null){



            View view = LayoutInflater.from(this).inflate(R.layout.bottom_menu_select_sex,null);
            final ActionDialog actionDialog = new ActionDialog(this,view);
            actionDialog.show();
            final ImageView male = (ImageView) view.findViewById(R.id.boy_img);
            final ImageView female = (ImageView)view.findViewById(R.id.girl_img);
            // Only sex code "1" shows the mark on the male row; any other code marks the female
            // row.
            if (userInfo.getSexCode().equals("1")) {//男
                male.setVisibility(View.VISIBLE);
                female.setVisibility(View.GONE);
            } else {
                male.setVisibility(View.GONE);
                female.setVisibility(View.VISIBLE);
            }

            view.findViewById(R.id.layout_boy).setOnClickListener(new SelectFirstOptionListener(this, male, female,actionDialog));
            view.findViewById(R.id.layout_girl).setOnClickListener(new SelectSecondOptionListener(this, female, male,actionDialog));
            view.findViewById(R.id.cancel_btn).setOnClickListener(new DialogDismissListener(this, actionDialog));
        }
    }

    /**
     * Sends a request only when the chosen code differs from the stored one, but always updates
     * the label at once; a failed reply can restore it through onUpdateResult's default branch.
     * Integer.valueOf turns a code such as "2" into 2.
     */
    void updateSex(String code){
        if (!userInfo.getSexCode().equals(code)) {
            this.loadingDialog = DialogUtils.showLoadingDialog(UpdateUserInfoActivity.this, "性别更改中");
            int sex = Integer.valueOf(code);
            presenter.setSex(sex);
        }
        showSex(code);
    }

    // type: 2 birthday, 3 city, 4 driving licence date
    void updateField(int type, String content){
        // Looks up the stored value and dialog text for the type; any other type leaves both
        // empty, which takes the else branch below with an empty dialog message.
        String contentOld = "";
        String messageToast = "";
            switch (type){
                case 2:
                    contentOld = userInfo.getBirthday();
                    messageToast = "生日更改中";
                    break;
                case 3:
                    contentOld = userInfo.getCityName();
                    messageToast = "城市更改中";
                    break;
                case 4:
                    contentOld = userInfo.getDriverLicense();
                    messageToast = "驾照考取时间更改中";
                    break;
            }
        // With a stored value the dialog appears only when the new content differs, but the
        // request is sent either way; with no stored value both happen.
        if(!TextUtils.isEmpty(contentOld)){
            if(!contentOld.equals(content)){
                loadingDialog = DialogUtils.showLoadingDialog(UpdateUserInfoActivity.this, messageToast);
            }
            // cityName is passed for every type; only the city result in onActivityResult assigns
            // it, so it is null until a city has been picked.
            presenter.updateField(type,content, cityName);
        }else {
            loadingDialog = DialogUtils.showLoadingDialog(UpdateUserInfoActivity.this, messageToast);
            presenter.updateField(type,content, cityName);
        }

    }

    /**
     * 显示男女
     */
    private void showSex(String sex){
        // Any code other than "1" is shown as female, the same split showSexPicker uses for its
        // check marks.
        if (sex.equals("1")) {//男
            genderText.setText("男");
        } else {
            genderText.setText("女");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.userinfo_activity);
        setTitle(R.string.userinfo);

        // Views are looked up before initData starts loading, because the reply binds into them.
        initViews();
        initData();
    }

    protected void initViews() {
        localityText = (TextView) findViewById(R.id.locality_tv);
        nickTitle = (TextView) findViewById(R.id.nick_title);
        nicknameText = (TextView) findViewById(R.id.nickname_tv);
        genderText = (TextView) findViewById(R.id.gender_tv);
        signText = (TextView) findViewById(R.id.sign_tv);
        carText = (TextView) findViewById(R.id.mycar_tv);
        headIcon = (ImageView) findViewById(R.id.head_icon);
        carIcon = (ImageView) findViewById(R.id.mycar_icon);
        phoneText = (TextView) findViewById(R.id.mobile_phone_num);
        noBlindPhoneText = (TextView) findViewById(R.id.no_blind_phone);
        birthdayText = (TextView) findViewById(R.id.birthday_tv);
        drivingLicenseText = (TextView) findViewById(R.id.driving_license_day_tv);
        blindPhoneLayout = (RelativeLayout) findViewById(R.id.has_blind_phone);
        findViewById(R.id.layout_gender).setOnClickListener(this);
        findViewById(R.id.layout_nickname).setOnClickListener(this);
        findViewById(R.id.layout_head_icon).setOnClickListener(this);
        findViewById(R.id.layout_blind_mobile_phone).setOnClickListener(this);
        findViewById(R.id.layout_birthday).setOnClickListener(this);
        findViewById(R.id.layout_driving_license_day).setOnClickListener(this);
        findViewById(R.id.layout_my_car).setOnClickListener(this);
        findViewById(R.id.layout_sign).setOnClickListener(this);
        findViewById(R.id.layout_locality).setOnClickListener(this);
    }

    protected void initData() {

        // Registered here and unregistered in onDestroy, so onEventMainThread only runs while the
        // activity exists.
        EventBus.getDefault().register(this);

        calendar = Calendar.getInstance();
        presenter = new UserInfoPresenter(this);
        // Rows are filled in showUserInfo once the data arrives.
        presenter.refreshUserInfo();
    }

    TextView nickTitle;

    // the nickname may only be changed once per interval (in days, 180 by default)
    private void lockNicknameIfRecent() {
        // The lock applies only when a last-change time is stored in "yyyy-MM-dd HH:mm:ss" form; a
        // time that fails to parse is logged and the row stays editable.
        if (!TextUtils.isEmpty(userInfo.getUname_last_mod_time())) {
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                long lastModifyTime = myFmt.parse(userInfo.getUname_last_mod_time()).getTime();
                int modifyFreezePeriod = TextUtils.isEmpty(userInfo.getUname_mod_interval()) ? 180 : Integer.valueOf(userInfo.getUname_mod_interval());
                // With the default 180 days the window is 180 × 86,400,000 = 15,552,000,000 ms; a
                // change made 100 days ago falls inside it, so the row is greyed out and made
                // unclickable.
                boolean nicknameDisable = System.currentTimeMillis() - lastModifyTime < modifyFreezePeriod  * 24 * 60 * 60 * 1000L;
                if (nicknameDisable) {
                    nickTitle.setTextColor(getResources().getColor(R.color.c_9_cccccc));
                    nicknameText.setTextColor(getResources().getColor(R.color.c_9_cccccc));
                    findViewById(R.id.layout_nickname).setClickable(false);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread; any posted completion event triggers a full
     * reload, which rebinds every row through showUserInfo.
     */
    public void onEventMainThread(Event_OnUpdateUserInfoComplete event){
        presenter.refreshUserInfo();
    }
    /**
     * Last row kind set by onClick (1 signature, 2 birthday, 3 city, 4 licence date); taps on
     * other rows leave it unchanged. onUpdateResult reads it to choose the row to restore, and the
     * city result passes it to updateField.
     */
    int pickerType;

    /**
     * 更新用户信息UI
     */
    private void bindUserInfo() {
        if (userInfo != null){
            // Runs first, so the nickname row's lock state is set on every rebind.
            lockNicknameIfRecent();

            nicknameText.setText(userInfo.getUname());
            // The gender row shows the model's display text here, while showSex and the picker
            // work from the sex code.
            genderText.setText(userInfo.getSex());
            if (!TextUtils.isEmpty(userInfo.getSigniture()))
                signText.setText(userInfo.getSigniture());

            if (!TextUtils.isEmpty(userInfo.getCityName())){
                localityText.setText(userInfo.getCityName());
            }


            if(!TextUtils.isEmpty(userInfo.getBirthday())){
                if(userInfo.getBirthday().contains(" ")){
                    // Keeps only the part before the first space, so a "yyyy-MM-dd HH:mm:ss" value
                    // shows as its "yyyy-MM-dd" part.
                    birthdayText.setText(userInfo.getBirthday().split(" ")[0]);
                }else {
                    birthdayText.setText(userInfo.getBirthday());
                }
            }

            if(!TextUtils.isEmpty(userInfo.getDriverLicense())){
                if(userInfo.getDriverLicense().contains(" ")){
                    // Removes the day and time, so a value in "yyyy-MM-dd HH:mm:ss" form shows as
                    // "yyyy-MM".
                    drivingLicenseText.setText(userInfo.getDriverLicense().replaceAll("-\\d\\d \\d\\d:\\d\\d:\\d\\d",""));
                }else {
                    drivingLicenseText.setText(userInfo.getDriverLicense());
                }
            }


            // Only the first followed car's first series name is shown; its logo is greyed by a
            // colour filter unless that car is certified, and the default car icon covers loading
            // and failure.
            if (userInfo.getUser_follow_car() != null && userInfo.getUser_follow_car().size() > 0){
                carText.setText((userInfo.getUser_follow_car().get(0)).getSeries_list().get(0).getS_name());
                if(userInfo.getUser_follow_car().get(0).isCertified()){
                    carIcon.setColorFilter(null);
                }else {
                    carIcon.setColorFilter(BitmapUtils.grayscaleFilter());
                }

                Picasso.with(this)
                        .load((userInfo.getUser_follow_car().get(0).getB_logo()))
                        .error(R.drawable.image_default_car_icon)
                        .placeholder(R.drawable.image_default_car_icon)
                        .transform(new CircleTransformation()).into(carIcon);
            }
            // An empty avatar URL shows the default portrait without a network load.
            if(TextUtils.isEmpty(userInfo.getHead_img_w100())){
                headIcon.setImageResource(R.drawable.icon_head_portrait_mid);
            }else {
                Picasso.with(this)
                        .load((userInfo.getHead_img_w100()))
                        .error(R.drawable.icon_head_portrait_mid)
                        .placeholder(R.drawable.icon_head_portrait_mid)
                        .transform(new CircleTransformation()).into(headIcon);
            }
            // A non-empty masked number switches the row to the bound-phone layout.
            if (!TextUtils.isEmpty(userInfo.getIphone_obscure())) {
                hasBlindPhone = true;
            }

            setPhoneVisible(hasBlindPhone);
        }
    }

    boolean hasBlindPhone;

    /**
     * true shows the masked number from userInfo, which must already be set; false shows the
     * not-bound text instead.
     */
    public void setPhoneVisible(boolean b) {

        if (b) {
            noBlindPhoneText.setVisibility(View.GONE);
            blindPhoneLayout.setVisibility(View.VISIBLE);
            phoneText.setText(userInfo.getIphone_obscure());
        } else {
            blindPhoneLayout.setVisibility(View.GONE);
            noBlindPhoneText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(final View v) {
        // Rows edited through a picker or a result screen set pickerType before opening it, so a
        // later failed update restores that row.
        switch (v.getId()) {
            case R.id.layout_head_icon:
                trackPageView("4002001");
                showAvatarPicker();
                break;
            case R.id.layout_my_car:
                openPage(ChoiceMyCarTypeActivity.class);
                break;
            case R.id.layout_nickname:
                trackPageView("4002002");
                Bundle bundle = new Bundle();
                bundle.putInt("update_userinfo",1010);
                openPageWithBundle(UpdateNickNameActivity.class,bundle);
                break;
            case R.id.layout_sign:
                pickerType = 1;
                Bundle bundleSign = new Bundle();
                bundleSign.putInt("update_userinfo",1011);
                openPageWithBundle(UpdateNickNameActivity.class,bundleSign);
                break;
            case R.id.layout_birthday:
                pickerType = 2;
                showBirthdayPicker();
                break;
            case R.id.layout_gender:
                trackPageView("4002004");
                showSexPicker();
                break;
            case R.id.layout_locality:
                pickerType = 3;
                // Request code 11122 is matched in onActivityResult to read the picked city; 11120
                // below triggers the phone row refresh.
                openPageForResult(ChoiceMyLocationActivity.class, null, 11122);
                break;
            case R.id.layout_driving_license_day:
                pickerType = 4;
                showLicenseDatePicker();
                break;
            case R.id.layout_blind_mobile_phone:
                openPageForResult(BindPhoneActivity.class, null, 11120);
                break;
        }
    }

    @Override
    public void onUpdateResult(boolean success, String error) {
        if (loadingDialog != null){
            if (loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }
        // On failure the optimistically shown label is replaced by the stored model's value, or by
        // "未填写" (not filled) when that is empty; the licence row falls back to "无驾照".
        if (!success) {
            switch (pickerType){
                case 1:
                    if (TextUtils.isEmpty(userInfo.getSigniture())) {
                        signText.setText("未填写");
                    } else {
                        signText.setText(userInfo.getSigniture());
                    }
                    break;
                case 3:
                    if (TextUtils.isEmpty(userInfo.getCityName())) {
                        localityText.setText("未填写");
                    } else {
                        localityText.setText(userInfo.getCityName());
                    }
                    break;
                case 4:
                    if (TextUtils.isEmpty(userInfo.getDriverLicense())) {
                        drivingLicenseText.setText("无驾照");
                    } else {
                        drivingLicenseText.setText(userInfo.getDriverLicense());
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(userInfo.getBirthday())) {
                        birthdayText.setText("未填写");
                    } else {
                        birthdayText.setText(userInfo.getBirthday());
                    }
                    break;
                case 5:
                    if(userInfo.getUser_follow_car() == null){
                        carText.setText("未填写");
                    }else {
                        carText.setText(userInfo.getUser_follow_car().get(0).getB_name());
                        Picasso.with(this)
                                .load((userInfo.getUser_follow_car().get(0).getB_logo()))
                                .error(R.drawable.image_default_car_icon)
                                .placeholder(R.drawable.image_default_car_icon)
                                .transform(new CircleTransformation()).into(carIcon);

                    }
                    break;
                // Any other pickerType, including the initial 0, restores the gender label from
                // the stored sex code.
                default:
                    showSex(userInfo.getSexCode());
                    break;
            }
        }
        // The message is shown whatever the outcome.
        ToastUtils.showCustom(error);
    }

    @Override
    public void onRequestError(String error) {
        ToastUtils.showCustom(error);
    }

    @Override
    public void showUserInfo(final UserInfoModel model) {
        // Stored before binding, since every binding helper reads userInfo.
        userInfo = model;
        bindUserInfo();
    }

    /**
     * Display name of the last city picked, sent as the third argument of every updateField call.
     */
    String cityName ;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // These three codes are the photo-choice results; the resolved path goes to
            // AccountAvatarCropperActivity, whose result returns under 1001.
            if (requestCode == 10001 || requestCode == 10003 || requestCode == 10002) {
                String path = PhotoChooser.getPickedPhotoPath(this, requestCode, resultCode, data);
                Bundle bundle = new Bundle();
                bundle.putString("crop_image_filepath", path);
                openPageForResult(AccountAvatarCropperActivity.class, bundle, 1001);
            } else if (requestCode == 1001 && data != null) {
                // The cropped image's path is read from the "crop_result_image_netpath" extra and
                // sent as the new avatar.
                String url = data.getStringExtra("crop_result_image_netpath");
                presenter.updateAvatar(url);
            }
            if (requestCode == 11120){
                noBlindPhoneText.setVisibility(View.GONE);
                blindPhoneLayout.setVisibility(View.VISIBLE);
                // The number is reread from the UserSession cache rather than the result intent,
                // and the bound layout is shown even if no number is found.
                UserInfoModel userInfo = UserSession.getInstance().loadUserInfo();
                if(userInfo != null && !TextUtils.isEmpty(userInfo.getIphone_obscure())){
                    phoneText.setText(userInfo.getIphone_obscure());
                }
            }

            if(requestCode == 11122){
                localityText.setText(data.getStringExtra("city"));
                // cityName must be set before updateField, which sends it along with the
                // "cityJson" content; pickerType still holds 3 from the locality tap.
                cityName = data.getStringExtra("city");
                updateField(pickerType, data.getStringExtra("cityJson"));
            }
        }
    }

    @Override
    public String getPageId() {
        return "4002000";
    }

    @Override
    public boolean requiresLogin() {
        return true;
    }
}
