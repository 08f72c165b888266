/*
 * Shows one dynamic with its comment list, a reply input board and an action menu, and serves as
 * the view that DynamicDetailPresenter drives. onCreate builds the views and presenters in
 * initView, asks the presenter for the first page, then registers on EventBus; onDestroy saves the
 * draft and unregisters. Adapter clicks arrive in onItemClick and are routed by action type to
 * helpers that open pages, show image viewers or send like, oppose, vote and delete requests
 * through the presenter. Presenter callbacks change the adapter's item list and models in place
 * and then notify the adapter. Like, oppose and reply changes are also posted on EventBus with the
 * list position and page-from extras taken from the launching Intent.
 */
package com.calbedor.community.activity.dynamic;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.adapter.DynamicDetailAdapter;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.emojilibrary.EmojiconGridFragment;
import com.calbedor.community.common.emojilibrary.emoji.Emojicon;
import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.utils.DateFormatUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.ActionDialog;
import com.calbedor.community.contract.dynamic.DynamicPraiseCallback;
import com.calbedor.community.contract.dynamic.DynamicActionView;
import com.calbedor.community.contract.dynamic.DynamicCommentView;
import com.calbedor.community.contract2.DynamicDetailContentView;
import com.calbedor.community.common.interfaces.DynamicActionCallback;
import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.helper.ReportHelper;
import com.calbedor.community.helper.SignInLevelPopup;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicDetailModel;
import com.calbedor.community.model.model.DynamicImageModel;
import com.calbedor.community.model.model.DynamicLikeUserModel;
import com.calbedor.community.model.model.DynamicModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.UserXpEntity;
import com.calbedor.community.model.model.VideoModel;
import com.calbedor.community.model.model.VoteGroupModel;
import com.calbedor.community.model.model.VoteModel;
import com.calbedor.community.model.model.eventmodel.CancelLikeEvent;
import com.calbedor.community.model.model.eventmodel.DynamicLikeEvent;
import com.calbedor.community.model.model.eventmodel.DynamicReplyEvent;
import com.calbedor.community.model.model.eventmodel.Event_OnLoginComplete;
import com.calbedor.community.presenter.dynamic.DynamicDetailPresenter;
import com.calbedor.community.presenter.dynamic.atom.PhotoSelectPresenter;
import com.calbedor.community.presenter.dynamic.atom.ReplyPublishPresenter;
import com.calbedor.community.view.BigPhotoViewer;
import com.calbedor.community.view.MultiBoardView;
import com.calbedor.videoplayer.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Implements every adapter, emoji, reply-board and presenter callback itself, so all of those
 * parts call back into this one instance; the helper listeners built in the field initializers
 * also receive this instance.
 */
public class DynamicDetailActivity extends ToolBarActivity implements BaseRecyclerAdapter.ItemCallback<DynamicDetailAdapter.DetailItem>,
		BaseRecyclerAdapter.OnItemLongClickListener<DynamicDetailAdapter.DetailItem>,
		EmojiconGridFragment.OnEmojiconClickListener, DynamicActionCallback , ReplyInputCallback,
		DynamicPraiseCallback, DynamicActionView, DynamicCommentView, DynamicDetailContentView {
	public static final String EXTRA_FROM = "extra_from";
	/**
	 * Boolean extra: when true, onDetailLoaded selects the dynamic as reply target as soon as data
	 * arrives; openReplyDetail forwards it to ReplyDetailActivity so that page can focus its own
	 * editor.
	 */
	public static final String EXTRA_CLICK_REPLY_BTN = "extra_click_reply_btn";

	/**
	 * One listener instance is shared by all five entries of the more-menu, so it must tell them
	 * apart by the clicked view.
	 */
	View.OnClickListener menuClickListener = new DetailMenuItemClickListener(this);

	DynamicDetailPresenter presenter;

	DynamicDetailAdapter adapter;
	RecyclerView recyclerView;
	MultiBoardView replyBoard;
	private TextView topMenuText;
	private TextView delMenuText;
	private View menuView;

	com.calbedor.community.common.view.ActionDialog menuPopup;

	private BaseRecyclerAdapter.EndlessScrollListener loadMoreListener;
	private RecyclerView.OnScrollListener scrollListener = new DynamicDetailScrollListener(this);
	private RecyclerView.OnScrollListener itemScrollListener = new DetailScrollStateListener(this);
	/**
	 * Passed to replyBoard.init below; layoutClickListener is shared by the error layout and the
	 * adapter.
	 */
	private View.OnClickListener sendClickListener = new DetailRefreshClickListener(this);
	private View.OnClickListener layoutClickListener = new DetailLoadMoreClickListener(this);

	View commentTitleLayout;

	boolean hasLoaded;
	public static int defaultSortType = 1;

	@Override
	public String getPageId() {
		return "3004000";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewById(R.layout.dynamic_detail_activity);
		setTitle("");
		// initView must run first, because it creates the presenter and adapter that the next
		// lines use.
		initView();

		setActivityMoveListener(new DynamicDetailHeaderCheck(this));
		// The first argument is false here and true in refreshComments; the sort order comes from
		// the adapter, so both agree on newest or oldest.
		presenter.refresh(false, adapter.isSortNewest());
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The draft is saved through the presenter before this instance stops receiving EventBus
		// events.
		presenter.saveDraft();
		EventBus.getDefault().unregister(this);
	}

	private void initView() {
		commentTitleLayout = findViewById(R.id.commentTitleLayoutId);
		// The photo presenter is built first because both DynamicDetailPresenter and
		// replyBoard.init take the same instance; addPresenter registers both with the base
		// activity.
		PhotoSelectPresenter photoSelectPresenter = new PhotoSelectPresenter();
		addPresenter(photoSelectPresenter);
		presenter = new DynamicDetailPresenter(this, photoSelectPresenter);
		addPresenter(presenter);

		setTitle(R.string.dynamic);
		getErrorLayout().setOnLayoutClickListener(layoutClickListener);

		// Inflated with no parent and wrapped in an ActionDialog; showMoreMenu decides which
		// entries are visible each time before showing it.
		menuView = LayoutInflater.from(self).inflate(R.layout.dynamic_detail_menu, null);
		topMenuText = (TextView) menuView.findViewById(R.id.dynamic_detail_menu_top);
		topMenuText.setOnClickListener(menuClickListener);
		delMenuText = (TextView) menuView.findViewById(R.id.dynamic_detail_menu_del);
		delMenuText.setOnClickListener(menuClickListener);
		menuView.findViewById(R.id.dynamic_detail_menu_share).setOnClickListener(menuClickListener);
		menuView.findViewById(R.id.dynamic_detail_menu_report).setOnClickListener(menuClickListener);
		menuView.findViewById(R.id.dynamic_detail_menu_cancel).setOnClickListener(menuClickListener);

		menuPopup = new ActionDialog(self, menuView);

		LinearLayoutManager manager = new LinearLayoutManager(self);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		adapter = new DynamicDetailAdapter(self, layoutClickListener);
		adapter.setItemCallback(this);
		adapter.setOnItemLongClickListener(this);

		// Paging state lives in this listener; onDetailLoaded sets its page and whether more pages
		// remain.
		loadMoreListener = new DetailPagingHelper(this, manager, adapter);

		recyclerView = (RecyclerView) findViewById(R.id.common_single_recycler_view);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(loadMoreListener);
		recyclerView.addOnScrollListener(itemScrollListener);
		recyclerView.addOnScrollListener(scrollListener);
		// With no item animator, the many notifyItemChanged and notifyDataSetChanged calls below
		// redraw rows without change animations.
		recyclerView.setItemAnimator(null);

		replyBoard = (MultiBoardView) findViewById(R.id.dynamic_send_layout);
		replyBoard.init(self, findViewById(R.id.slidingLayout), sendClickListener, photoSelectPresenter, new DetailDelayedLoadRunnable(this));
		replyBoard.onBoardStateListener = new DetailBoardVisibilityListener(this);
		replyBoard.setOnEditTextActionDownListener(new DetailEmptyCommentRunnable(this));
		replyBoard.getEditText().addTextChangedListener(new ReplyTextWatcher(this));
		// The hint stays empty until onDetailLoaded calls resetReplyHint.
		replyBoard.setReplyHint("");

		getToolBar().setOnDoubleClickListener(new DetailToolBarBackListener(this));
		getToolBar()
				.addRightButton(R.drawable.btn_top_navigation_inform_selector)
				.setOnClickListener(new DetailErrorRetryClickListener(this));
	}

	@Override
	public void onItemClick(int pos, DynamicDetailAdapter.DetailItem item, int itemSubPos, int actionType, BaseRecyclerAdapter.ItemClickInfo2 clickInfo) {
		switch (actionType) {
			case 8: {
				openLikedUserCenter(clickInfo.index, item, itemSubPos);
			}
			break;
			case 7: {
				showContentPreview(item, clickInfo.view);
			}
			break;
			case 3:
			case 31:
				openUserCenter(item, itemSubPos, actionType);
				break;
			case 32:
				openReplyEditor(item, itemSubPos);
				break;
			case 5: {
				openReplyDetail(pos, item, itemSubPos, false);
			}
			break;
			case 51: {
				openReplyDetail(pos, item, itemSubPos, true);
			}
			break;
			case 6: {
				openCircleTag(item, clickInfo.index);
			}
			break;

			case 52: {
				showReplyBoard(item, itemSubPos);
			}
			break;
			case 12: {
				// Action 12 expects the content attribute to be a VideoModel; its source URL is
				// passed to the player page.
				playVideo((VideoModel) item.content.getAttr());
			}
			break;
			case 4:
				this.likeWithAnimation(pos, item, itemSubPos, clickInfo.view);
				break;
			case 41:
				this.likeItem(pos, item, itemSubPos);
				break;
			case 9:
				this.showImageGallery(clickInfo.index, item, clickInfo.view);
				break;
			case 10: {
				voteOnItem(clickInfo.index, (VoteGroupModel) item.content.getAttr());
			}
			break;
			case 11: {
				refreshComments();
			}
		}
	}

	private void playVideo(VideoModel video) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_VIDEO_URL", video.getV_src());
		openPageWithBundle(VideoPlayerActivity.class, bundle);
	}

	/**
	 * 刷新评论列表
	 */
	final void refreshComments() {
		presenter.refresh(true, adapter.isSortNewest());
	}

	/**
	 * 点击投票
	 *
	 * @param pos       所选投票的索引
	 * @param groupItem 投票项
	 */
	private void voteOnItem(int pos, VoteGroupModel groupItem) {
		List<VoteModel> voteList = groupItem.getVoteItemList();
		// An out-of-range option index or a missing option list is ignored without feedback.
		if (voteList != null && pos >= 0 && pos < voteList.size()) {
			VoteModel voteModel = voteList.get(pos);
			// The dynamic id comes from the adapter, not from the clicked item, because vote
			// content belongs to the one dynamic shown.
			presenter.vote(adapter.getDynamic().getId(), voteModel.getVoteGroupId(), voteModel.getVoteItemId());
		}
	}

	/**
	 * 弹出评论输入面板
	 *
	 * @param detailItem                详情实体
	 * @param innerIndex
	 */
	private void showReplyBoard(DynamicDetailAdapter.DetailItem detailItem, int innerIndex) {
		// Nothing happens while the error layout is in state 3; the item and index are not used.
		if (getErrorLayout().getErrorState() != 3) {
			presenter.share(this, replyBoard, null);
		}
	}

	/**
	 * 弹评论输入框
	 *
	 * @param detailItem
	 * @param innerIndex
	 */
	private void openReplyEditor(DynamicDetailAdapter.DetailItem detailItem, int innerIndex) {
		// Same target selection that onDetailLoaded makes for EXTRA_CLICK_REPLY_BTN; the item and
		// index are not used.
		presenter.selectReplyTarget(1, 0, "", 0);
	}

	/**
	 * 显示放大的图片列表
	 *
	 * @param clickIndex
	 * @param detail
	 */
	private void showImageGallery(int clickIndex, DynamicDetailAdapter.DetailItem detail, View anchorView) {
		// Images come from the comment on the row, and clickIndex is the image the viewer opens
		// on.
		ArrayList<DynamicImageModel> img = detail.reply.getImgs();
		BigPhotoViewer.create(self, anchorView, BigPhotoViewer.toImages(img), clickIndex).show();
	}

	private void openLikedUserCenter(int i, DynamicDetailAdapter.DetailItem detailItem, int innerIndex) {
		List<DynamicLikeUserModel> users = detailItem.dynamic.getLikeList();
		// i indexes the dynamic's like list, and that user's uid becomes other_user_uid for the
		// profile page.
		int uid = users.get(i).getuId();
		Bundle userBundle = new Bundle();
		userBundle.putInt("other_user_uid", uid);
		this.openPageWithBundle(OtherPersonalCenterActivity.class, userBundle);
	}

	/**
	 * 打开回复详情
	 *
	 * @param pos
	 * @param detailItem item
	 * @param innerIndex
	 *
	 */
	private void openReplyDetail(
			int pos, DynamicDetailAdapter.DetailItem detailItem, int innerIndex, boolean focusEditBox) {
		// The row position is kept on the board as its tag and also passed as
		// position_of_list_item, so results from the reply page can be matched back to this row.
		replyBoard.setTag(pos);
		// The draft is saved and the editor cleared before the reply detail page opens.
		presenter.saveDraft();
		replyBoard.getEditText().setText("");

		Bundle replyBundle = new Bundle();
		replyBundle.putInt("position_of_list_item", pos);
		replyBundle.putSerializable("enum_page_from", Constants.PageFrom.dyDetail);
		replyBundle.putInt("circle_id", presenter.getCircleId());
		replyBundle.putLong("dynamic_id", detailItem.reply.getDynamicId());
		replyBundle.putLong("extra_dynamic_reply", detailItem.reply.getId());
		replyBundle.putBoolean(EXTRA_CLICK_REPLY_BTN, focusEditBox);
		this.openPageWithBundle(ReplyDetailActivity.class, replyBundle);
	}

	private void likeWithAnimation(int i, DynamicDetailAdapter.DetailItem t, int viewItemType, View targetView) {
		// The requested state is the opposite of the current one. For the dynamic row (8) the
		// reply id is 0; for a comment row (5) the comment's dynamic id and its own id are sent
		// and the last flag is true. Other row kinds are ignored.
		if (viewItemType == 8) {
			presenter.like(!t.dynamic.isLike(), i, t.dynamic.getId(), 0, 2, targetView, false);
		} else if (viewItemType == 5) {
			presenter.like(!t.reply.isLike(), i, t.reply.getDynamicId(), t.reply.getId(), 2, targetView, true);
		}
	}

	/**
	 * 点赞或取消赞
	 *
	 * @param i
	 * @param t
	 * @param viewItemType
	 */
	private void likeItem(int i, DynamicDetailAdapter.DetailItem t, int viewItemType) {
		// Same row-kind split as likeWithAnimation, but it toggles the oppose state via
		// presenter.oppose.
		if (viewItemType == 8) {
			presenter.oppose(!t.dynamic.isOppose(), i, t.dynamic.getId(), 0, 2);
		} else if (viewItemType == 5) {
			presenter.oppose(!t.reply.isOppose(), i, t.reply.getDynamicId(), t.reply.getId(), 2);
		}
	}

	/**
	 * 查看帖子标签详情
	 *
	 * @param postInfo
	 * @param innerIndex
	 */
	private void openCircleTag(DynamicDetailAdapter.DetailItem postInfo, int innerIndex) {
		if (postInfo.dynamic == null || postInfo.dynamic.getTagList() == null)
			return;
		// Returns quietly when the tag index is outside the list.
		if (innerIndex >= 0 && innerIndex < postInfo.dynamic.getTagList().size()) {
			DynamicAndReplyModel.DynamicTag tag = postInfo.dynamic.getTagList().get(innerIndex);
			Bundle bundle = new Bundle();
			bundle.putInt("circle_id", tag.getTagId());
			this.openPageWithBundle(CircleDynamicsActivity.class, bundle);
		}
	}

	private void showContentPreview(DynamicDetailAdapter.DetailItem item, View view) {
		if (item.dynamic == null)
			return;
		long dyId = item.dynamic.getId();
		// The page view is recorded before the viewer opens; the start index is the clicked
		// content's position among the image contents.
		presenter.sendPv(dyId, "3004011");
		List<DynamicModel.Content> contents = item.dynamic.getContentList();
		BigPhotoViewer.create(
				self, view, BigPhotoViewer.contentToImages(contents), BigPhotoViewer.indexOfImageContent(contents, item.content)).show();
	}

	/**
	 * 浏览用户详情页
	 *
	 * @param detailItem
	 * @param innerIndex
	 * @param viewItemType
	 */
	private void openUserCenter(DynamicDetailAdapter.DetailItem detailItem, int innerIndex, int viewItemType) {
		// innerIndex 5 takes ids from the comment and 1 from the dynamic; for any other value both
		// stay 0 and the profile page still opens with uid 0.
		long pvId = 0;
		int uid = 0;
		if (innerIndex == 5) {
			pvId = detailItem.reply.getDynamicId();
			uid = detailItem.reply.getuId();
		} else if (innerIndex == 1) {
			pvId = detailItem.dynamic.getId();
			uid = detailItem.dynamic.getuId();
		}
		// Only action types 3 and 31 record a page view, each with its own id.
		if (viewItemType == 3) {
			presenter.sendPv(pvId, "3004009");
		} else if (viewItemType == 31) {
			presenter.sendPv(pvId, "3004010");
		}
		Bundle bundle = new Bundle();
		bundle.putInt("other_user_uid", uid);
		this.openPageWithBundle(OtherPersonalCenterActivity.class, bundle);
	}

	@Override
	public boolean deleteItem(int innerIndex, int dbPos, DynamicDetailAdapter.DetailItem detailItem, int viewType, int actionType) {
		// When logged out, uid stays 0, so the ownership checks below compare authors against 0.
		int uid = 0;
		if (UserSession.getInstance().isLoggedIn()) {
			UserInfoModel user = UserSession.getInstance().loadUserInfo();
			uid = user.getUid();
		}
		// Only action type 1 is handled, and the method returns true in every case, including when
		// nothing was deleted.
		switch (actionType) {
			case 1: {
				DynamicAndReplyModel model = detailItem.reply;
				// viewType 5 is a top-level comment, deleted with parent id 0; viewType 6 is a
				// nested comment at dbPos inside model.getComments(), deleted with the top-level
				// comment as parent.
				if (viewType == 5) {
					if (model.getuId() == uid) {
						presenter.deleteComment(model.getId(), model.getDynamicId(), 0L, innerIndex, 0);
					} else {
						ToastUtils.show("您只能删除自己的评论哦~");
					}
				} else if (viewType == 6) {
					List<DynamicAndReplyModel> data = model.getComments();
					// A dbPos past the end does nothing, for example dbPos 2 when only 2 nested
					// comments exist.
					if (data != null && dbPos < data.size()) {
						DynamicAndReplyModel m = data.get(dbPos);
						// Comments with an id of 0 or less are skipped with no request and no
						// message.
						if (m.getId() <= 0) {
							return true;
						} else if (uid == m.getuId()) {
							presenter.deleteComment(m.getId(), m.getDynamicId(), model.getId(), innerIndex, dbPos);
						} else {
							ToastUtils.show("您只能删除自己的评论哦~");
						}
					}
				}
			}
			break;
		}
		return true;
	}

	@Override
	public void onDetailLoaded(DynamicDetailModel data) {
		int type = data.dynamic.getType();
		if (type == 2) {
			setTitle(R.string.posts_title);
		} else if (type == 4) {
			setTitle(R.string.question_publish);
		} else {
			setTitle(R.string.dynamic);
		}
		resetReplyHint();

		// Paging is finished when the loaded page reaches the page count; for example, page 1 of 1
		// passes true and stops further loads, while page 1 of 3 passes false.
		loadMoreListener.setPage(data.getPageIndex());
		loadMoreListener.finishLoading(data.getPageIndex() >= data.getPageCount(), true);
		// The dynamic's id is stored with 0 as the second id, the same pair later used when
		// replying to the dynamic itself.
		presenter.setInitialIds(data.getDynamic().getId(), 0);
		adapter.bindDynamic(data.getDynamic(), presenter.getCircleId());

		if (getIntent().getBooleanExtra(EXTRA_CLICK_REPLY_BTN, false)) {
			presenter.selectReplyTarget(1, 0, "", 0);
		}
		updateCommentSortTitle();
	}

	@Override
	public void onLoadError(AhNetException error) {
		showErrorState(error.getMessage());
	}

	@Override
	public void showEmptyState() {
		adapter.setLoadState(3);
	}

	/**
	 * After a login completes, likes are loaded again so the like state matches the new user.
	 */
	public void onEventMainThread(Event_OnLoginComplete event) {
		if (UserSession.getInstance().isLoggedIn()) {
			presenter.loadLikes();
		}
	}

	public void onEventMainThread(DynamicLikeEvent event) {
		int pos = event.getPosition();
		// Positions from other pages are checked against the current item count before use.
		if (pos < 0 || pos >= adapter.getItemCount()) {
			return;
		}
		// Only events with no dynamic that are marked as coming from this detail page are applied;
		// they reuse the same code as the presenter callback.
		if (event.getDynamic() == null) {
			Constants.PageFrom from = event.getPageFrom();
			if (from == Constants.PageFrom.dyDetail) {
				onLikeChanged(pos, event.getLikeCount(), event.isLike());
			}
		}
	}

	public void onEventMainThread(CancelLikeEvent event) {
		int pos = event.getPosition();
		if (pos < 0 || pos >= adapter.getItemCount()) {
			return;
		}
		if (event.getDynamic() == null) {
			Constants.PageFrom from = event.getPageFrom();
			if (from == Constants.PageFrom.dyDetail) {
				onOpposeChanged(pos, 0, event.isOppose());
			}
		}
	}

	public void onEventMainThread(DynamicReplyEvent event) {
		int pos = event.getPosition();
		if (pos < 0 || pos >= adapter.getItemCount()) {
			return;
		}
		if (event.getDynamic() == null) {
			Constants.PageFrom from = event.getPageFrom();
			if (from == Constants.PageFrom.dyDetail) {
				// Passes replyType 2 and focusEditBox false, so the comment is added to the row
				// and no new DynamicReplyEvent is posted.
				onReplySent(2, event.getReplyModel(), pos, false);
			}
		}
	}

	@Override
	public void onLikeChanged(int pos, int likeCount, boolean isLike) {
		DynamicDetailAdapter.DetailItem item = adapter.getItem(pos);
		if (item == null) {
			return;
		}
		// For the dynamic row (viewType 8), the launching page is told first, using the position
		// extra (default -1) and the page-from extra, and then the local model changes.
		if (item.viewType == 8) {
			int p = getIntent().getIntExtra("position_of_list_item", -1);
			DynamicModel dm = item.dynamic;
			EventBus.getDefault().post(new DynamicLikeEvent(
					(Constants.PageFrom) getIntent().getSerializableExtra("enum_page_from"),
					p, adapter.getDynamic(), likeCount, isLike));
			dm.setLikeCount(likeCount);
			dm.setLike(isLike);
			// A like clears oppose and puts the current user first in the like list; an unlike
			// removes only the first entry with the user's uid. Both steps are skipped when no
			// user info is stored.
			if (isLike) {
				dm.setOppose(false);
				UserInfoModel user = UserSession.getInstance().loadUserInfo();
				if (user != null) {
					DynamicLikeUserModel like = new DynamicLikeUserModel();
					like.setuId(user.getUid());
					like.setCreateTime(DateFormatUtils.format("yyyy-MM-dd HH:mm:ss"));
					like.setuName(user.getUname());
					like.setHeadImg(user.getHead_img_w80());
					dm.getLikeList().add(0, like);
					adapter.addLikeUser(like);
				}
			} else {
				UserInfoModel user = UserSession.getInstance().loadUserInfo();
				if (user != null) {
					List<DynamicLikeUserModel> list = dm.getLikeList();
					for (int i = 0; i < list.size(); ++i) {
						DynamicLikeUserModel like = list.get(i);
						if (like.getuId() == user.getUid()) {
							adapter.removeLikeUser(list.remove(i));
							break;
						}
					}
				}
			}
		} else if (item.viewType == 5) {
			item.reply.setLikeCount(likeCount);
			item.reply.setLike(isLike);
			if (isLike) {
				item.reply.setOppose(false);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onOpposeChanged(int pos, int likeCount, boolean isOppose) {
		DynamicDetailAdapter.DetailItem item = adapter.getItem(pos);
		if (item == null) {
			return;
		}

		if (item.viewType == 8) {
			int p = getIntent().getIntExtra("position_of_list_item", -1);
			DynamicModel dm = item.dynamic;
			// The likeCount argument is only posted in the event; the local model's count changes
			// only through the decrement below.
			EventBus.getDefault().post(new CancelLikeEvent(
					(Constants.PageFrom) getIntent().getSerializableExtra("enum_page_from"),
					p, adapter.getDynamic(), likeCount, isOppose));
			dm.setOppose(isOppose);
			// Opposing an item that is currently liked also removes the like: for example, a liked
			// dynamic with 10 likes drops to 9, is no longer liked, and the user leaves its like
			// list.
			if (dm.isLike() && isOppose) {
				dm.setLikeCount(dm.getLikeCount() - 1);
				dm.setLike(false);
				UserInfoModel user = UserSession.getInstance().loadUserInfo();
				if (user != null) {
					List<DynamicLikeUserModel> list = dm.getLikeList();
					for (int i = 0; i < list.size(); ++i) {
						DynamicLikeUserModel like = list.get(i);
						if (like.getuId() == user.getUid()) {
							adapter.removeLikeUser(list.remove(i));
							break;
						}
					}
				}
			}
		} else if (item.viewType == 5) {
			item.reply.setOppose(isOppose);
			if (item.reply.isLike() && isOppose) {
				item.reply.setLikeCount(item.reply.getLikeCount() - 1);
				item.reply.setLike(false);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onTopChanged(boolean isTop) {
		ToastUtils.show(isTop ? "置顶成功" : "取消置顶成功");
		ArrayList<DynamicDetailAdapter.DetailItem> list = adapter.getItems();
		// Only the first row of viewType 1 has its top flag updated and redrawn.
		for (int i = 0; i < list.size(); ++i) {
			DynamicDetailAdapter.DetailItem item = list.get(i);
			if (item.viewType == 1) {
				item.dynamic.setTop(isTop);
				adapter.notifyItemChanged(i);
				break;
			}
		}
	}

	@Override
	public void onVoteUpdated(VoteGroupModel voteGroup) {
		ArrayList<DynamicDetailAdapter.DetailItem> list = adapter.getItems();
		for (int i = 0; i < list.size(); ++i) {
			DynamicDetailAdapter.DetailItem item = list.get(i);
			// Finds the vote row (viewType 13) whose group id matches and copies the group totals
			// into the model already shown.
			if (item.viewType == 13 &&
					((VoteGroupModel) item.content.getAttr()).getVoteGroupId() == voteGroup.getVoteGroupId()) {
				VoteGroupModel model = (VoteGroupModel) item.content.getAttr();
				model.setVoteUserCount(voteGroup.getVoteUserCount());
				model.setHasVotedCount(voteGroup.getHasVotedCount());

				List<VoteModel> dest = model.getVoteItemList();
				List<VoteModel> src = voteGroup.getVoteItemList();
				// Options are matched by vote item id. Each matched source entry is removed from
				// voteGroup's list, so later passes scan fewer entries and the caller's list is
				// emptied of matches. Shown options with no match keep their old counts.
				for (int index = 0; index < dest.size(); ++index) {
					for (int j = 0; j < src.size(); ++j) {
						if (dest.get(index).getVoteItemId() == src.get(j).getVoteItemId()) {
							dest.get(index).setVoteUserCount(src.get(j).getVoteUserCount());
							dest.get(index).setHasVoted(src.get(j).isHasVoted());
							src.remove(j);
							break;
						}
					}
				}

				adapter.notifyItemChanged(i);
				break;
			}
		}
	}

	@Override
	public void onDeleteSuccess() {
		ToastUtils.show("删除成功");
		// RESULT_OK lets the opening page know the dynamic was deleted before this page closes.
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void showReplyEditor() {
		resetReplyHint();
		// Focus moves to the edit text, and the board's extra panel is dismissed so only the text
		// input shows.
		replyBoard.getEditText().requestFocus();
		replyBoard.dismissBoard();
	}

	@Override
	public void setReplyHint(String name) {
		replyBoard.setReplyHint(getString(R.string.dynamic_edit_reply_hint, name));
		replyBoard.getEditText().requestFocus();
		replyBoard.dismissBoard();
	}

	@Override
	public void setReplyText(String value) {
		EditText editor = replyBoard.getEditText();
		editor.setText(value);
		// Places the cursor at the end of the new text; value must not be null.
		editor.setSelection(value.length());
	}

	@Override
	public String getReplyText() {
		return replyBoard.getReplyText();
	}

	@Override
	public void setSendEnabled(boolean enable) {
		replyBoard.setSendEnabled(enable);
	}

	@Override
	public void setLoading(boolean loading) {
		replyBoard.setEditEnabled(loading);
	}

	@Override
	public void setInputEnabled(boolean enable) {
		replyBoard.updateMediaButtons(enable);
	}

	@Override
	public void onReplySent(int replyType, DynamicAndReplyModel result, int pos, boolean focusEditBox) {
		// Experience feedback: a level-up shows the level popup, otherwise the tips text is shown
		// in an HTML toast. Nothing is shown when no experience data is returned.
		UserXpEntity xp = result.getUserXp();
		if (xp != null) {
			if (xp.isUpgraded()) {
				SignInLevelPopup.showLevel(xp.getLevel(), xp.getTips());
			} else  {
				ToastUtils.show(Html.fromHtml(getString(R.string.toast_send_success_with_xp, xp.getTips())));
			}
		}

		setReplyText("");
		resetReplyHint();
		replyBoard.handleBack();
		// The input is cleared and the dynamic's reply count goes up before the per-type handling;
		// the early return below does not undo this.
		adapter.getDynamic().setReplyCount(adapter.getDynamic().getReplyCount() + 1);

		// Only replies made here set focusEditBox, so events received from other pages (sent in
		// with false) are never posted again.
		if (focusEditBox) {
			int p = getIntent().getIntExtra("position_of_list_item", -1);
			EventBus.getDefault().post(new DynamicReplyEvent(
					(Constants.PageFrom) getIntent().getSerializableExtra("enum_page_from"),
					p, adapter.getDynamic(), result));
		}

		switch (replyType) {
			case 1: {
				ArrayList<DynamicDetailAdapter.DetailItem> items = adapter.getItems();
				DynamicDetailAdapter.DetailItem item = new DynamicDetailAdapter.DetailItem();
				item.viewType = 5;
				item.reply = result;
				// 如果当前是按最新排序，则将回复插入评论标题之后，否则插入评论列表末尾
				if (adapter.isSortNewest()) {
					if (!adapter.hasComments()) {
						items.remove(adapter.getContentItemCount() + 1); // 移除“暂无评论”
					}
					adapter.setHasComments(true);
					// Index contentItemCount + 1 is the first slot after the content rows and the
					// comment title; for example, with 3 content rows the new comment goes to
					// index 4.
					items.add(adapter.getContentItemCount() + 1, item);
				} else {
					if (!adapter.hasComments()) {
						items.remove(adapter.getContentItemCount() + 1); // 移除“暂无评论”
					}
					adapter.setHasComments(true);
					items.add(item);
				}
				adapter.notifyDataSetChanged();
			}
			break;

			case 2:
			case 3: {
				// Types 2 and 3 add a nested reply to the comment row at pos. A missing row or a
				// row that is not a comment is ignored.
				DynamicDetailAdapter.DetailItem item = adapter.getItem(pos);
				if (item == null || item.viewType != 5) {
					return;
				}
				item.reply.setReplyCount(item.reply.getReplyCount() + 1);

				List<DynamicAndReplyModel> replies = item.reply.getComments();
				if (replies == null) {
					replies = new ArrayList<>();
					item.reply.setComments(replies);
				}
				replies.add(0, result);
				// The new reply is put first, then the list is trimmed by the presenter helper
				// against the updated reply count.
				ReplyPublishPresenter.trimComments(true, replies, item.reply.getReplyCount());

				adapter.notifyItemChanged(pos);
			}
			break;
		}
	}

	@Override
	public void onCommentDeleted(boolean hasReplies, int dyPos, int rPos) {
		ToastUtils.show("删除成功");
		// hasReplies removes nested comment rPos from the row at dyPos and redraws that row;
		// otherwise the whole row at dyPos is removed.
		if (hasReplies) {
			DynamicAndReplyModel reply = adapter.getItems().get(dyPos).reply;
			reply.getComments().remove(rPos);
			adapter.notifyItemChanged(dyPos);
		} else {
			adapter.getItems().remove(dyPos);
			adapter.notifyItemRemoved(dyPos);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is offered to the reply board first; if the board handles it, the presenter's reply
		// target is reset, the default hint comes back, and the event goes no further.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && replyBoard.handleBack()) {
			presenter.reset(false);
			resetReplyHint();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onEmojiSelected(Emojicon emojicon) {
		MultiBoardView.setEmoji(replyBoard.getEditText(), emojicon);
		// The emoji is inserted first, then a page view is recorded with an id chosen by
		// presenter.getFrom().
		if (presenter.getFrom() == 1) {
			presenter.sendPv(presenter.getDynamicId(), "3004017");
		} else {
			presenter.sendPv(presenter.getDynamicId(), "3004013");
		}
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EditText editor = replyBoard.getEditText();
		// Backspace is done by sending a KEYCODE_DEL key-down to the edit text, so it deletes the
		// same way the soft keyboard does.
		editor.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
	}

	final void updateCommentSortTitle() {
		TextView switchLabel = (TextView) commentTitleLayout.findViewById(R.id.commentSortFlag);
		RelativeLayout titleLayout = (RelativeLayout) commentTitleLayout.findViewById(R.id.commentTitleLayout);
		// Label and icon follow the adapter's sort order; setBounds is needed because
		// setCompoundDrawables draws using the drawable's own bounds.
		switchLabel.setText(adapter.isSortNewest() ? "最新" : "最早");
		Drawable drawable = getResources().getDrawable(
				adapter.isSortNewest() ? R.drawable.icon_comment_sort_new : R.drawable.icon_comment_sort_old);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		switchLabel.setCompoundDrawables(drawable, null, null, null);
		// A new toggle listener is attached on each call, and the surrounding layout's click is
		// cleared so only the label reacts.
		switchLabel.setOnClickListener(new SortToggleClickListener(this));
		titleLayout.setOnClickListener(null);
		// The background shows whether any comments exist.
		if (adapter.hasComments()) {
			titleLayout.setBackgroundResource(R.drawable.bg_all_comment_has);
		} else {
			titleLayout.setBackgroundResource(R.drawable.bg_all_comment_no);
		}
	}

	@Override
	public boolean shouldReportPage() {
		return false;
	}

	@Override
	public boolean isSlidingBackEnabled() {
		return true;
	}

	final void showMoreMenu() {
		// The top entry and its divider are shown only to a moderator. Its text then depends on
		// whether the dynamic is already topped.
		if(adapter.canModerate()){
			topMenuText.setVisibility(View.VISIBLE);
			menuView.findViewById(R.id.dynamic_detail_menu_top_line).setVisibility(View.VISIBLE);
			if(adapter.isTop()){
				topMenuText.setText(R.string.dynamic_detail_menu_cancel_top);
			}else{
				topMenuText.setText(R.string.dynamic_detail_menu_top);
			}
		}else{
			menuView.findViewById(R.id.dynamic_detail_menu_top_line).setVisibility(View.GONE);
			topMenuText.setVisibility(View.GONE);
		}
		// The delete entry and its divider follow the same moderator check as the top entry.
		if(adapter.canModerate()) {
			menuView.findViewById(R.id.dynamic_detail_menu_del_line).setVisibility(View.VISIBLE);
			delMenuText.setVisibility(View.VISIBLE);
		}else{
			menuView.findViewById(R.id.dynamic_detail_menu_del_line).setVisibility(View.GONE);
			delMenuText.setVisibility(View.GONE);
		}
		menuPopup.show();
	}

	final void resetReplyHint() {
		// Restores the default hint that addresses the original poster; it is called after
		// loading, sending, and back handling.
		replyBoard.setReplyHint(getString(R.string.dynamic_edit_reply_hint, "楼主"));
	}

	final void requireLogin() {
		// The report dialog opens only when the session check passes; otherwise
		// checkLoginOrRedirect handles the redirect.
		if (UserSession.getInstance().checkLoginOrRedirect(this)) {
			ReportHelper.showReportDialog(this, new DetailShareCallbackListener(this));
		}
	}

	@Override
	public void onToolBarDoubleClicked() {
		super.onToolBarDoubleClicked();
		// After the base handling, a toolbar double click jumps the list back to its first row.
		recyclerView.scrollToPosition(0);
	}
}
