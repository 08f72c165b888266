/*
 * Gson TypeToken subclass whose getType gives ShareDialogView.ShareItResult; ShareItRequest uses
 * it when parsing.
 */
package com.calbedor.community.view;

import com.google.gson.reflect.TypeToken;

class ShareItResultTypeToken extends TypeToken<ShareDialogView.ShareItResult> {
  final ShareItRequest outer;

  ShareItResultTypeToken(ShareItRequest mayCauseWarning) {
    super();
    this.outer = mayCauseWarning;
  }
}
