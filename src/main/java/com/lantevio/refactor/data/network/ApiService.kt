/*
 * Declares the Retrofit contract for the learning app's server, with one suspend function per HTTP
 * endpoint, so each call must run inside a coroutine and returns an ApiResponse wrapping a typed
 * payload. Form-encoded POSTs send @Field values, GETs send @Query values, and the head-photo
 * upload sends a multipart file part plus a RequestBody student id. Retrofit omits @Query
 * arguments passed as null, such as the optional companion ids or reviewTextBookId. Some paths are
 * declared twice with different payload types, for example queryExamRecordInfo giving
 * ExamWordResult or ExamGrammarResult, so callers choose the method whose type matches the
 * requested textBookType.
 */
package com.lantevio.refactor.data.network

import com.lantevio.refactor.data.model.ApiResponse
import com.lantevio.refactor.data.model.bean.AppVersion
import com.lantevio.refactor.data.model.bean.BadgeListData
import com.lantevio.refactor.data.model.bean.ClockIn
import com.lantevio.refactor.data.model.bean.Coins
import com.lantevio.refactor.data.model.bean.CommonPage
import com.lantevio.refactor.data.model.bean.Contact
import com.lantevio.refactor.data.model.bean.ContactUser
import com.lantevio.refactor.data.model.bean.DayQuestion
import com.lantevio.refactor.data.model.bean.ExamGrammarResult
import com.lantevio.refactor.data.model.bean.ExamList
import com.lantevio.refactor.data.model.bean.ExamWordResult
import com.lantevio.refactor.data.model.bean.FriendPkContact
import com.lantevio.refactor.data.model.bean.GrammarCourseData
import com.lantevio.refactor.data.model.bean.GrammarListData
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import com.lantevio.refactor.data.model.bean.HomeBannerData
import com.lantevio.refactor.data.model.bean.HomeInformationData
import com.lantevio.refactor.data.model.bean.HomeStudentWordItem
import com.lantevio.refactor.data.model.bean.Msg
import com.lantevio.refactor.data.model.bean.PKQuestion
import com.lantevio.refactor.data.model.bean.SpellingAppReport
import com.lantevio.refactor.data.model.bean.SpellingPass
import com.lantevio.refactor.data.model.bean.SpellingSubject
import com.lantevio.refactor.data.model.bean.StudentIndex
import com.lantevio.refactor.data.model.bean.StudyCardInfo
import com.lantevio.refactor.data.model.bean.StudyChart
import com.lantevio.refactor.data.model.bean.TextBook
import com.lantevio.refactor.data.model.bean.User
import com.lantevio.refactor.data.model.bean.WordInWord
import com.lantevio.refactor.data.model.bean.WordReviewData
import com.lantevio.refactor.data.model.request.GrammarReport

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

//接口
interface ApiService {
    companion object {

        //正式服地址
        const val HTTP_SERVER = "https://server.example"
        //正式服请求地址
        const val HTTP_SERVER_URL = "$HTTP_SERVER:9990"
        //正式服oss服务器地址
        const val OSS_SERVER_URL = "https://oss.example/"
        //正式服 websocket
        const val WEB_SOCKET_SERVER_URL = "ws://server.example:9990/yx/app/connectWebSocket/"

    }

    //-------------------------------------------用户接口-------------------------------------------

    //登录
    @FormUrlEncoded
    @POST("/doLogin")
    suspend fun login(@Field("phone") phone: String, @Field("password") pwd: String): ApiResponse<User>

    //注册
    @FormUrlEncoded
    @POST("/yx/registerSaveStudent")
    suspend fun register(@Field("studentPhone")studentPhone:String, //学生手机号
                 @Field("studentPassword")studentPassword:String, //学生手机号密码
                 @Field("inputCode")inputCode:String, //验证码
                 @Field("studentName")studentName:String//学生名字
    ):ApiResponse<Any?>

    //注册获取验证码
    @FormUrlEncoded
    @POST("/yx/sendRegisterPhoneCode")
    suspend fun sendRegisterPhoneCode(@Field("phone")phone:String):ApiResponse<Any?>




    //-------------------------------------------学生主页接口-------------------------------------------

    //学生首页banner
    @GET("/yx/app/queryStudentHomeTextBookData")
    suspend fun queryStudentHomeTextBookData(
        @Query("studentId")studentId:Int,
        @Query("textBookId")textBookId:Long,//语法id,单词id,听力id
        @Query("textBookType")textBookType:Int //教材类型,0单词,1语法,2听力
    ): ApiResponse<HomeBannerData>

    //学生首页信息3个
    @FormUrlEncoded
    @POST("/yx/app/queryStudentHomeThreeData")
    suspend fun queryStudentHomeThreeData(
        @Field("studentId")studentId:Int,
        @Field("isMy")isMy:Long//是否我的
    ): ApiResponse<HomeInformationData>

    //查询隔日进度显示的学习单词数
    @GET("/yx/app/queryStudentWordHomeData")
    @Deprecated("")
    suspend fun queryStudentWordHomeData(
        @Query("studentId")studentId:Int,//学生id
        @Query("textBookId")textBookId:Long//教材id
    ): ApiResponse<HomeStudentWordItem>




    //-------------------------------------------考试接口-------------------------------------------

    //考试列表
    @GET("/yx/app/queryExamList")
    suspend fun queryExamList(
        @Query("studentId")studentId:Int,
        @Query("classId")classId:Int,
        @Query("pageNum")pageNum:Int,
        @Query("pageSize")pageSize:Int,
        @Query("textBookType")textBookType:Int//教材类型,0单词,1语法,2听力
    ): ApiResponse<CommonPage<ExamList>>

    //进入考试,获取考试题目
    @FormUrlEncoded
    @POST("/yx/app/comeInExamAndGetWordsOrPracticePass")
    suspend fun comeInExam(
        @Field("schoolId")schoolId:Int,//学校id
        @Field("classId")classId:Int,//班级id
        @Field("studentId")studentId:Int,//学生id
        @Field("examId")examId:Long,//考试id
        @Field("beginExamTime")beginExamTime:Long,//进入考试时间戳
        @Field("endExamTime")endExamTime:Long,//退出考试时间戳
        @Field("textBookType")textbookType:Int //教材类型,0单词,1语法,2听力
    ):ApiResponse<ArrayList<GrammarQuestion>>

    //单词考试结果
    @GET("/yx/app/queryExamRecordInfo")
    suspend fun queryWordExamRecordInfo(
        @Query("studentId")studentId:Int,//学生id
        @Query("examId")examId:Long,//考试id
        @Query("beginExamTime")beginExamTime:Long,//进入考试时间戳
        @Query("endExamTime")endExamTime:Long,//退出考试时间戳
        @Query("textBookType")textBookType:Int //教材类型,0单词,1语法,2听力
    ):ApiResponse<ExamWordResult>

    //语法考试结果
    @GET("/yx/app/queryExamRecordInfo")
    suspend fun queryGrammarExamRecordInfo(
        @Query("studentId")studentId:Int,//学生id
        @Query("examId")examId:Long,//考试id
        @Query("beginExamTime")beginExamTime:Long,//进入考试时间戳
        @Query("endExamTime")endExamTime:Long,//退出考试时间戳
        @Query("textBookType")textBookType:Int //教材类型,0单词,1语法,2听力
    ):ApiResponse<ExamGrammarResult>




    //-------------------------------------------金币-------------------------------------------

    //金币记录
    @GET("/yx/app/queryStudentCoins")
    suspend fun getCoins(
        @Query("studentId")studentId:Int,
        @Query("pageSize")pageSize:Int,
        @Query("pageNum")pageNum:Int
    ): ApiResponse<Coins>




    //-------------------------------------------修改个人信息-------------------------------------------

    //修改名称
    @FormUrlEncoded
    @POST("/yx/app/updateStudentInfo")
    suspend fun alterName(
        @Field("studentId")studentId:Int,
        @Field("studentName")studentName:String//名称
    ):ApiResponse<Any?>

    //修改密码
    @FormUrlEncoded
    @POST("/yx/app/udpateStudentPassword")
    suspend fun alterPassword(
        @Field("studentId")studentId:Int,
        @Field("oldPassword")oldPassword:String,//旧密码
        @Field("newPassword")newPassword:String//新密码
    ):ApiResponse<Any?>

    //上传头像
    @Multipart
    @POST(" /yx/app/updateStudentHeadPhoto")
    suspend fun uploadMyHead(
        @Part file:MultipartBody.Part,
        @Part("studentId")studentId:RequestBody
    ): ApiResponse<Any?>




    //-------------------------------------------系统公告-------------------------------------------

    //系统公告
    @GET("/yx/app/queryStudentMessage")
    suspend fun sendMessage(
        @Query("studentId")studentId:Int,
        @Query("schoolId")schoolId:Int,
        @Query("classId")classId:Int,
        @Query("pageSize")pageSize:Int,
        @Query("pageNum")pageNum:Int
    ): ApiResponse<Msg>




    //-------------------------------------------好友和搭档-------------------------------------------

    //好友和搭档列表
    @GET("/yx/app/queryMyFriendAndCompanion")
    suspend fun getContact(
        @Query("classId")classId:Int,
        @Query("schoolId")schoolId:Int,
        @Query("studentId")studentId:Int
    ): ApiResponse<Contact>

    //搭档的学生
    @GET("/yx/app/queryCompanionStudent")
    suspend fun getCompanionStudent(
        @Query("companionId")companionId:Int,
        @Query("companionStudentId1")companionStudentId1:Int?,
        @Query("companionStudentId2")companionStudentId2:Int?
    ): ApiResponse<List<ContactUser>>

    //搭档的学生(用户信息)
    @GET("/yx/app/queryCompanionStudent")
    suspend fun getCompanionStudentMine(
        @Query("companionId")companionId:Int,
        @Query("companionStudentId1")companionStudentId1:Int?,
        @Query("companionStudentId2")companionStudentId2:Int?
    ): ApiResponse<List<User>>




    //-------------------------------------------添加好友和搭档-------------------------------------------

    //查找好友
    @GET("/yx/app/queryFriendByPhone")
    suspend fun queryFriend(
        @Query("phone")phone:String,//手机号
        @Query("isOnLine")isOnLine:Int//是否在线,0线上,1线下
    ):ApiResponse<List<ContactUser>>

    //添加好友申请
    @FormUrlEncoded
    @POST("/yx/app/applyFriend")
    suspend fun sendFriend(
        @Field("studentId")studentId:Int,
        @Field("studentName")studentName:String,
        @Field("studentPhone")studentPhone:String,
        @Field("classId")classId:Int,//班级id
        @Field("toClassId")toClassId:Int,//申请好友的班级id
        @Field("toStudentId")toStudentId:Int,//申请好友的学生id
        @Field("toStudentPhone")toStudentPhone:String//申请好友的手机号
    ):ApiResponse<Any?>

    //查找搭档学生
    @GET("/yx/app/queryCompanionByPhone")
    suspend fun queryCompanionByPhone(
        @Query("phone")phone:String//手机号
    ):ApiResponse<ContactUser>

    //添加搭档申请
    @FormUrlEncoded
    @POST("/yx/app/applyCompanion")
    suspend fun sendCompanion(
        @Field("studentId")studentId:Int,
        @Field("studentName")studentName:String,
        @Field("studentPhone")studentPhone:String,
        @Field("companionId")toStudentId:Int,//申请搭档的学生id
        @Field("companionPhone")toStudentPhone:String//申请搭档的手机号
    ):ApiResponse<Any?>

    //申请加好友,接受,拒绝
    @FormUrlEncoded
    @POST("/yx/app/updateStudentFriendMessageStatus")
    suspend fun updateStudentFriendMessageStatus(
        @Field("fromStudentId")fromStudentId:Int, //申请人
        @Field("friendId")myId:Int, //自己id
        @Field("fromStudentPhone")fromStudentPhone:String,   //申请人手机号
        @Field("statusType")statusType:Int // 消息处理 0 接受,1拒绝
    ):ApiResponse<Any?>

    //申请搭档,接受,拒绝
    @FormUrlEncoded
    @POST("/yx/app/updateCompanionStatus")
    suspend fun updateCompanionStatus(
        @Field("studentId")studentId:Int, //申请人
        @Field("studentPhone")studentPhone:String, //申请人手机号
        @Field("companionId")myCompanionId:Int, //自己id
        @Field("isTeacher")myIsTeacher:Int, //自己是否是老师,0老师,1非老师
        @Field("statusType")statusType:Int // 消息处理 0 接受,1拒绝
    ):ApiResponse<Any?>





    //-------------------------------------------闯关-------------------------------------------

    //词库闯关列表
    @GET("/yx/app/queryTextBookByStudent")
    suspend fun myTextBookOffLine(
        @Query("studentId") studentId:Int,
        @Query("isTeacher") userRole:Int?,
        @Query("isOnLine") isOnLine:Int,
        @Query("textBookType") textBookType:Int //教材类型,0单词,1语法,2听力
    ):ApiResponse<ArrayList<TextBook>>

    //默认复习词
    @GET("/yx/app/queryDefaultReviewWords")
    suspend fun queryDefaultReviewWords(
        @Query("studentId")studentId:Int,//学生id
        @Query("schoolId")schoolId:Int,//学校id
        @Query("classId")classId:Int//班级id
    ): ApiResponse<ArrayList<WordInWord>>

    //闯关
    @GET("/yx/app/queryTextBookByStudent")
    suspend fun myTextBookOnLine(
        @Query("studentId") studentId:Int,
        @Query("isTeacher") userRole:Int?,
        @Query("isOnLine") isOnLine:Int,
        @Query("textBookType") textBookType:Int //教材类型,0单词,1语法,2听力
    ):ApiResponse<ArrayList<StudyCardInfo>>

    //每日十题
    @GET("/yx/app/queryDayQuestionStore")
    suspend fun queryDayQuestionStore(): ApiResponse<DayQuestion>

    //单词排位每日模式,1分钟答题闯关,错题can复习
    @FormUrlEncoded
    @POST("/yx/app/commitArenaUpdateStudent")
    suspend fun challengeReport(
        @Field("jsonParam")jsonParam:String, //做题答案json字符串
        @Field("textBookType")textBookType:Int //教材类型,0单词,1语法,2听力
    ):ApiResponse<Int>

    //变更课本
    @FormUrlEncoded
    @POST("/yx/app/changeTextBook")
    suspend fun changeTextBook(
        @Field("studentId")studentId:Int,//学生id
        @Field("textBookId")textBookId:Long,//教材id
        @Field("textBookType")textBookType:Int//教材类型,0单词,1语法,2听力
    ):ApiResponse<Any?>




    //-------------------------------------------拼写接口-------------------------------------------

    //查询拼写等级列表
    @GET("/yx/app/querySpellingLevelList")
    suspend fun querySpellingLevelList(
        @Query("textBookId")textBookId:Long,
        @Query("studentId")studentId:Int,
        @Query("pageNum")pageNum:Int,
        @Query("pageSize")pageSize:Int
    ):ApiResponse<CommonPage<SpellingPass>>

    //查询该等级测试题和做题报告
    @GET("/yx/app/querySpellingLevelSubjectList")
    suspend fun querySpellingLevelSubjectList(
        @Query("textBookId")textBookId:Long,
        @Query("levelId")levelId:Int
    ):ApiResponse<ArrayList<SpellingSubject>>

    //一局拼写测试
    @FormUrlEncoded
    @POST("/yx/app/commitSpellingReport")
    suspend fun commitSpellingReport(
        @Field("studentId")studentId:Int,//学生id
        @Field("jsonParam")jsonParam:String//做题json字符串
    ): ApiResponse<Any?>

    //拼写报告
    @GET("/yx/app/queryStudentSpellingReport")
    suspend fun queryStudentSpellingReport(
        @Query("studentId")studentId:Int,//学生id
        @Query("textBookId")textBookId:Long//单词本id
    ):ApiResponse<SpellingAppReport>




    //-------------------------------------------语法-------------------------------------------

    //语法列表
    @GET("/yx/app/queryGrammarCourseList")
    suspend fun queryGrammarCourseList(
        @Query("studentId")studentId:Int, //学生id
        @Query("textBookId")textBookId:Long//教材id
    ): ApiResponse<ArrayList<GrammarListData>>


    //查询该等级、章节、单元课程课程视频和练习题
    @GET("/yx/app/queryGrammarCourseLevelAndReport")
    suspend fun queryGrammarCourseLevelAndReport(
        @Query("studentId")studentId:Int, //学生id
        @Query("textBookId")textBookId:Long,//教材id
        @Query("courseCode")courseCode:Int//课程code
    ): ApiResponse<ArrayList<GrammarCourseData>>

    //语法考好列表
    @GET("/yx/app/queryGrammarCourseLevelPracticePassList")
    suspend fun queryGrammarCourseLevelPracticePassList(
        @Query("textBookId")textBookId:Long, //课本ID
        @Query("courseCode")courseCode:String, //课程code
        @Query("levelCode")levelCode:String //等级code
    ):ApiResponse<ArrayList<GrammarQuestion>>

    //语法视频-->练习题
    @GET("/yx/app/queryGrammarCourseLevelPractices")
    suspend fun queryGrammarCourseLevelPractices(
        @Query("textBookId")textBookId:Long,//语法id
        @Query("courseCode")courseCode:String,//章
        @Query("levelCode")levelCode:String//级
    ):ApiResponse<ArrayList<GrammarQuestion>>

    //语法对战题目
    @GET("/yx/app/getStudentRandomPkWords")
    suspend fun getRandomPkQuestion(
        @Query("studentId")studentId:Int
    ): ApiResponse<ArrayList<PKQuestion>>

    //语法复习题
    @GET("/yx/app/queryGrammarReviewData")
    suspend fun queryGrammarReviewData(
        @Query("studentId")studentId:Int,//学生id
        @Query("textBookId")textBookId:Long//教材id
    ): ApiResponse<ArrayList<GrammarQuestion>>

    //语法复习题提交
    @FormUrlEncoded
    @POST("/yx/app/commitGrammarReviewReport")
    suspend fun commitGrammarReviewReport(
        @Field("studentId")studentId:Int, //学生id
        @Field("textBookId")textBookId:Long, //教材id
        @Field("useTime")useTime:Long, //做题总时间
        @Field("coins")coins:Int, //金币
        @Field("correctCount")correctCount:Int, //正确题数
        @Field("errorCount")errorCount:Int, //错误题数
        @Field("correctIds")correctIds:String, //回答正确单词id列表
        @Field("errorIds")errorIds:String, //回答错误单词id列表
        @Field("accuracy")accuracy:Double //正确率
    ):ApiResponse<Any?>

    //提交语法视频考好
    @FormUrlEncoded
    @POST("/yx/app/commitGrammarVideoAndPracticePassReport")
    suspend fun commitGrammarVideoAndPracticePassReport(
        @Field("studentId")studentId:Int, //学生id
        @Field("textBookId")textBookId:Long, //课本id
        @Field("courseId")courseId:Long, //课程id
        @Field("courseLevelId")courseLevelId:Long, //小单元id
        @Field("jewelNum")jewelNum:Int, //随机出现宝石个数
        @Field("jewelDifferenceNum")jewelDifferenceNum:Int, //扼杀宝石个数
        @Field("coins")coins:Int, //获得金币数
        @Field("passBeginTime")passBeginTime:String, //通关开始时间
        @Field("passUseTime")passUseTime:Long, //通关耗时
        @Field("practiceErrorCount")practiceErrorCount:Int, //类型2 错误
        @Field("practiceCorrectCount")practiceCorrectCount:Int, //类型2 正确
        @Field("accuracy")accuracy:Double, //正确率
        @Field("correctPracticeIds")correctPracticeIds:String, //类型2 回答正确单词id列表
        @Field("errorPracticeIds")errorPracticeIds:String, //类型2 回答错误单词id列表
        @Field("noDonePracticeIds")noDonePracticeIds:String, //类型2 没做单词id列表

        @Field("isPass")isPass:Int, //是否通关,0通关,1未通关
        @Field("videoUseTime")videoUseTime:Long, //视频看的时间
        @Field("videoTime")videoTime:Long, //视频总时间
        @Field("courseLevelCode")courseLevelCode:String, //课程编号
        @Field("lastCourseLevelIsPass")lastCourseLevelIsPass:Int//上一个已通关,0通关,1未通关
    ):ApiResponse<Any?>

    //语法统计报告
    @GET("/yx/app/queryStudentGrammarReport")
    suspend fun queryStudentGrammarReport(
        @Query("studentId")studentId:Int,//学生id
        @Query("textBookId")textBookId:Long//教材id
    ):ApiResponse<GrammarReport>




    //-------------------------------------------语法好友对战-------------------------------------------

    //语法对战查询好友
    @GET("/yx/app/queryStudentGrammarPKFriend")
    suspend fun queryStudentGrammarPKFriend(
        @Query("studentId")studentId:Int,
        @Query("classId")classId:Int,
        @Query("onLine")onLine:Int,//是否在线,0线下,1线上
        @Query("textBookId")textBookId:Long//教材id
    ):ApiResponse<FriendPkContact>

    //语法对战链接
    @GET("/yx/app/queryStudentPKFriend")
    suspend fun getFriendPKStudent(
        @Query("studentId")studentId:Int,
        @Query("classId")classId:Int,
        @Query("onLine")onLine:Int,//是否在线,0线下
        @Query("textBookId")textBookId:Long//教材id
    ): ApiResponse<FriendPkContact>

    //语法对战好友通知提示
    @GET("/yx/app/sendFriendPKMessage")
    suspend fun sendToFriendNotification(
        @Query("toStudentId")toStudentId:Int,
        @Query("toStudentPhone")toStudentPhone:String,
        @Query("studentId")studentId:Int,
        @Query("studentName")studentName:String,
        @Query("headPhoto")headPhoto:String,
        @Query("studentPhone")studentPhone:String,
        @Query("fromStudentJson")fromStudentJson:String // 发起者json 字符串
    ):ApiResponse<Any?>

    //语法对战好友通知提示,接受,拒绝
    @FormUrlEncoded
    @POST("/yx/app/updateFriendPKMessageStatus")
    suspend fun updateFriendPKMessageStatus(
        @Field("id")id:String,//id
        @Field("toStudentId")toStudentId:Int, //自己的id
        @Field("statusType")statusType:Int // 消息处理 0 接受,1拒绝
    ): ApiResponse<Any?>




    //-------------------------------------------签到坚持统计-------------------------------------------

    //签到
    @FormUrlEncoded
    @POST("/yx/app/studentClockIn")
    suspend fun clockIn(
        @Field("studentId")studentId:Int
    ): ApiResponse<Int>

    //坚持
    @GET("/yx/app/queryStudentClockIn")
    suspend fun getClockInData(
        @Query("studentId")studentId:Int
    ): ApiResponse<ClockIn>

    //学习时间段
    @GET("/yx/app/queryMyFriendStudyTime")
    suspend fun queryMyFriendStudyTime(
        @Query("studentId")studentId:Int
    ): ApiResponse<StudentIndex>

    //日历统计
    @GET("/yx/app/yearMonthDay")
    suspend fun yearMonthDay(
        @Query("studentId")studentId:Int,
        @Query("yearMonth")yearMonth:String, //年月
    ): ApiResponse<ArrayList<StudyChart>>

    //徽章
    @GET("/yx/app/queryStudentLevel")
    suspend fun queryStudentLevel(
        @Query("studentId")studentId:Int
    ): ApiResponse<BadgeListData>




    //-------------------------------------------单词接口-------------------------------------------

    //查询复习词
    @GET("/yx/app/queryReviewWords")
    suspend fun queryReviewWords(
        @Query("studentId")studentId:Int,
        @Query("schoolId")schoolId:Int,
        @Query("classId")classId:Int,
        @Query("reviewTextBookId")reviewTextBookId:Long?//复习课本id
    ):ApiResponse<WordReviewData>




    //-------------------------------------------升级APP-------------------------------------------

    //升级APP
    @GET("/yx/app/queryAppVersion")
    suspend fun queryAppVersion(): ApiResponse<AppVersion>
}
