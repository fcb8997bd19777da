/*
 * Stores each contest's ChallSaveData as JSON in one private SharedPreferences file, under the key
 * "chall_" followed by the contest id. getInstance creates the single instance on its first call.
 * Because the constructor reads YoucanApplication.getInstance(), the application object must
 * already exist at that point. All methods share one Editor and commit right after each change, so
 * writes finish before the call returns. A cleared entry holds "", which getChallItem reports as
 * null, the same as a key that was never saved.
 */
package com.jalvavik.youcan.pk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalvavik.youcan.main.YoucanApplication;

/**
 * 挑战赛本地存储
 */

public class ChallengeGameSave {
    private static ChallengeGameSave gameSave;

    // 每个挑战赛的进度保存在这个xml里
    private static final String CHALL_SAVE_PATH = "chall_game_state";

    private SharedPreferences pref;
    /**
     * This one Editor is reused by every method; each method commits at once, so no pending change
     * is carried over into the next call.
     */
    private SharedPreferences.Editor editor;

    public static ChallengeGameSave getInstance(){
        if(gameSave == null){
            gameSave = new ChallengeGameSave();
        }
        return gameSave;
    }

    @SuppressLint("CommitPrefEdits")
    private ChallengeGameSave(){
        pref = YoucanApplication.getInstance().getSharedPreferences(CHALL_SAVE_PATH, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * 根据参数返回一个保存的答题挑战
     * @param challId 竞赛id
     * @return challData
     */
    public ChallengeGameJson.ChallSaveData getChallItem(long challId){
        String key = "chall_" + challId;
        String json = pref.getString(key, "");
        // Covers both a key that was never written and one emptied by clearChallItem; both give
        // null.
        if(TextUtils.isEmpty(json)){
            return null;
        }
        return ChallengeGameJson.ChallSaveData.getJsonObject(json);
    }

    /**
     * 保存一个答题挑战
     * @param data
     * @param challId 竞赛id
     */
    public void saveChallItem(ChallengeGameJson.ChallSaveData data, long challId){
        if(data == null){
            return;
        }
        String key = "chall_" + challId;
        editor.putString(key, data.toJson());
        editor.commit();
    }

    /**
     * 将一个正在进行的挑战赛数据清空
     * @param challId 竞赛id
     */
    public void clearChallItem(long challId){
        String key = "chall_" + challId;
        // Writes "" instead of removing the key. getChallItem treats the two cases the same way.
        editor.putString(key, "");
        editor.commit();
    }

    /**
     * 将所有的挑战赛数据清空
     */
    public void clearAllChallItem(){
        // Removes every key in this preferences file, which means the saved progress of all
        // contests.
        editor.clear();
        editor.commit();
    }
}
