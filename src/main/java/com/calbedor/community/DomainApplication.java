/*
 * Adds a typed getInstance that casts BaseApplication's shared instance to this class, throwing
 * ClassCastException if it is not one.
 */
package com.calbedor.community;

import com.calbedor.community.common.BaseApplication;
import com.calbedor.community.model.ModelApplication;

public class DomainApplication extends ModelApplication {

    public static DomainApplication getInstance() {
        return (DomainApplication) BaseApplication.getInstance();
    }
}
