/*
 * Keeps the user's practice settings in memory, loaded once from the "user_setting_info"
 * preferences file when the singleton is first requested. Getters read the cached static fields.
 * Each save method writes its value through one shared editor, commits it synchronously, then
 * updates the cache, so the file and memory stay in step. Callers must call getInstance before any
 * other method, because the editor is only created during that first load.
 */
package com.jalvavik.youcan.utils.tools;

import android.content.SharedPreferences;

import com.jalvavik.youcan.main.YoucanApplication;

public class SettingTool {
    private static SettingTool settingTool = null;
    private SettingTool(){

    }

    /**
     * Creates the one instance and loads settings on the first call only; later calls return the
     * same object without rereading the file.
     */
    public static SettingTool getInstance(){
        if (settingTool == null){
            settingTool = new SettingTool();

            settingTool.initSettings();
        }

        return settingTool;
    }

    /**
     * Taken once in initSettings and reused by every save method; it stays null until getInstance
     * has run.
     */
    private static SharedPreferences.Editor prefs;
    private static final String USER_SETTING_INFO = "user_setting_info";

    /**
     * These initial values are overwritten by initSettings, where the defaults passed to each get
     * call decide the value of any key never saved.
     */
    private static boolean hasWrite = true;
    private static boolean hasPronounce = true ;
    private static int  pronounceType = 0;
    private static int skipSpell = 0;
    private static int  countdownTime;
    private static boolean rightAudio = true;
    private static boolean autoRead = true;

    private void initSettings(){
        SharedPreferences preferences = YoucanApplication.getInstance().getSharedPreferences(USER_SETTING_INFO, 0);
        hasWrite = preferences.getBoolean("hasWrite", true);
        hasPronounce = preferences.getBoolean("hasPronounce", true);
        pronounceType = preferences.getInt("pronounceType", 0);
        // Read and written under the key "isSkipSpell", which saveSkipSpell also uses.
        skipSpell = preferences.getInt("isSkipSpell", 0);
        // A missing countdown reads as 1, while the field itself holds 0 until loading.
        countdownTime = preferences.getInt("countdownTime", 1);
        rightAudio = preferences.getBoolean("rightAudio",true);
        autoRead = preferences.getBoolean("autoRead",true);

        prefs = preferences.edit();
    }

    public boolean hasWrite(){
        return hasWrite;
    }

    public boolean hasPronounce(){
        return hasPronounce;
    }

    public boolean isRightAudio(){
        return rightAudio;
    }

    public int getIsSkipSpell() {
        return skipSpell;
    }

    public boolean isAutoRead(){
        return autoRead;
    }

    public int getPronounceType(){
        return pronounceType;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    /**
     * commit blocks until the write finishes, and the cache changes only afterwards, so readers
     * see the new value once this returns.
     */
    public void saveHasWrite(boolean hasWrite){
        prefs.putBoolean("hasWrite", hasWrite);
        prefs.commit() ;
        SettingTool.hasWrite = hasWrite;
    }

    public void saveHasPronounce(boolean hasPronounce){
        prefs.putBoolean("hasPronounce", hasPronounce);
        prefs.commit() ;
        SettingTool.hasPronounce = hasPronounce;
    }

    public void saveRightAudio(boolean rightAudio){
        prefs.putBoolean("rightAudio", rightAudio);
        prefs.commit() ;
        SettingTool.rightAudio = rightAudio;
    }

    public void saveAutoRead(boolean autoRead){
        prefs.putBoolean("autoRead", autoRead);
        prefs.commit() ;
        SettingTool.autoRead = autoRead;
    }

    public void savePronounceType(int pronounceType){
        prefs.putInt("pronounceType", pronounceType);
        prefs.commit() ;
        SettingTool.pronounceType = pronounceType;
    }

    public void saveCountdownTime(int countdownTime){
        prefs.putInt("countdownTime", countdownTime);
        prefs.commit() ;
        SettingTool.countdownTime = countdownTime;
    }

    public void saveSkipSpell(int skipSpell){
        prefs.putInt("isSkipSpell", skipSpell);
        prefs.commit() ;
        SettingTool.skipSpell = skipSpell;
    }
}
