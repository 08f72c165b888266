package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.bean.PVLogModel;

import java.util.List;

/**
 * Local page-view log store. Rows are saved, handed out in batches, deleted by id, and uploaded.
 */
public class PvLogDomain
{
  private static PvLogDomain instance;
  
  private PvLogDomain() {}
  
  /**
   * Lazily created once under the class lock, so concurrent first calls share one instance.
   */
  public static synchronized PvLogDomain getInstance()
  {
    if (instance == null) {
      instance = new PvLogDomain();
    }
    return instance;
  }
  
  /**
   * The emitted empty string is ignored. Callers get no completion signal.
   */
  public void savePvLog(PVLogModel bean) {
    rx.bf.a(new SavePvLogOnSubscribe(this, bean))
      .d(rx.f.h.e())
      .a(rx.a.b.a.a())
      .g(new EmptyStringAction(this));
  }
  
  public synchronized void loadPvLogs(int limit, ResultCallback<List<PVLogModel>> callback) {
    PVLogModel log = PVLogModel.findFirst(PVLogModel.class);
    rx.bf.a(new QueryPvLogOnSubscribe(this, limit))
      .d(rx.f.h.e())
      .a(rx.a.b.a.a())
      .g(new PvLogListAction(this, callback));
  }
  
  public void deletePvLogs(List<Integer> ids) {
    rx.bf.a(new DeletePvLogOnSubscribe(this, ids))
      .d(rx.f.h.e())
      .a(rx.a.b.a.a())
      .g(new EmptyStringAction2(this));
  }
  
  /**
   * Failures go to UploadErrorAction instead of being left unhandled in the chain.
   */
  public synchronized void uploadPvLogs(ResultCallback callback) {
    rx.bf.a(new UploadPvLogOnSubscribe(this))
      .d(rx.f.h.e())
      .a(rx.a.b.a.a())
      .b(new UploadSuccessAction(this, callback), new UploadErrorAction(this, callback));
  }
}
