/*
 * Adds no methods; it is MessageListener under its own name.
 */
package com.calbedor.community.contract;

import com.calbedor.community.common.base.MessageListener;

public interface UserView extends MessageListener {
}
