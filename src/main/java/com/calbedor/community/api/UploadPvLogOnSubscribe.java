/*
 * Uploads every stored page-view log in batches of up to 500 after first asking the server for an
 * upload URL. Each batch is joined into newline-separated text, sent with the user id, and deleted
 * when the uploader returns "1". Only a failed URL request reaches onError; upload failures end
 * the loop before the normal empty-string result.
 */
package com.calbedor.community.api;

import android.text.TextUtils;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.bean.PVLogModel;
import com.calbedor.community.model.model.GetPvLogUrlModel;
import com.calbedor.community.model.request.LogUploader;
import com.calbedor.community.model.request.PvLogUrlRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;
import java.util.List;

class UploadPvLogOnSubscribe implements rx.Observable.OnSubscribe {
  UploadPvLogOnSubscribe(PvLogDomain domain) { this.domain = domain; }
  
  final PvLogDomain domain;
  
  @Override
  public void call(Object o)
  {
    uploadPvLogs((rx.Subscriber)o);
  }
  
  public void uploadPvLogs(rx.Subscriber<? super String> subscriber) {
    NetModel<GetPvLogUrlModel> response = null;
    try {
      PvLogUrlRequest request = new PvLogUrlRequest();
      response = (NetModel)ApiClient.getInstance().executeRaw(request);
    } catch (IOException e1) {
      // Failure to get the URL ends the stream with onError, which PvLogDomain routes to
      // UploadErrorAction.
      subscriber.onError(e1);
      e1.printStackTrace();
      return;
    }
    
    if ((response == null) || (TextUtils.isEmpty(((GetPvLogUrlModel)response.getResult()).getUpload_url()))) {
      subscriber.onError(new Exception("url 为空"));
      return;
    }
    
    // uid stays "0" when no user is logged in.
    String uid = "0";
    if (UserSession.getInstance().isLoggedIn()) {
      uid = UserSession.getInstance().loadUserInfo().getUid() + "";
    }
    // Batches ignore the isUploading flag, so rows claimed by a load are uploaded here as well.
    List<PVLogModel> listPVLog = PVLogModel.limit(500).find(PVLogModel.class);
    
    while ((listPVLog != null) && (listPVLog.size() > 0)) {
      LogUploader uploader = new LogUploader();
      try {
        String logString = "";
        for (int i = 0; i < listPVLog.size(); i++)
        {
          // Rows whose current page id is "0" or "-1" are left out of the text but still deleted
          // with the batch on success.
          if (!"0".equals(((PVLogModel)listPVLog.get(i)).getCurrentPageId())) {
            if (!"-1".equals(((PVLogModel)listPVLog.get(i)).getCurrentPageId())) {
              if (TextUtils.isEmpty(logString)) {
                logString = ((PVLogModel)listPVLog.get(i)).toString();
              } else {
                logString = logString + "\n" + ((PVLogModel)listPVLog.get(i)).toString();
              }
            }
          }
        }
        String flag = uploader.uploadLog(logString, uid);
        if ("1".equals(flag)) {
          for (int i = 0; i < listPVLog.size(); i++) {
            ((PVLogModel)listPVLog.get(i)).delete();
          }
        } else {
          // the same batch would be read again, so stop instead of retrying endlessly
          break;
        }
      } catch (IOException e) {
        e.printStackTrace();
        break;
      }
      // Re-reading after the deletes picks up the next batch: 1,200 rows go as 500, 500 and 200,
      // then an empty list ends the loop.
      listPVLog = PVLogModel.limit(500).find(PVLogModel.class);
    }
    subscriber.onNext("");
    subscriber.onCompleted();
  }
}
