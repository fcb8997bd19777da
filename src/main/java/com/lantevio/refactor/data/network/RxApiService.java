package com.lantevio.refactor.data.network;

import com.google.gson.internal.LinkedTreeMap;
import com.lantevio.refactor.data.model.bean.Arena;
import com.lantevio.refactor.data.model.bean.ArenaReportData;
import com.lantevio.refactor.data.model.bean.CommonPage;
import com.lantevio.refactor.data.model.bean.ExamWord;
import com.lantevio.refactor.data.model.bean.GrammarQuestion;
import com.lantevio.refactor.data.model.bean.MineWordPassReport;
import com.lantevio.refactor.data.model.bean.PKQuestion;
import com.lantevio.refactor.data.model.bean.PkBadgeCommit;
import com.lantevio.refactor.data.model.bean.PkRecord;
import com.lantevio.refactor.data.model.bean.PkUser;
import com.lantevio.refactor.data.model.bean.RankArenaUser;
import com.lantevio.refactor.data.model.bean.StudentStudyTime;
import com.lantevio.refactor.data.model.bean.StudyCardInfo;
import com.lantevio.refactor.data.model.bean.StudyChart;
import com.lantevio.refactor.data.model.bean.User;
import com.lantevio.refactor.data.model.bean.WordInWord;
import com.lantevio.refactor.data.model.bean.WordPass;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RxApiService {

    /**
     * 注册验证码
     *
     * @param phone
     */
    @GET("/yx/app/sendRegisterPhoneCode")
    Observable<ApiResult<Object>> sendRegisterPhoneCode(@Query("phone") String phone);

    /**
     * 注册
     *
     * @param studentPhone    手机号
     * @param studentPassword 学生密码
     * @param inputCode       注册码,验证码
     * @param studentName     学生名字
     */
    @FormUrlEncoded
    @POST("/yx/app/registerSaveStudent")
    Observable<ApiResult<Object>> register(
            @Field("studentPhone") String studentPhone,
            @Field("studentPassword") String studentPassword,
            @Field("inputCode") String inputCode,
            @Field("studentName") String studentName);

    /**
     * 忘记密码
     *
     * @param phone          手机号
     * @param forgetPassword 新密码
     * @param code           验证码
     */
    @FormUrlEncoded
    @POST("/yx/app/forgetPasswordUpdate")
    Observable<ApiResult<Object>> forgetPasswordUpdate(
            @Field("phone") String phone,
            @Field("forgetPassword") String forgetPassword,
            @Field("code") String code);

    /**
     * 忘记密码验证码
     *
     * @param phone 手机号
     * @return
     */
    @FormUrlEncoded
    @POST("/yx/app/forgetPasswordSendPhoneCode")
    Observable<ApiResult<Object>> forgetPasswordSendPhoneCode(@Field("phone") String phone);


    /**
     * 读卡，获取信息（ 老师点读卡获取学生信息，与获取老师点击当前卡对应单词信息）
     *
     * @param studentId 必须入参,学生或者老师id
     * @param cardErcode 必须入参,点读卡二维码
     * @return
     */
    @GET("/yx/app/cardErcode")
    Observable<ApiResult<StudyCardInfo>> getStudyCardDetailInfo(@Query("studentId") int studentId, @Query("cardErcode") String cardErcode);

    /**
     * 考试-进入
     *
     * @param schoolId
     * @param classId
     * @param studentId
     * @param examId
     * @param beginExamTime
     * @param endExamTime
     * @param textBookType
     * @return
     */
    @FormUrlEncoded
    @POST("/yx/app/comeInExamAndGetWordsOrPracticePass")
    Observable<ApiResult<List<ExamWord>>> comeInExam(
            @Field("schoolId") int schoolId,
            @Field("classId") int classId,
            @Field("studentId") int studentId,
            @Field("examId") Long examId,
            @Field("beginExamTime") Long beginExamTime,
            @Field("endExamTime") Long endExamTime,
            @Field("textBookType") int textBookType);

    /**
     * 考试-提交记录
     *
     * @param jsonParam
     * @param textBookType
     * @return
     */
    @FormUrlEncoded
    @POST("/yx/app/commitExamRecordUpdateStudent")
    Observable<ApiResult<Integer>> commitExamRecordUpdateStudent(
            @Field("jsonParam") String jsonParam,
            @Field("textBookType") int textBookType);


    /**
     * 查询可以参加的排位赛列表
     *
     * @param studentId
     * @param schoolId
     * @param isOnLine
     * @param isExper
     * @param pageNum
     * @param pageSize
     * @param textBookType
     * @return
     */
    @GET("/yx/app/queryArenaList")
    Observable<ApiResult<CommonPage<Arena>>> getChallengeList(
            @Query("studentId") int studentId,
            @Query("schoolId") int schoolId,
            @Query("isOnLine") int isOnLine,
            @Query("isExper") int isExper,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("textBookType") int textBookType
    );

    /**
     * 查询排位赛排名
     *
     * @param arenaId
     * @return
     */
    @GET("/yx/app/queryArenaStudentResultPerRank")
    Observable<ApiResult<List<RankArenaUser>>> queryArenaStudentResultPerRank(
            @Query("arenaId") int arenaId
    );

    /**
     * 排位赛进入，获取题目
     */
    @POST("/yx/app/comeInArenaSaveStudent")
    Observable<ApiResult<List<WordInWord>>> comeInWordArena(
            @Query("studentId") int studentId,
            @Query("schoolId") int schoolId,
            @Query("arenaId") int arenaId,
            @Query("beginArenaTime") long beginArenaTime,
            @Query("endArenaTime") long exitArenaTime,
            @Query("textBookType") int textBookType
    );

    /**
     * 语法排位赛进入，获取题目
     */
    @POST("/yx/app/comeInArenaSaveStudent")
    Observable<ApiResult<ArrayList<GrammarQuestion>>> comeInGrammarArena(
            @Query("studentId") int studentId,
            @Query("schoolId") int schoolId,
            @Query("arenaId") int arenaId,
            @Query("beginArenaTime") long beginArenaTime,
            @Query("endArenaTime") long exitArenaTime,
            @Query("textBookType") int textBookType
    );

    /**
     * 排位赛上传，提交战报
     *
     * @param jsonParam
     * @param textBookType
     * @return
     */
    @FormUrlEncoded
    @POST("/yx/app/commitArenaUpdateStudent")
    Observable<ApiResult<Integer>> challengeReport(
            @Field("jsonParam") String jsonParam,
            @Field("textBookType") int textBookType);

    /**
     * 查询排位赛报告
     *
     * @param studentId
     * @param textBookType
     * @return
     */
    @GET("/yx/app/arenaReportData")
    Observable<ApiResult<ArenaReportData>> arenaReportData(
            @Query("studentId") int studentId,
            @Query("textBookType") int textBookType);

    /**
     * 账号登入
     *
     * @param phone    手机号
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("/doLogin")
    Observable<ApiResult<User>> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * 添加学校地址WiFi
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/yx/app/addSchoolAddressWifi")
    Observable<ApiResult<Object>> addSchoolAddressWifi(
            @Field("schoolId") Long schoolId,
            @Field("addressId") Long addressId,
            @Field("wifiName") String wifiName,
            @Field("wifiSSID") String wifiSSID
    );

    /**
     * Both values go as decimal text in a form body. The int types mean a caller can never leave
     * either field out of the request.
     */
    @FormUrlEncoded
    @POST("/yx/app/updateSchoolIsEnableWifi")
    Observable<ApiResult<Object>> updateSchoolIsEnableWifi(@Field("schoolId") int schoolId, @Field("isEnableWifi") int isEnableWifi);

    /**
     * Takes the primitive long id of one school address WiFi entry, so the field is always
     * present; zero goes out as "0".
     */
    @FormUrlEncoded
    @POST("/yx/app/deleteSchoolAddressWifi")
    Observable<ApiResult<Object>> deleteSchoolAddressWifi(@Field("schoolAddressWifiId") long schoolAddressWifiId);

    /**
     * 情忘历 情忘历搜索出来的单词
     *
     * @param studentId    必须入参 学生id
     * @param classId      可选参数 班级id，默认传0
     * @param schoolId     可选参数 学校id，默认传0
     * @return
     */
    @GET("/yx/app/queryDefaultReviewWords")
    Observable<ApiResult<ArrayList<WordInWord>>> queryDefaultReviewWords(@Query("studentId") int studentId, @Query("schoolId") int schoolId, @Query("classId") int classId);


    /**
     * 情忘历 提交复习单词报告
     *
     * @param studentId         必须入参 学生id
     * @param jsonParam         必须入参 参数
     * @return
     */
    @FormUrlEncoded
    @POST("/yx/app/commitReviewWordReport")
    Observable<ApiResult<Object>> commitReviewWordReport(@Field("studentId") int studentId, @Field("jsonParam") String jsonParam);

    /**
     * 情忘历 默认扫除返回单个
     *
     * @param studentId     必须入参 学生id
     * @param roundNum      必须入参 轮次位置
     * @param jsonParam     必须入参 参数
     * @return
     */
    @FormUrlEncoded
    @POST("/yx/app/commitStudentDefaultReviewReport")
    Observable<ApiResult<Object>> commitStudentDefaultReviewReport(@Field("studentId") int studentId,@Field("roundNum") int roundNum,@Field("jsonParam") String jsonParam);


    /**
     * 情忘历 熟词扫除
     *
     * @param studentId               必须入参 学生id
     * @param correctDefaultReviewIds 必须入参 所对词的id
     * @param errorDefaultReviewIds   必须入参 所错词的id
     * @param beginTime               开始时间
     * @param useTime                 用时
     * @param accuracy                正确率
     * @return
     */
    @FormUrlEncoded
    @POST("/yx/app/commitStudentFamiliarReviewReport")
    Observable<ApiResult<Object>> commitStudentFamiliarReviewReport(@Field("studentId") int studentId,
                                                                    @Field("correctDefaultReviewIds") String correctDefaultReviewIds,
                                                                    @Field("errorDefaultReviewIds") String errorDefaultReviewIds,
                                                                    @Field("beginTime") String beginTime,
                                                                    @Field("useTime") long useTime,
                                                                    @Field("accuracy") double accuracy);

    /**
     * 情忘历 无限扫除
     *
     * @param studentId        必须入参 学生id
     * @param schoolId         学校id
     * @param beginTime        开始时间
     * @param useTime          用时
     * @param accuracy         正确率
     * @param wordIds          单词id
     * @return
     */
    @FormUrlEncoded
    @POST("/yx/app/commitEndlessReviewReport")
    Observable<ApiResult<Object>> commitEndlessReviewReport(@Field("studentId") int studentId,@Field("schoolId") int schoolId,@Field("beginTime") String beginTime,
                                                            @Field("useTime") long useTime,@Field("accuracy") double accuracy,@Field("wordIds") String wordIds);

    /**
     * 情忘历 获取所有无限多的数据
     *
     * @param studentId        必须入参 学生id
     * @return
     */
    @GET("/yx/app/queryEndlessReviewWords")
    Observable<ApiResult<ArrayList<WordInWord>>> queryEndlessReviewWords(@Query("studentId") int studentId);

    /**
     * 情忘历 根据遗忘度排行的熟词
     *
     * @param studentId        必须入参 学生id
     * @return
     */
    @GET("/yx/app/queryFamiliarReviewWords")
    Observable<ApiResult<ArrayList<WordInWord>>> queryFamiliarReviewWords(@Query("studentId") int studentId);

    /**
     * 在线，不限班级昨日排行排行榜
     *
     * @param schoolId
     * @param studentId
     * @return
     */
    @GET("/yx/app/queryAllRankYesterday")
    Observable<ApiResult<List<StudentStudyTime>>> queryAllRankYesterday(
            @Query("schoolId") int schoolId,
            @Query("studentId") int studentId,
            @Query("isOnLine") int isOnLine
    );

    /**
     * 在线，不限班级近7天学习时间排行榜,接收的javabean和以上一样
     *
     * @param schoolId
     * @param studentId
     * @return
     */
    @GET("/yx/app/queryAllRankNearly7Days")
    Observable<ApiResult<List<StudentStudyTime>>> queryAllRankNearly7Days(
            @Query("schoolId") int schoolId,
            @Query("studentId") int studentId,
            @Query("isOnLine") int isOnLine
    );

    /**
     * 在线，不限班级闯关排行榜,接收的javabean和以上一样
     *
     * @param schoolId
     * @param studentId
     * @return
     */
    @GET("/yx/app/queryAllRankCoins")
    Observable<ApiResult<List<StudentStudyTime>>> queryAllRankCoins(
            @Query("schoolId") int schoolId,
            @Query("studentId") int studentId,
            @Query("isOnLine") int isOnLine
    );


    /**
     * 好友昨日排行
     *
     * @param schoolId
     * @param studentId
     * @param classId
     * @param isOnLine
     * @return
     */
    @GET("/yx/app/queryFriendRankYesterday")
    Observable<ApiResult<List<StudentStudyTime>>> queryFriendRankYesterday(
            @Query("schoolId") int schoolId,
            @Query("studentId") int studentId,
            @Query("classId") int classId,
            @Query("isOnLine") int isOnLine
    );

    /**
     * 好友当日排行
     *
     * @param schoolId
     * @param studentId
     * @param classId
     * @param isOnLine
     * @return
     */
    @GET("/yx/app/queryFriendRankToday")
    Observable<ApiResult<List<StudentStudyTime>>> queryFriendRankToday(
            @Query("schoolId") int schoolId,
            @Query("studentId") int studentId,
            @Query("classId") int classId,
            @Query("isOnLine") int isOnLine
    );

    /**
     * 好友学币排行
     *
     * @param schoolId
     * @param studentId
     * @param classId
     * @param isOnLine
     * @return
     */
    @GET("/yx/app/queryFriendRankCoins")
    Observable<ApiResult<List<StudentStudyTime>>> queryFriendRankCoins(
            @Query("schoolId") int schoolId,
            @Query("studentId") int studentId,
            @Query("classId") int classId,
            @Query("isOnLine") int isOnLine
    );

    /**
     * 查询PK记录
     *
     * @param studentId
     * @return
     */
    @GET("/yx/app/queryStudentPKRecord")
    Observable<ApiOResult<CommonPage<PkRecord>, LinkedTreeMap>> queryStudentPKRecord(
            @Query("studentId") int studentId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 查询语法PK记录
     *
     * @param studentId
     * @return
     */
    @GET("/yx/app/queryStudentGrammarPKRecord")
    Observable<ApiOResult<CommonPage<PkRecord>, LinkedTreeMap>> queryStudentGrammarPKRecord(
            @Query("studentId") int studentId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 学生Pk使用发送到好友消息
     *
     * @param toStudentId
     * @param toStudentPhone
     * @param studentId
     * @param studentName
     * @param headPhoto
     * @param studentPhone
     * @param fromStudentJson
     * @return
     */
    @GET("/yx/app/sendFriendPKMessage")
    Observable<ApiResult<String>> sendToFriendNotification(
            @Query("toStudentId") int toStudentId,
            @Query("toStudentPhone") String toStudentPhone,
            @Query("studentId") int studentId,
            @Query("studentName") String studentName,
            @Query("headPhoto") String headPhoto,
            @Query("studentPhone") String studentPhone,
            @Query("fromStudentJson") String fromStudentJson
    );

    /**
     * 给好友发送消息
     *
     * @param studentId
     * @param message
     * @return
     */
    @FormUrlEncoded
    @POST("/yx/app/sendMessage")
    Observable<ApiResult<String>> sendFriendMessage(@Field("studentId") int studentId, @Field("message") String message);

    /**
     * 学习卡绑定学生
     *
     * @param studyCardId
     * @param studentId
     * @param schoolId
     * @param isTeacher
     * @param textBookId
     * @param textBookType
     * @param classId
     * @return
     */
    @FormUrlEncoded
    @POST("/yx/app/studyCardBindStudent")
    Observable<ApiResult<Object>> registerBookCommit(
            @Field("studyCardId") int studyCardId,
            @Field("studentId") int studentId,
            @Field("schoolId") int schoolId,
            @Field("isTeacher") int isTeacher,
            @Field("textBookId") Long textBookId,
            @Field("textBookType") int textBookType,
            @Field("classId") int classId);

    /**
     * 查询学生APP报告
     *
     * @param studentId
     * @param currentTextBookId
     * @return
     */
    @GET("/yx/app/queryStudentAPPReport")
    Observable<ApiResult<MineWordPassReport>> queryStudentAPPReport(
            @Query("studentId") int studentId,
            @Query("currentTextBookId") long currentTextBookId);

    /**
     * 查询课本所有关卡
     *
     * @param studentId 必传参数
     * @param textBookId    必传参数
     * @return ApiResult<List<WordPass>>
     */
    @GET("/yx/app/queryTextBookAllCourseLevel")
    Observable<ApiResult<List<WordPass>>> getWordPassList(@Query("studentId") int studentId, @Query("textBookId") Long textBookId);

    /**
     * 随机PK
     * @param studentId 用户ID
     * @return ApiResult<ArrayList<PKQuestion>>
     */
    @GET("/yx/app/getStudentRandomPkWords")
    Observable<ApiResult<ArrayList<PKQuestion>>> getRandomPkQuestion(@Query("studentId") int studentId);

    /**
     * 语法随机PK
     * @param studentId 用户ID
     * @return ApiResult<ArrayList<GrammarQuestion>>
     */
    @GET("/yx/app/getStudentGrammarRandomPkPracticePass")
    Observable<ApiResult<ArrayList<GrammarQuestion>>> getStudentGrammarRandomPkPracticePass(@Query("studentId") int studentId);

    /**
     * @param studentId  用户ID
     * @param textBookId 课本ID
     * @return ApiResult<ArrayList<PKQuestion>>
     */
    @GET("/yx/app/getStudentFriendPkWords")
    Observable<ApiResult<ArrayList<PKQuestion>>> getFriendPkQuestion(@Query("studentId") int studentId, @Query("textBookId") long textBookId);

    /**
     * 语法好友PK
     * @param fromStudentId 用户ID
     * @param textBookId 课本ID
     * @return ApiResult<ArrayList<GrammarQuestion>>
     */
    @GET("/yx/app/getStudentGrammarFriendPkPracticeList")
    Observable<ApiResult<ArrayList<GrammarQuestion>>> getFriendPkQuestionGrammar(@Query("fromStudentId") int fromStudentId, @Query("textBookId") long textBookId);

    /**
     * 提交好友Pk战报
     *
     * @param jsonPram
     * @return
     */
    @FormUrlEncoded
    @POST("/yx/app/commitStudentFriendPKReport")
    Observable<ApiResult<PkBadgeCommit>> commitStudentFriendPKReport(@Field("jsonParam") String jsonPram);

    /**
     * 语法好友Pk
     *
     * @param jsonPram
     * @return
     */
    @FormUrlEncoded
    @POST("/yx/app/commitStudentGrammarFriendPKReport")
    Observable<ApiResult<PkBadgeCommit>> commitStudentGrammarFriendPKReport(@Field("jsonParam") String jsonPram);

    /**
     * 提交随机Pk战报
     *
     * @param jsonParam
     * @return
     */
    @FormUrlEncoded
    @POST("/yx/app/commitStudentRandomPKReport")
    Observable<ApiResult<PkBadgeCommit>> commitStudentRandomPKReport(@Field("jsonParam") String jsonParam);

    /**
     * 提交语法随机PK战报
     * @param jsonPram
     * @return ApiResult<PkBadgeCommit>
     */
    @FormUrlEncoded
    @POST("/yx/app/commitStudentGrammarRandomPKReport")
    Observable<ApiResult<PkBadgeCommit>> commitStudentGrammarRandomPKReport(@Field("jsonParam") String jsonPram);

    /**
     * 获取机器人信息
     *
     * @return
     */
    @GET("/yx/app/getRobot")
    Observable<ApiResult<PkUser>> getRandomPkRobot();

    /**
     * 按月查询学习图表数据
     */
    @GET("/yx/app/yearMonthDay")
    Observable<ApiResult<ArrayList<StudyChart>>> yearMonthDay(@Query("studentId") int studentId, @Query("yearMonth") String yearMonth);


    /**
     * 闯关学习数据上传
     * @param studentId 必传
     * @param jsonPram 上传的数据
     * @return
     */
    @FormUrlEncoded
    @POST("/yx/app/commitPassLevelReport")
    Observable<ApiOResult<Integer, Integer>> commitStudentStudyReport(@Field("studentId") int studentId, @Field("jsonParam") String jsonPram);

    /**
     * 查询排位赛练习记录
     * @param studentId
     * @param arenaId
     * @return
     */
    @GET("/yx/app/queryArenaPracticePassRecord")
    Observable<ApiResult<ArrayList<GrammarQuestion>>> queryArenaPracticePassRecord(@Query("studentId") int studentId,@Query("arenaId") int arenaId);
}
