/*
 * Plays short audio clips, either from a file path or from a raw resource id. Each play call
 * builds its own MediaPlayer, starts it at once and releases it in its completion listener, so
 * several clips can overlap. getLength and resetPlayer work on the player field.
 */
package com.jalvavik.youcan.barrier.word;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.jalvavik.youcan.utils.tools.FileTool;

/**
 * 媒体播放控制
 */
public class DoBarrierMedia {

    /**
     * 媒体播放控制器
     */
    private MediaPlayer player = null;

    //------------------------------main----------------------------//

    /**
     * 播放媒体
     * @param path
     */
    public void play(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // When the file is missing, a copy of the path with all spaces removed is tried; "a b.mp3"
        // becomes "ab.mp3" and is used only if that file exists, otherwise the original path is
        // kept.
        if (!FileTool.isExist(path)) {
            try {
                String path1 = path.replace(" ", "");
                if (FileTool.isExist(path1)) {
                    path = path1;
                }
            } catch (Exception e) {;}
        }
        try{
            final MediaPlayer player = new MediaPlayer();
            player.setDataSource(path);
            // prepare runs synchronously on the calling thread before start; any failure in
            // setting the source or preparing is caught and only printed.
            player.prepare();
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // 播放结束后释放
                    player.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放媒体
     * @param resId
     */
    public void play(Context context, int resId) {
        // Zero is never a valid resource id, so it is skipped.
        if (resId == 0) {
            return;
        }
        // 根据资源文件名称创建MediaPlayer对象
        try{
            // MediaPlayer.create prepares the player itself; if it returns null, the start call
            // throws and the exception is caught and printed.
            final MediaPlayer player = MediaPlayer.create(context, resId);
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // 播放结束后释放
                    player.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //----------------------------other-function----------------------------//

    public int getLength() {
        // Returns -1 when there is no player or it is not playing; otherwise it returns the
        // duration in milliseconds.
        int length = -1;
        if (player == null) {
            return length;
        }
        else if (!player.isPlaying()) {
            return length;
        }
        length = player.getDuration();//获取文件的长度
        return length;
    }

    //--------------------------private-----------------------------//

    /**
     * 重置播放器的对象值
     */
    private void resetPlayer() {
        if (player != null) {
            // Stops only while playing, then releases and drops the reference so that a later
            // check finds no player.
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

}
