/*
 * Keeps the logged-in user's profile in the local LitePal database and answers login checks from
 * it. loadUserInfo rebuilds a UserInfoModel from the stored user row, the ratings row, the role
 * rows and the follow-car JSON column, and the other queries build on it. saveUserInfo and
 * clearUserInfo rewrite or empty the same four tables. One instance is shared, and the methods
 * that read or write the tables directly are synchronized on it.
 */
package com.calbedor.community.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.UserFollowCarEntity;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.UserRatingsEntity;
import com.calbedor.community.model.model.UserRoleModel;
import com.google.gson.Gson;

import java.util.List;

import org.litepal.crud.DataSupport;

public class UserSession {
    /**
     * Holds the last model loaded or saved; loadUserInfo resets it on each call, so it is a copy
     * of the latest read rather than a lasting cache.
     */
    UserInfoModel userInfo;
    private static UserSession instance;

    private UserSession() {
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public synchronized UserInfoModel loadUserInfo() {
        // Clearing the field first makes the null check below always pass, so every call reads the
        // database again and changes saved elsewhere show up on the next call.
        userInfo = null;
        if (userInfo == null) {
            userInfo = DataSupport.findFirst(UserInfoModel.class);
            // No stored user means not logged in: null is returned and the field stays null.
            if (userInfo == null) return null;
            UserRatingsEntity ratings = DataSupport.findFirst(UserRatingsEntity.class);
            if (ratings != null) {
                userInfo.setUser_ratings(ratings);
            }
            if (!TextUtils.isEmpty(userInfo.getJson_user_follow_car())) {
                Gson gson = new Gson();
                // Follow cars come back from the JSON column, not from the UserFollowCarEntity
                // table; the TypeToken subclass keeps the List element type for Gson.
                List<UserFollowCarEntity> list = gson.fromJson(userInfo.getJson_user_follow_car(), (new UserFollowCarTypeToken(this)).getType());
                // A null or empty list is not set, so the model keeps whatever follow-car list it
                // was loaded with.
                if (list != null && list.size() > 0) {
                    userInfo.setUser_follow_car(list);
                }
            }
            // All role rows are attached, since saveUserInfo stores the roles of only one user.
            List<UserRoleModel> roles = DataSupport.findAll(UserRoleModel.class);
            if (roles != null && roles.size() > 0) {
                userInfo.setUserRole(roles);
            }
        }
        return userInfo;
    }

    /**
     * If nothing is stored, the login screen is started by class name and null is returned; the
     * caller still has to stop its own flow.
     */
    public synchronized UserInfoModel requireLogin(Context context) {
        UserInfoModel model = loadUserInfo();
        if (model == null) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.calbedor.community.activity.account.AccountLoginActivity");
            context.startActivity(intent);
        }
        return userInfo;
    }

    /**
     * True only for a stored user with a non-empty name; TextUtils.isEmpty treats null and ""
     * alike. Each call reads the database.
     */
    public boolean hasUserName() {
        UserInfoModel model = loadUserInfo();
        return model != null && !TextUtils.isEmpty(model.getUname());
    }

    public synchronized void saveUserInfo(UserInfoModel model) {
        model.delete();
        if (model != null) {
            // The user and child tables are cleared before saving so that the stored user, roles,
            // follow cars and ratings belong only to this model.
            DataSupport.deleteAll(UserRoleModel.class);
            DataSupport.deleteAll(UserFollowCarEntity.class);
            DataSupport.deleteAll(UserRatingsEntity.class);
            DataSupport.deleteAll(UserInfoModel.class);
            // Roles are saved as separate rows, which loadUserInfo reads back with findAll.
            if (model.getUserRole() != null) {
                DataSupport.saveAll(model.getUserRole());
            }
            if (model != null && model.getUser_follow_car() != null && model.getUser_follow_car().size() > 0) {
                DataSupport.saveAll(model.getUser_follow_car());
                // The JSON copy has to be set before model.save below, since loadUserInfo rebuilds
                // the follow cars only from this column.
                model.setJson_user_follow_car(JsonUtils.toJson(model.getUser_follow_car()));
            }
            if (model != null && model.getUser_ratings() != null) {
                // Ratings are a separate row; loadUserInfo attaches the first ratings row it
                // finds.
                model.getUser_ratings().save();
            }
            model.save();
            // The model is cached only after all of its rows are written.
            userInfo = model;
        }
    }

    /**
     * Saves the model over its stored row and caches it. Roles, follow cars and ratings are not
     * rewritten.
     */
    public synchronized void updateUserInfo(UserInfoModel model) {
        // The follow-car JSON column is saved as the model carries it and is not rebuilt from the
        // list.
        model.save();
        userInfo = model;
    }

    /**
     * Reads the database through isLoggedIn; when no user is stored it starts the login screen
     * with a flag added and returns false.
     */
    public boolean checkLoginOrRedirect(Context context) {
        boolean loggedIn = isLoggedIn();
        if (!loggedIn) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.calbedor.community.activity.account.AccountLoginActivity");
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
        return loggedIn;
    }

    /**
     * Same as checkLoginOrRedirect except for the integer flag passed to addFlags.
     */
    public boolean checkLoginOrRedirectClearTop(Context context) {
        boolean loggedIn = isLoggedIn();
        if (!loggedIn) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.calbedor.community.activity.account.AccountLoginActivity");
            intent.addFlags(536870912);
            context.startActivity(intent);
        }
        return loggedIn;
    }

    /**
     * Goes through loadUserInfo, so each check is a database read.
     */
    public boolean isLoggedIn() {
        return loadUserInfo() != null;
    }

    /**
     * Empties the four tables that saveUserInfo rewrites and drops the field so no stale copy is
     * left; the result is the number of user rows deleted, 0 when none was stored.
     */
    public synchronized int clearUserInfo() {
        userInfo = null;
        DataSupport.deleteAll(UserRoleModel.class);
        DataSupport.deleteAll(UserFollowCarEntity.class);
        DataSupport.deleteAll(UserRatingsEntity.class);
        return DataSupport.deleteAll(UserInfoModel.class);
    }

    /**
     * False whenever no user is stored, whatever uid is given; otherwise compares against the
     * stored uid, read from the database on each call.
     */
    public boolean isCurrentUser(int uid) {
        UserInfoModel model = loadUserInfo();
        return model != null && model.getUid() == uid;
    }
}
