/*
 * Keeps app-wide settings and session data in the MMKV instance with ID "app", and every method
 * looks that instance up by ID on each call. Scalars are stored directly, each with a fixed
 * default for when the key is absent. Objects and lists are stored as Gson JSON strings. For
 * those, an absent key or an empty string reads back as null. Some keys have a parameter appended
 * so each value gets its own entry. setUser links the login flag, the password and the report-user
 * keys, and clear wipes every key at once.
 */
package com.lantevio.refactor.app.util

import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.lantevio.refactor.data.model.bean.SchoolAddressWIFI
import com.lantevio.refactor.data.model.bean.StudyCardInfo
import com.lantevio.refactor.data.model.bean.TextBook
import com.lantevio.refactor.data.model.bean.User
import com.lantevio.refactor.data.model.request.ArenaReport

import java.util.ArrayList

object MMKVUtil {

    fun isLogin(): Boolean {
        return MMKV.mmkvWithID("app").decodeBool("login", false)
    }

    fun setIsLogin(isLogin: Boolean) {
        MMKV.mmkvWithID("app").encode("login", isLogin)
    }

    fun isFirst(): Boolean {
        // Defaults to true, so a fresh install, or any call after clear, reports a first run until
        // setFirst(false) is written.
        return MMKV.mmkvWithID("app").decodeBool("first", true)
    }

    /**
     * Passes on the Boolean that MMKV's encode returns, which tells whether the write succeeded.
     */
    fun setFirst(first: Boolean): Boolean {
        return MMKV.mmkvWithID("app").encode("first", first)
    }

    fun isInRange(): Boolean {
        return MMKV.mmkvWithID("app").decodeBool("isInRange", false)
    }

    fun setInRange(first: Boolean) {
        MMKV.mmkvWithID("app").encode("isInRange", first)
    }

    fun getCurrentTextbookData(): TextBook? {
        // The "" default is what makes the !! hold: a missing key gives an empty string, which
        // falls through to the null return below.
        val string: String = MMKV.mmkvWithID("app").decodeString("CurrentTextbook", "")!!
        if (string.isNotEmpty()) {
            // The TypeToken gives Gson the target type. A blank or malformed stored string would
            // make fromJson fail or return null rather than reach the null branch.
            return Gson().fromJson(
                string,
                object : TypeToken<TextBook>() {}.type
            )
        }
        return null
    }

    fun setCurrentTextbookData(textBook: TextBook) {
        MMKV.mmkvWithID("app").encode("CurrentTextbook", Gson().toJson(textBook))
    }

    fun getCurrentTextbookId(): Long {
        // Returns 0 when no id has been stored, so callers cannot tell "never set" from an id of
        // 0.
        return MMKV.mmkvWithID("app").decodeLong("CurrentTextbookId", 0L)
    }

    fun setCurrentTextbookId(id: Long) {
        MMKV.mmkvWithID("app").encode("CurrentTextbookId", id)
    }

    fun getCurrentTextbookType(): Int {
        return MMKV.mmkvWithID("app").decodeInt("CurrentTextbookType", 0)
    }

    fun setCurrentTextbookType(id: Int) {
        MMKV.mmkvWithID("app").encode("CurrentTextbookType", id)
    }

    fun getChallengeReportData(challengeId: Int): ArenaReport? {
        // The id is appended to the key, so challengeId 12 reads "challengereport12"; each
        // challenge keeps its own report and they never overwrite each other.
        val string: String = MMKV.mmkvWithID("app").decodeString("challengereport$challengeId", "")!!
        if (string.isNotEmpty()) {
            return Gson().fromJson(
                string,
                object : TypeToken<ArenaReport>() {}.type
            )
        }
        return null
    }

    fun setChallengeReportData(challengeId: Int, arenaReport: ArenaReport) {
        MMKV.mmkvWithID("app").encode("challengereport$challengeId", Gson().toJson(arenaReport))
    }

    fun getStudyCardInfo(): ArrayList<StudyCardInfo>? {
        val string: String = MMKV.mmkvWithID("app").decodeString("StudyCardInfo", "")!!
        if (string.isNotEmpty()) {
            // The generic TypeToken keeps the element type, so the list holds StudyCardInfo
            // objects rather than Gson's default maps.
            return Gson().fromJson(
                string,
                object : TypeToken<ArrayList<StudyCardInfo>>() {}.type
            )
        }
        return null
    }

    fun setStudyCardInfo(studyCardInfo: ArrayList<StudyCardInfo>) {
        Log.i("noodles-MMKV", "setStudyCardInfo")
        MMKV.mmkvWithID("app").encode("StudyCardInfo", Gson().toJson(studyCardInfo))
    }

    fun getTextbooks(textbookType: Int): ArrayList<TextBook>? {
        val string: String =
            MMKV.mmkvWithID("app").decodeString("textbooks$textbookType", "")!!
        if (string.isNotEmpty()) {
            return Gson().fromJson(
                string,
                object : TypeToken<ArrayList<TextBook>>() {}.type
            )
        }
        return null
    }

    fun setTextbooks(textBooks: ArrayList<TextBook>, textbookType: Int) {
        MMKV.mmkvWithID("app").encode("textbooks$textbookType", Gson().toJson(textBooks))
    }

    fun getVipDay(): Int {
        // The stored key is the string "getVipDay"; getter and setter must share it exactly, and
        // renaming it would orphan values already on the device.
        return MMKV.mmkvWithID("app").decodeInt("getVipDay", 0)
    }

    fun setVipDay(vipDay: Int) {
        MMKV.mmkvWithID("app").encode("getVipDay", vipDay)
    }

    fun isVipExpire() {

    }

    fun setWiFiLimit(isWiFiLimit: Boolean) {
        MMKV.mmkvWithID("app").encode("isWiFiLimit", isWiFiLimit)

    }

    fun isWiFiLimit(): Boolean {
        return MMKV.mmkvWithID("app").decodeBool("isWiFiLimit", false)
    }

    /**
     * Writes the full list and a derived SSID list together, so the two keys stay in step as long
     * as this is the only entry point.
     */
    fun setWifi(result: ArrayList<SchoolAddressWIFI>) {
        setWifiList(result)
        setWifiListSSID(result)
    }

    private fun setWifiList(result: ArrayList<SchoolAddressWIFI>) {
        MMKV.mmkvWithID("app").encode("setWifiList", Gson().toJson(result))
    }

    private fun setWifiListSSID(result: ArrayList<SchoolAddressWIFI>) {
        // One entry per network, in the same order as the input list; an empty input stores "[]",
        // which getWifiListSSID returns as an empty list rather than null.
        val WifiListSSID = ArrayList<String?>()
        result.forEach {
            WifiListSSID.add(it.wifiSSID)
        }

        MMKV.mmkvWithID("app").encode("setWifiListSSID", Gson().toJson(WifiListSSID))
    }


    fun getWifiList(): ArrayList<SchoolAddressWIFI>? {
        val string: String = MMKV.mmkvWithID("app").decodeString("setWifiList", "")!!
        if (string.isNotEmpty()) {
            return Gson().fromJson(
                string,
                object : TypeToken<ArrayList<SchoolAddressWIFI>>() {}.type
            )
        }
        return null
    }
    fun getWifiListSSID(): ArrayList<String>? {
        // Reads the key written by setWifiListSSID, whose name starts with "set" even though this
        // is a getter.
        val string: String = MMKV.mmkvWithID("app").decodeString("setWifiListSSID", "")!!
        if (string.isNotEmpty()) {
            return Gson().fromJson(
                string,
                object : TypeToken<ArrayList<String>>() {}.type
            )
        }
        return null
    }


    fun setUser(user: User?) {
        // A null user means logout. The user JSON and password are blanked and login is set false,
        // but the report user id and report user entries are left as they were.
        if (user == null) {
            MMKV.mmkvWithID("app").encode("user", "")
            setPwd("")
            setIsLogin(false)
        } else {
            // For a real user, the user JSON is saved and login is set true. The studentId and the
            // whole user are then copied into the report keys, so those always follow the latest
            // login.
            MMKV.mmkvWithID("app").encode("user", Gson().toJson(user))
            setIsLogin(true)
            setReportUserId(user.studentId)
            setReportUser(user)
        }
    }

    fun setPwd(pwd: String) {
        MMKV.mmkvWithID("app").encode("ppp", pwd)
    }

    fun getPwd(): String {
        return MMKV.mmkvWithID("app").decodeString("ppp", "")!!
    }

    fun getReportUserId(): Int {
        // Defaults to -1, which separates "no report user yet" from any stored id.
        return  MMKV.mmkvWithID("app").decodeInt("setReportUserId",-1)
    }

    fun setReportUserId(userId:Int){
        MMKV.mmkvWithID("app").encode("setReportUserId", userId)
    }

    fun getReportUser(): User? {
        val string:String = MMKV.mmkvWithID("app").decodeString("setReportUser","")!!
        if (string.isNotEmpty()) {
            return Gson().fromJson(
                string,
                object : TypeToken<User>() {}.type
            )
        }
        return null
    }

    fun setReportUser(user:User?){
      // A null user is stored as "", which getReportUser reads back as null.
      var string =""
        if(user != null) {
           string = Gson().toJson(user)
        }
        MMKV.mmkvWithID("app").encode("setReportUser", string)
    }

    fun getUser(): User? {
        // No default is given here, so the result may be null. TextUtils.isEmpty treats both null
        // and "" as no user, which covers the "" that logout writes.
        val string: String? = MMKV.mmkvWithID("app").decodeString("user")
        return if (TextUtils.isEmpty(string)) {
            null
        } else {
            // Uses the plain class instead of a TypeToken because User is not generic.
            Gson().fromJson(string, User::class.java)
        }
    }

    fun setToken(token: String) {
        MMKV.mmkvWithID("app").encode("token", token)
    }

    fun getToken(): String {
        return MMKV.mmkvWithID("app").decodeString("token", "")!!
    }

    fun getClockLevel(): Int {
        return MMKV.mmkvWithID("app").decodeInt("getClockLevel", 0)
    }

    fun setClockLevel(level: Int) {
        MMKV.mmkvWithID("app").encode("getClockLevel", level)
    }

    fun getPkLevel(): String {
        return MMKV.mmkvWithID("app").decodeString("getPkLevel", "")!!
    }

    fun setPkLevel(level: String) {
        MMKV.mmkvWithID("app").encode("getPkLevel", level)
    }

    fun getFirstVictoryLevel(): Int {
        return MMKV.mmkvWithID("app").decodeInt("getFirstVictoryLevel", 0)
    }

    fun setFirstVictoryLevel(level: Int) {
        MMKV.mmkvWithID("app").encode("getFirstVictoryLevel", level)
    }

    fun getMasterWordLevel(): Int {
        return MMKV.mmkvWithID("app").decodeInt("getMasterWordLevel", 0)
    }

    fun setMasterWordLevel(level: Int) {
        MMKV.mmkvWithID("app").encode("getMasterWordLevel", level)
    }

    fun getArenaLevel(): Int {
        return MMKV.mmkvWithID("app").decodeInt("getArenaLevel", 0)
    }

    fun setArenaLevel(level: Int) {
        MMKV.mmkvWithID("app").encode("getArenaLevel", level)
    }

    fun getExamLevel(): Int {
        return MMKV.mmkvWithID("app").decodeInt("getExamLevel", 0)
    }

    fun setExamLevel(level: Int) {
        MMKV.mmkvWithID("app").encode("getExamLevel", level)
    }

    //获取设置背题音效开关
    fun getSettingHitAudio(): Boolean {
        // Sound options default to true, so the effect is on until the user turns it off.
        return MMKV.mmkvWithID("app").decodeBool("getSettingHitAudio", true)
    }

    //设置背题音效开关
    fun setSettingHitAudio(on: Boolean) {
        MMKV.mmkvWithID("app").encode("getSettingHitAudio", on)
    }

    //获取设置单词朗读开关
    fun getSettingWordReadAudio(): Boolean {
        return MMKV.mmkvWithID("app").decodeBool("getSettingWordReadAudio", true)
    }

    //设置单词朗读开关
    fun setSettingWordReadAudio(on: Boolean) {
        MMKV.mmkvWithID("app").encode("getSettingWordReadAudio", on)
    }

    fun getCoins(): Int {
        return MMKV.mmkvWithID("app").decodeInt("Coins", 0)
    }

    fun setCoins(v: Int) {
        MMKV.mmkvWithID("app").encode("Coins", v)
    }
    fun getJewel(): Int {
        return MMKV.mmkvWithID("app").decodeInt("Jewel", 0)
    }

    fun setJewel(v: Int) {
        MMKV.mmkvWithID("app").encode("Jewel", v)
    }

    fun IsSpellHitChecked(): Boolean {
        return MMKV.mmkvWithID("app").decodeBool("SpellHitChecked", false)
    }

    fun setSpellHitChecked(check:Boolean): Boolean {
       // Returns MMKV's write result, like setFirst.
       return MMKV.mmkvWithID("app").encode("SpellHitChecked", check)
    }

    fun clear() {
        // Removes every key in the "app" instance, including token, user, password and login.
        // Afterwards, each getter falls back to its default, such as true for isFirst and -1 for
        // the report user id.
        MMKV.mmkvWithID("app").clearAll()
    }
}
