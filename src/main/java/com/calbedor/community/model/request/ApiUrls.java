/*
 * Central table of endpoint addresses and request parameter names for the request classes in this
 * package. For example, BindMobileCodeRequest reads makeAndSendCodeUrl, FollowCarsRequest reads
 * followCarsUrl and LogUploader reads uploadLogUrl. Most community endpoints are formed once, when
 * the class initializes, by appending a path to chezhuApiBase, which joins the API host, "/cz/"
 * and NetConstants.appVersion. Addresses on other hosts, such as account login, upload, search and
 * the HTML pages, are written out whole. There are no methods; callers read these static values,
 * mostly inside configure or a constructor.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.net.NetConstants;

/**
 * Every member is static, so no instance is ever needed. Final fields are fixed after
 * initialization. Public non-final ones, such as topicListUrl and checkUpdateUrl, can be
 * reassigned by any code, and requests created afterwards pick up the new address when they read
 * the field.
 */
public class ApiUrls {

	/**
	 * ParamKeys is an inner class, not a static nested one, yet it may hold static fields because
	 * each is a compile-time constant. A static field with a non-constant initializer would not
	 * compile here on Java versions before 16. Reading ApiUrls.ParamKeys.uid needs no instance of
	 * either class.
	 */
	public class ParamKeys {
		/**
		 * A key's Java name is not always its wire value: pageIndex sends "pageindex" and isLike
		 * sends "is_like". The request classes in this package pass literal strings such as "uid",
		 * "uc_ticket" and "follow_uid" instead of these constants, so editing a value here does
		 * not change what they send.
		 */
		public static final String uid = "uid"; //用户ID

		public static final String topicId = "topic_id"; //帖子ID

		public static final String replyId = "reply_id"; //回复ID

		public static final String ucTicket = "uc_ticket"; //UC Ticket

		/**
		 * Key for the page_source parameter; a deprecated comma-separated value list for it is
		 * kept further down in this class.
		 */
		public static final String pageSource = "page_source";

		public static final String bbsId = "bbs_id";

		public static final String followUid = "follow_uid"; //被关注着用户ID
		
		public static final String netmode = "netmode"; //网络状态

		/** 分页相关参数 */
		public static final String pageIndex = "pageindex"; // 当前页面下标（ 第几页）

		public static final String pageSize = "pagesize"; // 每页条数 


		/**
		 * orderby and pageid go out in lower case with no separator, unlike bbs_id or
		 * vote_group_id, which use underscores.
		 */
		public static final String orderBy = "orderby";

		public static final String pageId = "pageid";

		public static final String isLike = "is_like";

		public static final String voteGroupId = "vote_group_id"; // 投票组Id
		public static final String voteItemId = "vote_item_id"; // 投票项Id

		//page_source 的旧格式取值
		@Deprecated
		public static final String legacyParamIds = "3,11,b4a86407-e69e-4db0-abe2-e4ef8415d089,99F8C6630A8F14A75F5406EADC44E68E,c3389301-d9ce-404f-82f8-da028c8342c0";

		/**
		 * Five consecutive int constants, from codeNone = 0 up to codeFour = 4; they are the only
		 * non-String members of ParamKeys.
		 */
		public static final int codeNone = 0;

		public static final int codeOne = 1;

		public static final int codeTwo = 2;

		public static final int codeThree = 3;
		
		public static final int codeFour = 4;

	}

	/**
	 * Private, and used in this class only to form chezhuApiBase. Changing it moves every
	 * chezhuApiBase endpoint but not uploadLogUrl, userAgreementUrl, conventionUrl or
	 * pvLogUploadUrl, which repeat the same host as literals.
	 */
	private static final String 
	//通用域名
	chezhuBaseUrl = "http://api.carforum.example";

	//发送验证码
	public static final String  validateCodeUrl = "http://account.carforum.example/applogin/getvalidatecode";

	//密码登录
	public static final String  loginUrl = "http://account.carforum.example/applogin/login";

	//区域及地址
	public static String areaListUrl = "http://club.carforum.example/web/appclub/getarealist?_appid=YOUR_APP_ID&timestamp=1999-01-01";

	/**
	 * Like areaListUrl above, this club-host address is absolute and does not depend on
	 * chezhuApiBase, so it does not change with the app version.
	 */
	public static String firstLetterListUrl = "http://club.carforum.example/web/appsupernav/GetFirstLetter_Brand_Factory_Searies_List";

	//日志上传接口
	public static String uploadLogUrl = "http://api.carforum.example/web/logpv/upload";

	//用户协议
	public static String userAgreementUrl = "http://api.carforum.example/content/html/UserAgreement.html";

	//约定
	public static String conventionUrl = "http://api.carforum.example/content/html/convention.html";


	/**
	 * Static fields initialize in textual order, and a simple-name reference to a later static
	 * field does not compile. This line must therefore follow chezhuBaseUrl and come before every
	 * field built from it. NetConstants.appVersion is read once here: with appVersion "N",
	 * topicListUrl becomes chezhuBaseUrl + "/cz/N/api/topic/list_v3", and changing appVersion
	 * later does not alter it.
	 */
	private static final String chezhuApiBase = chezhuBaseUrl + "/cz/" + NetConstants.appVersion;

	//话题列表
	public static String topicListUrl = chezhuApiBase + "/api/topic/list_v3";

	//我的车圈
	public static String bbsByUidUrl = chezhuApiBase + "/api/chezhu/GetBBSByUid";

	//获取收藏的人
	public static String collectionUserUrl = chezhuApiBase + "/api/chezhu/GetCollectionUser";
	/**
	 * 获取收藏论坛
	 */
	public static String favoriteBbsUrl = chezhuApiBase + "/api/chezhu/GetCollectionBBS";

	//话题详情
	public static final String topicDetailUrl = chezhuApiBase + "/web/detail_v2/";

	//点赞
	public static final String topicLikeUrl = chezhuApiBase + "/api/topic/topicdetaillikeandnotlike";

	//话题下的评论
	public static final String commentsUrl = chezhuApiBase + "/api/reply/comments_v2";

	/** 发布新话题 */
	public static final String postUrl = chezhuApiBase + "/api/post/post_V2";

	/**
	 * Adds a reply under /api/reply/add_v2; commentsUrl and removeReplyUrl share the /api/reply/
	 * prefix on the same base.
	 */
	public static final String addReplyUrl = chezhuApiBase + "/api/reply/add_v2";

	//举报
	public static final String reportUrl = chezhuApiBase + "/api/chezhu/report";

	//添加新的举报
	public static final String addAccusationUrl = chezhuApiBase + "/api/chezhu/addaccusation";

	//获取举报列表
	public static final String getAccusationUrl = chezhuApiBase + "/api/chezhu/getaccusation";

	/** #删除车语 */
	public static final String deleteTopicUrl = chezhuApiBase + "/api/topic/delete";

	/** #置顶车语 */
	public static final String setTopTopicUrl = chezhuApiBase + "/api/topic/settop_v2";

	/** #删除回复 */
	public static final String removeReplyUrl = chezhuApiBase + "/api/reply/remove";

	/** #发布卡片 */
	public static final String postCardUrl = chezhuApiBase + "/api/post/Post_Card";

	/** #发布投票 */
	public static final String addTopicVoteUrl = chezhuApiBase + "/api/topic/AddTopicVote";

	//轮播信息
	public static String bannerUrl = chezhuApiBase + "/api/index/banner";

	//获取特色话题
	public static String colourTopicUrl = chezhuApiBase + "/api/topic/colourtopic";

	/***********************首页----推荐--关注--收藏--推送------login********************************/

	//获取登录验证码
	public static String createLoginCodeUrl = chezhuApiBase + "/api/ValidCode/CreateLoginMobileValidCode";

	//标准登录接口
	public static String standardLoginUrl = chezhuApiBase + "/api/users/StandardLogin";

	//初始化用户
	public static String initUserUrl = chezhuApiBase + "/api/users/InitAutohomeUser";

	//整理资料
	public static String organizingDataUrl = chezhuApiBase + "/api/users/OrganizingData";

	//oauth登录后整理资料
	public static String organizingDataOauthUrl = chezhuApiBase + "/api/users/OrganizingDataForOauth";

	//oauth登录
	public static String oauthLoginUrl = chezhuApiBase + "/api/users/OAuthLogin";

	//获取用户角色
	public static String userRoleUrl = chezhuApiBase + "/api/users/GetUserRole";

	/***********************车语详情界面********************************/

	//#赞过的车语数据
	public static String topicListLikeUrl = chezhuApiBase + "/api/topic/topiclistlike";

	//点赞
	public static String clickTopicLikeUrl = chezhuApiBase + "/api/topic/clicktopiclike";

	//点不喜欢
	public static String clickTopicNotLikeUrl = chezhuApiBase + "/api/topic/clicktopicnotlike";

	//自动关注
	public static String autoFriendUrl = chezhuApiBase + "/api/index/autofriend/";

	//车友推荐_v3
	public static String recommendUrl = chezhuApiBase + "/api/index/recommend_v3";

	//获取推送论坛
	public static String pushBbsListUrl = chezhuApiBase + "/api/chezhu/GetPushBBSList";

	//获取收藏论坛
	public static String collectionBbsUrl = chezhuApiBase + "/api/chezhu/GetCollectionBBS";

	//收藏单个论坛
	public static String collectBbsUrl = chezhuApiBase + "/api/chezhu/collectionbbs";

	//批量收藏论坛
	public static String collectBbsListUrl = chezhuApiBase + "/api/chezhu/collectionbbss";

	//取消收藏论坛
	public static String cancelCollectBbsUrl = chezhuApiBase + "/api/chezhu/cancelcollectionbbs";

	//获取热门搜索词
	public static String hotSearchKeysUrl = chezhuApiBase + "/api/chezhu/gethotsearchkeys";

	//搜索
	public static String searchBbsUrl = chezhuApiBase + "/api/chezhu/SearchBBSV2";

	//我的关注
	public static String followingUrl = chezhuApiBase + "/api/UsersRelation/GetFollowing";

	//系统通知
	public static String systemNoticeUrl = chezhuApiBase + "/api/message/GetSystemNoticeList";

	//获取新消息数
	public static String newMessageCountUrl = chezhuApiBase + "/api/message/getnewmessagecount";

	/*************详情-----个人主页***********************/

	//我的车语
	public static String onesTopicListUrl = chezhuApiBase + "/api/topic/GetOnesTopicList_V2";

	//我的回复
	public static String myRepliesUrl = chezhuApiBase + "/api/reply/myreplies";

	//发布者收到的回复
	public static String myReceiveRepliesUrl = chezhuApiBase + "/api/reply/myreceivereplies";

	//我的车语获得点赞详情
	public static String myTopicLikeDetailUrl = chezhuApiBase + "/api/topic/mytopiclikedetail";

	//获取用户评分
	public static String userRatingsUrl = chezhuApiBase + "/api/users/userratings";

	/***********发布新话题-------搜索*****************/

	public static String brandSeriesListUrl = chezhuApiBase + "/api/chezhu/brandandserieslist";

	/**
	 * Not the same endpoint as areaListUrl: this one sits under chezhuApiBase and carries the app
	 * version in its path. areaListUrl is a fixed club-host address with its query string already
	 * in it.
	 */
	public static String chezhuAreaListUrl = chezhuApiBase + "/api/chezhu/arealist";

	/*************** 消息页*******************/
	//获取消息和基本统计
	public static String messageStatisticsUrl = chezhuApiBase + "/api/users/GetUserMessageStatistics";

	//获取用户信息
	public static String usersUrl = chezhuApiBase + "/api/users/GetUsers";

	//获取关注车系列表
	public static String followCarsUrl = chezhuApiBase + "/api/usersrelation/followcars";

	// 获取关注关系
	public static String relationUrl = chezhuApiBase + "/api/UsersRelation/GetRelation";
	
	//获取粉丝
	public static String followersUrl = chezhuApiBase + "/api/UsersRelation/GetFollowers";
	
	//关注
	public static String followUrl = chezhuApiBase + "/api/UsersRelation/follow";
	
	//取消关注
	public static String unfollowUrl = chezhuApiBase + "/api/UsersRelation/unfollow";

	//性别
	public static String updateSexUrl = chezhuApiBase + "/api/users/UpdateSex";
	
	//用户名
	public static String updateUnameUrl = chezhuApiBase + "/api/users/UpdateUname";
	
	//更新用户信息
	public static String updateUserInfoUrl = chezhuApiBase + "/api/users/UpdateUserInfo";
	

	//上传头像地址
	public static String updateHeadImgUrl = chezhuApiBase + "/api/users/UpdateHeadImg";

	//更新
	public static String checkUpdateUrl = chezhuApiBase + "/api/chezhu/client_check_update";

	//问题反馈
	public static String addFeedbackUrl = chezhuApiBase + "/api/chezhu/addfeedback";

	//我的反馈
	public static String feedbackListUrl = chezhuApiBase + "/api/CheZhu/feedbaklist";
	
	//清除消息数
	public static String clearMessageCountUrl = chezhuApiBase + "/api/message/ClearMessageCount";
	
	//PV日志上传URL
	public static String pvLogUploadUrl = "http://api.carforum.example/web/publicconfig/get_pvlog_upload_url";
	
	/*公共配置*/
	 public static String publicConfigUrl = chezhuApiBase + "/api/chezhu/get_public_config";

	 /*修改绑定手机*/
	 
	 //获取重新绑定验证码 
	 public static String bindingMobileCodeUrl = chezhuApiBase + "/api/ValidCode/CreateBindingMobileValidCode";
	 
	 //oauth登录时获取绑定验证码 
	 public static String oauthBindingCodeUrl = chezhuApiBase + "/api/ValidCode/CreateOauthBindingMobileValidCode";
	 
	 //发送验证码
	 public static String makeAndSendCodeUrl = chezhuApiBase + "/api/autohome/makeandsendcode";
	 
	 //获取用于测试的验证码
	 public static String testCodeUrl = chezhuApiBase + "/api/ValidCode/GetCodeForTest";
	 
	 //更换绑定手机号码
	 public static String changeMobileUrl = chezhuApiBase + "/api/users/ChangeMobileNumber"; 
	 
	 //绑定手机号
	 public static String bindMobileUrl = chezhuApiBase + "/api/autohome/bdingmobile"; 
	 
	 //签到
	 public static String signInUrl = chezhuApiBase + "/api/users/SignIn"; 
	 
	 
	 
	//设备信息绑定
	 public static String registerDeviceUrl = chezhuApiBase + "/api/device/register";

	//分享
	 public static String shareItUrl = chezhuApiBase + "/api/users/shareit";

	/**
	 * 上传图片接口
	 */
    public  static final String carFastUpUrl = "http://upload.carforum.example/club/carfastup";

	/**
	 * 联想接口
	 */
	public static final String suggestUrl = "http://search.carforum.example/suggest";
	
	
}
