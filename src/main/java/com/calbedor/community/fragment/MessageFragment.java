/*
 * Shows three message rows, for received replies, received likes and system notices, each with a
 * count badge. Counts come from MessageBadgePresenter, through showMessageCount(), or as
 * MessageCountModel events on EventBus, and both paths render the same way. Tapping a row checks
 * login. If login fails, the target activity name is remembered and opened when
 * Event_OnLoginComplete arrives. Dragging a badge away asks the presenter to clear that count by a
 * type code.
 */
package com.calbedor.community.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;
import cn.bingoogolapple.badgeview.BGABadgeable;
import cn.bingoogolapple.badgeview.BGADragDismissDelegate;

import com.calbedor.community.R;
import com.calbedor.community.activity.owner.DynamicAndReplyActivity;
import com.calbedor.community.activity.owner.FollowAndFansActivity;
import com.calbedor.community.activity.owner.MyReceiveLikeActivity;
import com.calbedor.community.activity.owner.MyReceiveRepliseActivity;
import com.calbedor.community.activity.owner.NotifyActivity;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.component.BaseFragment;
import com.calbedor.community.data.mine.MessageCountView;
import com.calbedor.community.model.model.MessageCountModel;
import com.calbedor.community.model.model.eventmodel.Event_OnLoginComplete;
import com.calbedor.community.presenter.profile.MessageBadgePresenter;

//我的通知页面
public class MessageFragment extends BaseFragment implements View.OnClickListener, BGADragDismissDelegate,MessageCountView{
    private View rootView ;
    private BGABadgeRelativeLayout replyLayout;
    private BGABadgeRelativeLayout praiseLayout ;
    private BGABadgeRelativeLayout systemLayout ;
    private MessageBadgePresenter presenter ;
    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the layout's root layout params are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.message_fragment, null) ;
        initViews() ;
        return  rootView ;
    }

    private  void  initViews(){
      rootView.findViewById(R.id.layout_receive_reply).setOnClickListener(this);
      rootView.findViewById(R.id.layout_receive_praise).setOnClickListener(this);
      rootView.findViewById(R.id.layout_system_message).setOnClickListener(this);
      // The same three views are click targets and badge holders. The badge fields are read by the
      // count handler, so they must be set before any count arrives.
      replyLayout  = (BGABadgeRelativeLayout) rootView.findViewById(R.id.layout_receive_reply) ;
      praiseLayout  =(BGABadgeRelativeLayout) rootView.findViewById(R.id.layout_receive_praise) ;
      systemLayout = (BGABadgeRelativeLayout) rootView.findViewById(R.id.layout_system_message) ;
  }

  @Override
  public  void  onActivityCreated(Bundle savedInstance){
    super.onActivityCreated(savedInstance);
    // The presenter starts here, after onCreateView() has run initViews(). That way the badge
    // fields exist before the first count is requested.
    initPresenter() ;
  }

    /**
     * Activity class name to open after a successful login. It is null or empty when nothing is
     * waiting.
     */
    private  String pendingTarget ;
  public  void   onEventMainThread(Event_OnLoginComplete event){
     if (!TextUtils.isEmpty(pendingTarget)){
         openPage(pendingTarget) ;
     }
 }
  //更新界面
  public  void   onEventMainThread(MessageCountModel model){
      // Cap for badge text. Counts above 99 show as "99". For example, 150 replies show "99", 7
      // show "7", and 0 hides the badge. A null model leaves all badges unchanged.
      int messageCount = 99 ;
      if (model != null){ //点赞的  回复的 系统通知
        //回复的提示
        if (model.getReply() > 0){
           int count = model.getReply() > 99 ? messageCount:model.getReply() ;
           replyLayout.showTextBadge(String.valueOf(count));
           // The drag-dismiss delegate is attached only while a badge is shown, so onDismiss()
           // fires for visible badges.
           replyLayout.setDragDismissDelegage(this);
        }else {
            replyLayout.hiddenBadge();
        }

        //点赞的提示
        if (model.getLike() > 0){
            int count = model.getLike() > 99 ? messageCount:model.getLike() ;
            praiseLayout.showTextBadge(String.valueOf(count));
            praiseLayout.setDragDismissDelegage(this);
        }else {
            praiseLayout.hiddenBadge();
        }

        //系统通知
        if (model.getNotice() > 0){
            int count = model.getNotice() > 99 ? messageCount:model.getNotice() ;
            systemLayout.showTextBadge(String.valueOf(count));
            systemLayout.setDragDismissDelegage(this);
        }else {
            systemLayout.hiddenBadge();
        }
    }
  }

  @Override
  public  void  onClick(View v){
      // Clears any earlier target first, so a later login does not open the page of a previous
      // tap.
      pendingTarget = null ;
      switch (v.getId()){
          case R.id.layout_receive_reply :
              trackPageView("4001006");
              if (UserSession.getInstance().checkLoginOrRedirect(getContext())){
                  openPage(MyReceiveRepliseActivity.class.getName()) ;
              }else {
                  pendingTarget = MyReceiveRepliseActivity.class.getName() ;
              }
              break;

          case R.id.layout_receive_praise :
              trackPageView("4001007");
              if (UserSession.getInstance().checkLoginOrRedirect(getContext())){
                  openPage(MyReceiveLikeActivity.class.getName()) ;
              }else {
                  pendingTarget = MyReceiveLikeActivity.class.getName() ;
              }
              break;
          case R.id.layout_system_message :
              trackPageView("4001008");
              if (UserSession.getInstance().checkLoginOrRedirect(getContext())){
                  openPage(NotifyActivity.class.getName()) ;
              }else {
                  pendingTarget = NotifyActivity.class.getName() ;
              }
              break;
    }
  }

    private  void   openPage(String pageTarget){
        // Maps a class name to an activity and opens it with an empty bundle. Unknown or empty
        // names open nothing. Clicks in this class only produce the reply, like and notice
        // targets. pendingTarget is cleared in every case.
        if (!TextUtils.isEmpty(pageTarget)){
            if (pageTarget.equals(DynamicAndReplyActivity.class.getName())){
                Bundle bundle = new Bundle() ;
                openPageWithBundle(DynamicAndReplyActivity.class,bundle);
            }else if (pageTarget.equals(FollowAndFansActivity.class.getName()))
            {
                Bundle bundle = new Bundle() ;
                openPageWithBundle(FollowAndFansActivity.class,bundle); ;
            }else if (pageTarget.equals(MyReceiveRepliseActivity.class.getName())){   //回复的
                Bundle bundle = new Bundle();
                openPageWithBundle(MyReceiveRepliseActivity.class,bundle);
            }else if (pageTarget.equals(MyReceiveLikeActivity.class.getName())){   //点赞的
                Bundle bundle  = new Bundle() ;
                openPageWithBundle(MyReceiveLikeActivity.class,bundle);
            }else if (pageTarget.equals(NotifyActivity.class.getName())){  //消息通知
                Bundle bundle = new Bundle() ;
                openPageWithBundle(NotifyActivity.class,bundle);
            }
        }
     pendingTarget = null ;
    }

    private  void   initPresenter(){
        // Paired with the unregister call in onDestroy().
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this) ;
        }
        presenter = new MessageBadgePresenter(this) ;
        presenter.postMessageCount(getContext());
    }

  @Override
  public  void  onDestroy(){
    super.onDestroy() ;
    de.greenrobot.event.EventBus.getDefault().unregister(this);
  }

  @Override
  public void showLoadingState() {

  }

  @Override
  public void showContentState() {

  }

  @Override
  public void showErrorState(String s) {

  }

  @Override
    public void    showMessageCount(MessageCountModel messageCount){
        // Routes presenter results through the same rendering as bus events.
        onEventMainThread(messageCount) ;
    }

    @Override
    public void  onDismiss(BGABadgeable badgeable){
        // Sends 1 for system notices, 2 for replies and 3 for likes. Views with any other id are
        // ignored.
        if (badgeable != null){
            if (badgeable.getId() == R.id.layout_system_message){
                presenter.clearMessageCount(getContext(),1);   //系统通知
            }else  if (badgeable.getId() == R.id.layout_receive_reply){
                presenter.clearMessageCount(getContext(),2);   //回复
            }else   if (badgeable.getId() == R.id.layout_receive_praise){
                presenter.clearMessageCount(getContext(),3);  //点赞
            }
        }
    }
}
