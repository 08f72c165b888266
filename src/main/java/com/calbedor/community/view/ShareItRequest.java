/*
 * Network request bound to a ShareDialogView. Its parseResult turns the JSON body into a
 * ShareItResult through JsonUtils, using a TypeToken subclass to carry the target type.
 */
package com.calbedor.community.view;

import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.request.BaseRequest;

class ShareItRequest extends BaseRequest {
  final ShareDialogView dialogView;

  ShareItRequest(ShareDialogView dialogView, String url) {
    super(url);
    this.dialogView = dialogView;
  }

  @Override
  public Object parseResult(String json) {
    return parseShareResult(json);
  }

  public ShareDialogView.ShareItResult parseShareResult(String jsonString) {
    return (ShareDialogView.ShareItResult) JsonUtils.fromJson(jsonString, new ShareItResultTypeToken(this).getType());
  }
}
