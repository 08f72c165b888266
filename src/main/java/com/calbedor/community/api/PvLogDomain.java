/*
 * Process-wide singleton over the locally stored page-view logs, kept as PVLogModel rows through
 * LitePal. Save, load, delete and upload each run their OnSubscribe on the io scheduler and
 * deliver on the main thread. Loading flags rows as uploading so a later load skips them, and the
 * upload pass deletes the batches the uploader accepts.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.bean.PVLogModel;

import java.util.List;

public class PvLogDomain
{
  private static PvLogDomain instance;
  
  private PvLogDomain() {}
  
  public static synchronized PvLogDomain getInstance()
  {
    if (instance == null) {
      instance = new PvLogDomain();
    }
    return instance;
  }
  
  public void savePvLog(PVLogModel bean) {
    rx.Observable.create(new SavePvLogOnSubscribe(this, bean))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new EmptyStringAction(this));
  }
  
  /**
   * synchronized only guards building the chain; the query runs later on the io thread, so two
   * loads can still overlap there.
   */
  public synchronized void loadPvLogs(int limit, ResultCallback<List<PVLogModel>> callback) {
    PVLogModel log = PVLogModel.findFirst(PVLogModel.class);
    rx.Observable.create(new QueryPvLogOnSubscribe(this, limit))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new PvLogListAction(this, callback));
  }
  
  public void deletePvLogs(List<Integer> ids) {
    rx.Observable.create(new DeletePvLogOnSubscribe(this, ids))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new PvLogDeletedAction(this));
  }
  
  public synchronized void uploadPvLogs(ResultCallback callback) {
    // The second action receives onError, which UploadPvLogOnSubscribe raises only when the upload
    // URL cannot be fetched.
    rx.Observable.create(new UploadPvLogOnSubscribe(this))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new UploadSuccessAction(this, callback), new UploadErrorAction(this, callback));
  }
}
