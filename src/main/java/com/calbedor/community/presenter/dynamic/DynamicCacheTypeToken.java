/*
 * Subclassing Gson's TypeToken lets getType() return the DynamicCache type at runtime.
 * SubmitClickListener passes that type to the draft manager when it saves.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.manager.drafts.DynamicCache;
import com.google.gson.reflect.TypeToken;

class DynamicCacheTypeToken extends TypeToken<DynamicCache> 
{
	final DynamicPublishPresenter presenter;
	
	DynamicCacheTypeToken(DynamicPublishPresenter presenter) {
		super();
		this.presenter = presenter;
	}
}
