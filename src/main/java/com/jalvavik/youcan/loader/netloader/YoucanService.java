/*
 * Declares the HTTP API that the app's network loader calls, as a Retrofit interface. It covers
 * sign-in and registration, courses and levels, review, contests and pronunciation challenges,
 * messages, friends and rankings, coins and payment, study cards, version checks and file
 * download. Each method returns an RxJava 1 Observable, and the request is made when a caller
 * subscribes to it. Most POSTs are form-encoded and send either named fields or a field map the
 * caller builds; the uploads are multipart. The interface holds no state. Any order between calls,
 * such as getting a code before registering, is left to the callers.
 */
package com.jalvavik.youcan.loader.netloader;

import com.jalvavik.youcan.checkversion.VersionBean;
import com.jalvavik.youcan.data.bean.Myself;
import com.jalvavik.youcan.data.bean.PassUploadResult;
import com.jalvavik.youcan.data.bean.PronounceUploadResult;
import com.jalvavik.youcan.data.bean.RegisterScannerInfo;
import com.jalvavik.youcan.data.bean.StudyCardExpireDayInfo;
import com.jalvavik.youcan.data.bean.UserStudyWordInfo;
import com.jalvavik.youcan.data.bean.VideoInfo;
import com.jalvavik.youcan.data.bean.VideoPairUploadResult;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.data.bean.msg.ContactInfo;
import com.jalvavik.youcan.data.bean.msg.MessageData;
import com.jalvavik.youcan.data.bean.pass.UserPassInfoWrapper;
import com.jalvavik.youcan.data.bean.report.UserStudyReportWrapper;
import com.jalvavik.youcan.data.bean.review.ReviewInfoWrapper;
import com.jalvavik.youcan.mine.view.entity.CoinsHistoryData;
import com.jalvavik.youcan.mine.view.entity.DiamondBuyData;
import com.jalvavik.youcan.mine.view.entity.DrawnPrizeInfo;
import com.jalvavik.youcan.mine.view.entity.LotteryWrapper;
import com.jalvavik.youcan.mine.view.entity.PaymentOrderSign;
import com.jalvavik.youcan.mine.view.entity.SignResultData;
import com.jalvavik.youcan.mine.view.entity.StudyReportDetail;
import com.jalvavik.youcan.mine.view.entity.TaskData;
import com.jalvavik.youcan.mine.view.entity.WrongBook;
import com.jalvavik.youcan.mine.view.entity.WrongWord;
import com.jalvavik.youcan.msg.entity.FriendInfo;
import com.jalvavik.youcan.pk.entity.ChallData;
import com.jalvavik.youcan.pk.entity.ChallengeWaitData;
import com.jalvavik.youcan.pk.entity.PKAgreeData;
import com.jalvavik.youcan.pk.entity.PKDataWrapper;
import com.jalvavik.youcan.pk.entity.PKRecord;
import com.jalvavik.youcan.pk.entity.RankData;
import com.jalvavik.youcan.pk.entity.ResultData;
import com.jalvavik.youcan.pk.entity.RewardItem;
import com.jalvavik.youcan.pk.entity.TotalRecord;
import com.jalvavik.youcan.pk.entity.UserChallReportData;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit builds the implementation through Retrofit.create. Every path here has no leading
 * slash, so each one is resolved against the base URL and its path. The returned beans are filled
 * by whatever converter the Retrofit instance registers. HttpResult is used where the caller only
 * needs a status.
 */
public interface YoucanService {

    // ***********************************************
    // ******************** 登录 ********************
    // **********************************************

    @FormUrlEncoded
    @POST("action/user/login/byPassword")
    Observable<Myself> login(@Field("username") String telephone,
                               @Field("password") String password,
                               @Field("deviceType") String deviceId);

    /**
     * Sends a single form field. The phone number travels under the key "username", so the server
     * sees "username=<phone>" and no other data.
     */
    @FormUrlEncoded
    @POST("action/user/reg/getCode")
    Observable<HttpResult> sendIdentifyingCode(@Field("username") String telephone);


    /**
     * The strings in the Field annotations set the wire format, not the parameter names. The
     * identifyingCode argument goes out as "telCode" and the telephone argument as "username".
     * Renaming a parameter is harmless, but editing an annotation string changes the request.
     */
    @FormUrlEncoded
    @POST("action/user/reg")
    Observable<HttpResult> register(@Field("username") String telephone,
                                    @Field("password") String password,
                                    @Field("telCode") String identifyingCode);


    // ***********************************************
    // ******************** 课程 ********************
    // **********************************************
    /**
     * 获取所有课程 包括 已购买的 和 未购买的
     *
     * @return 书籍信息
     */
    @GET("action/user/book/list")
    Observable<List<BookInfo>> getAllCourses();

    /**
     * 获取已购买的课程
     *
     * @return 书籍信息
     */
    @GET("action/user/book/locklist")
    Observable<List<BookInfo>> getMyCourses();

    /**
     * 获取课程信息详情
     */
    @FormUrlEncoded
    @POST("action/user/fetchone/book/info")
    Observable<BookInfo> getBookInfo(@Field("bookId") Long bookId);

    /**
     * 创建一个复习关
     */
    @FormUrlEncoded
    @POST("action/pass/review_pass/build")
    Observable<List<UserStudyWordInfo>> creatReviewPass(@FieldMap Map<String, String> params);

    /**
     * 单词复习
     */
    @FormUrlEncoded
    @POST("action/pass/review_pass/submit")
    Observable<HttpResult> commitReviewInfo(@Field("bookId") Long bookId,
                                            @Field("wordsInfo") String wordRelEntityList,
                                            @Field("scores") Long stamp);

    /**
     * 获取错词本的书籍选项
     */
    @GET("action/book/list/options/back")
    Observable<List<WrongBook>> getWrongListOption();

    /**
     * bookId is a primitive long here, so a value is always sent. getBookInfo takes a Long
     * instead, and Retrofit leaves out a Field whose value is null, so a null bookId there
     * produces a body with no bookId key at all.
     */
    @FormUrlEncoded
    @POST("action/user/wrong/list/back")
    Observable<List<WrongWord>> getWrongWordsList(@Field("bookId") long bookId);

    /**
     * 获取复习信息
     */
    @FormUrlEncoded
    @POST("action/user/review_pass/outall")
    Observable<ReviewInfoWrapper> getReviewInfo(@Field("bookId") long bookId);

    /**
     * 获取单词库里的信息，包括单词/音频/复习，获取复习时只需bookId即可
     */
    @FormUrlEncoded
    @POST("action/user/review_pass/outall")
    Observable<List<UserStudyWordInfo>> getReviewWordList(@Field("bookId") long bookId);

    /**
     * 根据书籍id 修改所使用的书籍id
     */
    @FormUrlEncoded
    @POST("action/user/chose/book/change")
    Observable<UserPassInfoWrapper> changeBook(@Field("bookId") long bookId);

    // ***********************************************
    // ******************** 关卡 ********************
    // **********************************************

    /**
     * 获取全部关卡
     *
     * @param param 书籍 id
     */
    @FormUrlEncoded
    @POST("action/pass/words/listAll")
    Observable<UserPassInfoWrapper> getPassDetailInfo(@Field("bookId") long param);

    /**
     * 提交配对关卡
     */
    @FormUrlEncoded
    @POST("action/pass/videoPair/submit")
    Observable<VideoPairUploadResult> commitVideoAndWordPairData(@FieldMap Map<String, String> params);

    /**
     * 提交单词关卡
     */
    @FormUrlEncoded
    @POST("action/pass/words_pass/submit")
    Observable<PassUploadResult> commitBreakthrough(@FieldMap Map<String, String> params);

    /**
     * 提交发音关卡
     */
    @FormUrlEncoded
    @POST("action/pass/sound/submit")
    Observable<PronounceUploadResult> commitPronounceData(@FieldMap Map<String, String> params);

    /**
     * 获取关卡视频信息
     */
    @FormUrlEncoded
    @POST("action/pass/video/get")
    Observable<VideoInfo> getVedioInfo(@Field("bookId") Long bookId,
                                       @Field("courseId") Long courseId,
                                       @Field("passId") Long passId);


    // ***********************************************
    // ******************** 其它 ********************
    // **********************************************

    /**
     * 刷新并获取个人信息
     */
    @GET("action/user/data/refresh")
    Observable<Myself> refreshHomeData();

    /**
     * 获取总战绩
     */
    @GET("action/user/meits/list/back")
    Observable<TotalRecord> getTotalRecord();
    // => GET action/user/meits/list/back


    @GET("action/user/contest/list/back")
    Observable<List<ChallData>> getChallengeList();

    /**
     * Posts the contest id as "contestId" and parses the reply into ChallengeWaitData. The
     * neighbouring contest calls use the same key, so one id value can drive this call, the
     * ranking and the sign-up.
     */
    @FormUrlEncoded
    @POST("action/user/contest/start/back")
    Observable<ChallengeWaitData> getTimeMove(@Field("contestId") long id);

    /**
     * Returns the contest's ranking as a list. An empty JSON array becomes an empty list rather
     * than an error, so callers should handle zero rows.
     */
    @FormUrlEncoded
    @POST("action/user/contest/ranking/back")
    Observable<List<ResultData>> getChallengeResult(@Field("contestId") long id);

    /**
     * Only the status matters, so the reply is an HttpResult. The contest id is sent the same way
     * as in the start and ranking calls.
     */
    @FormUrlEncoded
    @POST("action/user/contest/sign/back")
    Observable<HttpResult> signChallenge(@Field("contestId") long id);
    // => POST action/user/contest/sign/back

    /**
     * 上传挑战的结果
     */
    @FormUrlEncoded
    @POST("action/user/contest/submit/back")
    Observable<HttpResult> uploadChallengeInfo(@FieldMap Map<String, String> params);

    /**
     * 上传头像
     */
    @Multipart
    @POST("action/user/avator/upload/back")
    Observable<String> uploadMyHead(@Part MultipartBody.Part avatar);
    // => POST action/user/avator/upload/back

    /**
     * 修改信息
     */
    @FormUrlEncoded
    @POST("action/user/info/modify")
    Observable<HttpResult> modifyMyInfo(@FieldMap Map<String, String> params);
    // => POST action/user/info/modify

    /**
     * 签到
     */
    @GET("action/user/scores/sign")
    Observable<SignResultData> goSign();
    // => GET  action/user/scores/sign


    /**
     * 挑战结果页信息获取
     */
    @FormUrlEncoded
    @POST("action/user/contest/getResult")
    Observable<UserChallReportData> getChallengeReport(@Field("contestId") long id);
    // => POST  action/user/contest/getResult


    /**
     * 上传错误日志
     */
    @Multipart
    @POST("action/user/error/log/upload")
    Observable<HttpResult> uploadLog(@Part MultipartBody.Part log);
    // => POST  action/user/error/log/upload

    @GET("action/contracts/list/back")
    Observable<ContactInfo> getContactList();


    /**
     * Paging is done entirely by the caller. page and size are sent as decimal text, so page 2
     * with size 20 gives the body "page=2&size=20". Nothing here fixes whether pages count from 0
     * or from 1.
     */
    @FormUrlEncoded
    @POST("action/user/challenge/list/back")
    Observable<PKDataWrapper> getPkDataList(@Field("page") int page, @Field("size") int size);
    // => POST  action/user/challenge/list/back


    @GET("action/user/pk/grade")
    Observable<PKRecord> getPKRecord();
    // => GET  action/user/pk/grade

    /**
     * 发音挑战
     */
    @FormUrlEncoded
    @POST("action/user/challenge/submit")
    Observable<HttpResult> pkCommit(@FieldMap Map<String, String> params);

    /**
     * 发音挑战 同意
     */
    @FormUrlEncoded
    @POST("action/user/challenge/agree/back")
    Observable<PKAgreeData> pkAgree(@FieldMap Map<String, String> params);

    /**
     * 通过消息同意发音挑战
     */
    @FormUrlEncoded
    @POST("action/notice/report/agree/back")
    Observable<PKAgreeData> pkAgreeWithMsgId(@FieldMap Map<String, String> params);

    /**
     * 发音挑战 拒绝
     */
    @FormUrlEncoded
    @POST("action/user/challenge/cancel/back")
    Observable<HttpResult> pkDisagree(@FieldMap Map<String, String> params);

    /**
     * 通过消息拒绝发音挑战
     */
    @FormUrlEncoded
    @POST("action/notice/report/cancel/back")
    Observable<HttpResult> pkDisagreeWithMsgId(@FieldMap Map<String, String> params);

    /**
     * PK发音应战,只提交发音
     */
    @FormUrlEncoded
    @POST("action/user/challenge/sound/submit")
    Observable<HttpResult> pronunciationPKCommit(@FieldMap Map<String, String> params);

    /**
     * 立即开始在线发音挑战
     */
    @FormUrlEncoded
    @POST("action/user/challenge/online/scores")
    Observable<Long> startRightNowPk(@FieldMap Map<String, String> params);

    /**
     * 发音挑战响应对方的语音
     */
    @FormUrlEncoded
    @POST("action/user/challenge/scores")
    Observable<HttpResult> startStudyTimePk(@FieldMap Map<String, String> params);

    /**
     * 上传结果页音频文件
     */
    @Multipart
    @POST("action/user/sound/file/submit")
    Observable<HttpResult> pkFileUpload(@Part MultipartBody.Part file, @Part("pkId") RequestBody pkId,
                                        @Part("wordId") RequestBody wordId,
                                        @Part("isWord") RequestBody page);

    /**
     * 获取修改密码的验证码
     */
    @FormUrlEncoded
    @POST("action/user/passwdMod/getTelCode")
    Observable<HttpResult> getTelCode(@Field("username") String telephone);


    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("action/user/passcode/mod")
    Observable<HttpResult> modifyPassword(@Field("username") String telephone,
                                          @Field("password") String password,
                                          @Field("telCode") String identifyingCode);

    /**
     * 获取消息列表
     */
    @FormUrlEncoded
    @POST("action/notice/list/back")
    Observable<List<MessageData>> getMessageList(@Field("createTim") long createTim);


    /**
     * 读取完消息后,消息标记为读类型
     */
    @FormUrlEncoded
    @POST("action/notice/read/back")
    Observable<HttpResult> onReadMessage(@Field("msgIds") String messageIds);

    /**
     * 跳过拼写设置操作
     */
    @FormUrlEncoded
    @POST("action/user/info/skipSpell")
    Observable<HttpResult> saveLikeSetting(@Field("schId") Long schId,
                                           @Field("isSkipSpell") int isSkipSpell);

    /**
     * 保存学校WiFi设置
     */
    @FormUrlEncoded
    @POST("action/user/info/insertSchoolWifi")
    Observable<HttpResult> saveWifiSetting(@Field("wifiIds") String wifiIds,
                                           @Field("schId") Long schId,
                                           @Field("isOpenWifi") int isOpenWifi);

    /**
     * 选择课程
     */
    @FormUrlEncoded
    @POST("action/user/chose/book")
    Observable<UserPassInfoWrapper> changeChooseBook(@Field("bookId") long bookId);


    /**
     * 解锁该课程
     */
    @FormUrlEncoded
    @POST("action/user/chose/book/unlock")
    Observable<HttpResult> unlockBook(@Field("bookId") long bookId);

    /**
     * 获取课程学习报告
     */
    @FormUrlEncoded
    @POST("action/user/book/study/report")
    Observable<StudyReportDetail> getUserStudyReport(@Field("bookId") Long bookId, @Field("username") String username);

    /**
     * 获取全部学习报告
     */
    @GET("action/user/study/info")
    Observable<List<UserStudyReportWrapper>> getAllUserStudyReport();

    /**
     * 抽奖
     */
    @GET("action/user/prize/back")
    Observable<DrawnPrizeInfo> drawLottery();

    /**
     * 获取抽奖信息
     */
    @FormUrlEncoded
    @POST("action/user/prize/info/back")
    Observable<LotteryWrapper> getLotteryInfo(@Field("schId") Long bookId);

    /**
     * 提交意见反馈
     */
    @FormUrlEncoded
    @POST("action/suggest/add/back")
    Observable<HttpResult> feedback(@Field("suggest") String suggest, @Field("phone") String phone, @Field("name") String name);


    // *************************************************
    // ******************** 好友相关 ********************
    // *************************************************

    @FormUrlEncoded
    @POST("action/user/friend/ranking/back")
    Observable<List<RankData>> getRankingFriendList(@Field("type") int type);

    /**
     * A plain GET with no parameters. Only headers or a query added elsewhere in the Retrofit
     * setup can distinguish the user.
     */
    @GET("action/user/task/list/back")
    Observable<List<TaskData>> getTaskList();

    /**
     * Shares the RankData element type with getRankingFriendList and getRankingAllList, so one
     * list view can show any of the three. The int type is passed through unchanged as the "type"
     * field.
     */
    @FormUrlEncoded
    @POST("action/school/ranking/back")
    Observable<List<RankData>> getTeamRankList(@Field("type") int type);

    /**
     * Differs from the team and friend rankings only in its path. The same "type" field and the
     * same RankData list come back.
     */
    @FormUrlEncoded
    @POST("action/user/ranking/back")
    Observable<List<RankData>> getRankingAllList(@Field("type") int type);


    /**
     * The search text goes under "username", followed by page and size. With page 1 and size 10,
     * the body carries three keys: username, page=1 and size=10.
     */
    @FormUrlEncoded
    @POST("action/user/find/list/back")
    Observable<List<FriendInfo>> searchFriends(@Field("username") String telephone, @Field("page") int page, @Field("size") int size);

    /**
     * Hits review_pass/inall. getReviewInfo and getReviewWordList both post bookId to
     * review_pass/outall. All three take a primitive long bookId.
     */
    @FormUrlEncoded
    @POST("action/user/review_pass/inall")
    Observable<List<UserStudyWordInfo>> getInReviewPassWordsList(@Field("bookId") long bookId);

    /**
     * Looks up a single user by the "username" key and parses the reply into one FriendInfo, not a
     * list.
     */
    @FormUrlEncoded
    @POST("action/user/find/info/back")
    Observable<FriendInfo> getFriendDetail(@Field("username") String telephone);

    /**
     * The friend's account goes under "friAccount" and the group number under "group". This pair
     * of keys is repeated by the delete, modify, agree and disagree calls below.
     */
    @FormUrlEncoded
    @POST("action/friend/apply/back")
    Observable<HttpResult> addFriend(@Field("friAccount") String telephone,
                                     @Field("group") int groupId);

    /**
     * Uses the same friAccount and group keys as addFriend, so a caller can reuse the values it
     * used to add the friend.
     */
    @FormUrlEncoded
    @POST("action/friend/del/back")
    Observable<HttpResult> deleteFriend(@Field("friAccount") String telephone,
                                        @Field("group") int groupId);

    /**
     * Adds "remarkName" to the usual friAccount and group pair. A null remarkName would be left
     * out of the body by Retrofit, and a blank one would still be sent.
     */
    @FormUrlEncoded
    @POST("action/friend/modify/back")
    Observable<HttpResult> modifyFriendInfo(@Field("friAccount") String telephone,
                                            @Field("group") int groupId,
                                            @Field("remarkName") String remarkName);

    /**
     * Answers a friend request with the same two keys as addFriend; only the path differs from
     * addFriendDisagree.
     */
    @FormUrlEncoded
    @POST("action/friend/agree/back")
    Observable<HttpResult> addFriendAgree(@Field("friAccount") String telephone, @Field("group") int groupId);

    /**
     * The counterpart of addFriendAgree. The fields are identical, and only the endpoint decides
     * whether the request is declined.
     */
    @FormUrlEncoded
    @POST("action/friend/disAgree/back")
    Observable<HttpResult> addFriendDisagree(@Field("friAccount") String telephone,
                                             @Field("group") int groupId);

    /**
     * A GET without parameters that returns RewardItem entries for challenge rewards. An empty
     * array gives an empty list.
     */
    @GET("action/user/challenge/reward/custom/list")
    Observable<List<RewardItem>> getRewardList();


    /**
     * Lists the items offered for purchase. The id a caller later passes to getPaymentOrderSign is
     * a String, whatever type this list exposes it as.
     */
    @GET("action/coins/buy/list/back")
    Observable<List<DiamondBuyData>> getDiamondBuyList();


    /**
     * Consumption history, paged like getPkDataList. Both this call and getCoinGetHistoryList
     * return CoinsHistoryData, so one adapter can show either history.
     */
    @FormUrlEncoded
    @POST("action/user/coins/consume/list/back")
    Observable<List<CoinsHistoryData>> getCoinConsumeHistoryList(@Field("page") int page, @Field("size") int size);


    /**
     * Identical in shape to getCoinConsumeHistoryList; only the path selects the gains history
     * instead of consumption.
     */
    @FormUrlEncoded
    @POST("action/user/coins/gains/list/back")
    Observable<List<CoinsHistoryData>> getCoinGetHistoryList(@Field("page") int page, @Field("size") int size);


    /**
     * goodsId is sent under the key "id" together with "channelType". The returned
     * PaymentOrderSign is what the caller hands on to the payment step.
     */
    @FormUrlEncoded
    @POST("action/coins/buy/back")
    Observable<PaymentOrderSign> getPaymentOrderSign(@Field("id") String goodsId,
                                                     @Field("channelType") String channelType);

    /**
     * Reports an order back to the server by "orderNo". Despite the "get" in its name, it is a
     * form POST whose reply is only an HttpResult status.
     */
    @FormUrlEncoded
    @POST("action/coins/buy/notify/back")
    Observable<HttpResult> getOrderPayCallBack(@Field("orderNo") String orderNo);

    /**
     * Sends the scanned code as "QRCode", with capitals exactly as written, and gets back the
     * card's expiry information.
     */
    @FormUrlEncoded
    @POST("action/card/add")
    Observable<StudyCardExpireDayInfo> registerBookCommit(@Field("QRCode") String QRCode);

    /**
     * Posts the same "QRCode" key as registerBookCommit but to a different path, returning
     * RegisterScannerInfo. A caller can show the card details first and submit afterwards with the
     * same string.
     */
    @FormUrlEncoded
    @POST("action/card/selectCardValid")
    Observable<RegisterScannerInfo> getStudyCardDetailInfo(@Field("QRCode") String QRCode);

    /**
     * The current version goes out as the text "currVersion", and the int type goes out as
     * "typeId". VersionBean carries the server's answer.
     */
    @FormUrlEncoded
    @POST("action/version/get/back")
    Observable<VersionBean> getNewVersion(@Field("currVersion") String versionCode,
                                          @Field("typeId") int type);

    /**
     * The Url parameter replaces the base URL, so an absolute link is used exactly as given.
     * Streaming leaves the body unbuffered, so the caller must read the ResponseBody and close it.
     * The RANGE header uses HTTP range syntax: "bytes=1024-" resumes from byte 1024, and a null
     * value omits the header, which downloads the whole file.
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String range, @Url String url);
}
