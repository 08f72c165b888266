/*
 * Application subclass that adds nothing to BaseApplication, so all of its behaviour is inherited.
 */
package com.calbedor.community.model;

import com.calbedor.community.common.BaseApplication;

public class ModelApplication extends BaseApplication {
}
