/*
 * Chains backend calls into combined user operations. Registration, password change and name
 * change each call one endpoint, throw AppException if the response reports failure, and otherwise
 * log in again so the caller receives a fresh User response. The textbook lookup either sends one
 * request or sends two concurrent requests and merges their lists. The shared instance and both
 * API services are created lazily on first access and then reused. Two ticker helpers print the
 * current time on each tick.
 */
package com.lantevio.refactor.data.network

import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.ApiResponse
import com.lantevio.refactor.data.model.bean.StudyCardInfo
import com.lantevio.refactor.data.model.bean.User
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ticker
import me.youcan.basis.network.AppException

class HttpRequestManger {

    companion object {
        /**
         * SYNCHRONIZED lazy makes concurrent first callers wait while one of them builds the
         * object, so only one instance is ever created.
         */
        val instance: HttpRequestManger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpRequestManger()
        }
        val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkApi.instance.getApi(ApiService::class.java, "https://backend.example:9990")
        }
        val rxApiService: RxApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkApi.instance.getRxApi(RxApiService::class.java, "https://backend.example:9990")
        }
    }

    /**
     * 注册逻辑:
     *
     * 1, 请求注册接口
     * 2, 注册成功则登录, 登录接口返回的用户信息则为注册的成功返回
     *
     * 失败:
     * 1, 抛出异常message且异常类型为AppException
     *
     * @param studentPhone 注册手机
     * @param studentPassword 注册密码
     * @param inputCode 注册验证码
     * @param studentName 注册用户名
     */
    suspend fun register(studentPhone: String, studentPassword: String, inputCode: String, studentName: String): ApiResponse<User> {
        val registerResponse =
                apiService.register(studentPhone, studentPassword, inputCode, studentName)
        // A failed registration stops here with the server's status and msg, so login is never
        // attempted. On success, the login response is returned in place of the registration
        // response.
        if (!registerResponse.isSucces) {
            throw AppException(registerResponse.status, registerResponse.msg)
        }
        return apiService.login(studentPhone, studentPassword)
    }

    suspend fun afterPasswordAndLogin(phone: String, studentId: Int, oldPassword: String, newPassword: String): ApiResponse<User> {
        val afterResponse =
                apiService.alterPassword(studentId, oldPassword, newPassword)
        if (!afterResponse.isSucces) {
            throw AppException(afterResponse.status, afterResponse.msg)
        }
        // The new password is used here, since after a successful change the old one would no
        // longer match.
        return apiService.login(phone, newPassword)
    }

    suspend fun afterNameAndLogin(studentId: Int, studentName: String): ApiResponse<User> {
        val afterResponse =
                apiService.alterName(studentId, studentName)
        if (!afterResponse.isSucces) {
            throw AppException(afterResponse.status, afterResponse.msg)
        }
        // The name change takes no credentials, so the re-login uses the account from UserDataUtil
        // and the password from MMKVUtil.
        return apiService.login(UserDataUtil.getUserAccount(), MMKVUtil.getPwd())
    }


    /**
     *   获取课本
     *   @param companionStudentId1 第一个陪班学生id
     *   @param companionStudentId2 第二个陪班学生id
     *   @param textBookType 课本类型
     */
    suspend fun getTextBookData(
            companionStudentId1: Int?,
            companionStudentId2: Int?,
            textBookType: Int
    ): ApiResponse<ArrayList<StudyCardInfo>> =

            if (companionStudentId1 != null && companionStudentId2 == null) {
                // The arguments 2 and 1 are the same in every branch, and only the student id
                // varies.
                apiService.myTextBookOnLine(companionStudentId1, 2, 1, textBookType)
            } else if (companionStudentId1 == null && companionStudentId2 != null) {
                apiService.myTextBookOnLine(companionStudentId2, 2, 1, textBookType)

            } else if (companionStudentId1 != null && companionStudentId2 != null) {
                // With both ids set, the two requests run in parallel on the IO dispatcher. For
                // example, lists of 3 and 4 cards produce one response of 7 cards, which keeps
                // data1's status and msg.
                withContext(Dispatchers.IO) {
                    //并发请求
                    val data1 = async { apiService.myTextBookOnLine(companionStudentId1, 2, 1, textBookType) }
                    val data2 = async { apiService.myTextBookOnLine(companionStudentId2, 2, 1, textBookType) }
                    data1.await().obj.addAll(data2.await().obj)//两个学生的数据合并
                    // Awaiting a completed Deferred again returns the same response object, which
                    // now holds the merged list.
                    data1.await() //将结果发射
                }
            } else
                ApiResponse(500,"暂无陪班学生", arrayListOf(),"")




    suspend fun textRepet(){
        var time=60000L
        //60秒
        val channel = ticker(time, 0)
        // A ticker with zero initial delay delivers its first tick at once, so the ten receives
        // print ten times over about nine minutes and suspend the caller for that whole time.
        repeat(10) {
            channel.receive()
            val currentTime = System.currentTimeMillis()
            println(currentTime)
        }
    }

    fun test(){
        var time = 60000L
        //60秒
        val channel = ticker(time, 0)
        GlobalScope.launch {
            // The for loop ends when the channel is cancelled, and that ends this coroutine.
            for (event in channel) {
                val currentTime = System.currentTimeMillis()
                println(currentTime)
            }

        }
        channel.cancel()
    }


}
