/*
 * Blocking user-account calls: phone or third-party login, sending verification codes, profile
 * updates and role lookup. Each builds one request from its arguments and runs it with
 * ApiClient.executeRaw. The returned envelope's returncode is not checked, and null can come back
 * if parsing yields nothing. I/O errors surface as IOException.
 */
package com.calbedor.community.model.service;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MobileValidCodeModel;
import com.calbedor.community.model.model.ThirdCommonModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.UserRoleModel;
import com.calbedor.community.model.request.MobileLoginRequest;
import com.calbedor.community.model.request.MobileValidCodeRequest;
import com.calbedor.community.model.request.OauthOrganizeRequest;
import com.calbedor.community.model.request.SendBindMobileCodeRequest;
import com.calbedor.community.model.request.ThirdPartyLoginRequest;
import com.calbedor.community.model.request.UserProfileRequest;
import com.calbedor.community.model.request.UserRolesRequest;

import java.io.IOException;
import java.util.List;

public class UserService {


    public NetModel<UserInfoModel> login(String phone, String code, String channelId) throws IOException {
        MobileLoginRequest request = new MobileLoginRequest(phone, code, channelId);

        // The result's type comes from MobileLoginRequest's parseResponse; if it is not a
        // NetModel, a ClassCastException is thrown at this assignment, while a wrong inner type
        // only shows up when the data is read.
        NetModel<UserInfoModel> userInfoModelNetModel = ApiClient.getInstance().executeRaw(request);

        return userInfoModelNetModel;
    }


    /**
     * 发送验证码
     */
    public NetModel<MobileValidCodeModel> sendMobileCode(String phone) throws IOException {
        MobileValidCodeRequest request = new MobileValidCodeRequest(phone);
        NetModel<MobileValidCodeModel> mobileValidCodeModelNetModel = ApiClient.getInstance().executeRaw(request);

        return mobileValidCodeModelNetModel;
    }

    public NetModel<UserInfoModel> updateUserInfo(UserInfoModel model) throws IOException {
        UserProfileRequest request = new UserProfileRequest(model);
        NetModel<UserInfoModel> userInfoModelNetModel = ApiClient.getInstance().executeRaw(request);
        return userInfoModelNetModel;
    }

    /**
     * The model and the extra profile fields go to OauthOrganizeRequest in this exact order;
     * several are Strings, so swapping two of them still compiles.
     */
    public NetModel<UserInfoModel> updateUserProfile(UserInfoModel model, String provinceId, String cityId, int gender, int age, String email, String bio) throws IOException {

        OauthOrganizeRequest request = new OauthOrganizeRequest(model, provinceId, cityId, gender, age, email, bio);

        NetModel<UserInfoModel> userInfoModelNetModel = ApiClient.getInstance().executeRaw(request);

        return userInfoModelNetModel;


    }

    /**
     * Returns the same UserInfoModel envelope as login, built from the third-party account data in
     * commonModel.
     */
    public NetModel<UserInfoModel> thirdPartyLogin(ThirdCommonModel commonModel) throws IOException {

        ThirdPartyLoginRequest oauthRequest = new ThirdPartyLoginRequest(commonModel);

        NetModel<UserInfoModel> userInfoModelNetModel = ApiClient.getInstance().executeRaw(oauthRequest);

        return userInfoModelNetModel;
    }

    /**
     * 获取用户角色
     */
    public NetModel<List<UserRoleModel>> getUserRoles(String phone) throws IOException {
        // The phone number is the only input, and the roles come back as a list inside the
        // envelope.
        UserRolesRequest request = new UserRolesRequest(phone);
        NetModel<List<UserRoleModel>> netModel = ApiClient.getInstance().executeRaw(request);
        return netModel;
    }

    public NetModel<MobileValidCodeModel> sendBindMobileCode(String mobileNumber, String ucTicket) throws IOException {
        // mobileNumber comes before ucTicket, matching the SendBindMobileCodeRequest constructor;
        // swapping them still compiles.
        SendBindMobileCodeRequest request = new SendBindMobileCodeRequest(mobileNumber, ucTicket);
        NetModel<MobileValidCodeModel> netModel = ApiClient.getInstance().executeRaw(request);
        return netModel;
    }
}
