/*
 * Exposes the session's login checks to callers. The context is used only by the redirecting
 * check; isLoggedIn ignores it.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;

import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.component.BaseComponent;

public class LoginChecker extends BaseComponent {

    public boolean checkLoginOrRedirect(Context context) {
        return UserSession.getInstance().checkLoginOrRedirect(context);
    }

    public boolean isLoggedIn(Context context) {
        return UserSession.getInstance().isLoggedIn();
    }
}
