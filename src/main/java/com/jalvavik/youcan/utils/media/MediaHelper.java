/*
 * Plays one audio clip at a time through a single static MediaPlayer. Each play entry point first
 * tears down any existing player by clearing listeners, resetting and releasing it, then builds a
 * new one: playSound prepares a file path asynchronously, while playLocalRes and play load a raw
 * resource through MediaPlayer.create. The word and example helpers build paths under the base
 * save path for books and delegate to playSound. The isPause flag ties pause to resume, and
 * release clears the shared player; it runs on completion unless a caller-supplied completion
 * listener replaces that default.
 */
package com.jalvavik.youcan.utils.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.FileTool;

import java.io.IOException;

public class MediaHelper {

    /**
     * Set only when pause actually paused a playing player, and cleared by resume or any play
     * call, so resume never restarts a player it did not pause.
     */
    private static boolean isPause;
    /**
     * The shared player, replaced by each play call that gets past its early checks; null before
     * first use and after release.
     */
    private static MediaPlayer mPlayer;

    /**
     * 播放单词音频
     *
     * @param bookId
     * @param wordId
     */
    public static void playSoundLocalWord(long bookId, long wordId) {
        // Example: bookId 3 and wordId 42 give base + "/3/mp3/42.mp3"; the null listener makes the
        // player release itself when it completes.
        playSound(FileTool.getBaseSavePath("books") + "/" + bookId + "/mp3/" + wordId + ".mp3", null);
    }

    /**
     * 播放例句音频
     *
     * @param bookId
     * @param egId
     */
    public static void playSoundLocalEg(long bookId, long egId) {
        // Example: bookId 3 and egId 7 give base + "/3/egs/7.mp3".
        playSound(FileTool.getBaseSavePath("books") + "/" + bookId + "/egs/" + egId + ".mp3", null);
    }

    /**
     * 播放单词音频
     *
     * @param bookId
     * @param wordId
     */
    public static void playSoundLocalWord(long bookId, long wordId, MediaPlayer.OnCompletionListener onCompletionListener) {
        // A non-null listener replaces the default self-release, so the caller decides when
        // release runs.
        playSound(FileTool.getBaseSavePath("books") + "/" + bookId + "/mp3/" + wordId + ".mp3", onCompletionListener);
    }

    /**
     * 播放例句音频
     *
     * @param bookId
     * @param egId
     */
    public static void playSoundLocalEg(long bookId, long egId, MediaPlayer.OnCompletionListener onCompletionListener) {
        playSound(FileTool.getBaseSavePath("books") + "/" + bookId + "/egs/" + egId + ".mp3", onCompletionListener);
    }

    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener, int loadingId) {
    }

    /**
     * 播放声音
     *
     * @param path
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        Log.e("MediaHelper", "filePath-->" + path);
        // Listeners are detached first because they reach the player through the static field, so
        // a late callback from the old player would otherwise act on the new one.
        if (mPlayer != null) {
            mPlayer.setOnPreparedListener(null);
            mPlayer.setOnErrorListener(null);
            mPlayer.setOnCompletionListener(null);
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            // Reset and release sit in separate try blocks so a failing reset still lets release
            // run and mPlayer is always nulled.
            try {
                mPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPlayer = null;
        }
        mPlayer = new MediaPlayer();
        // 设置输出流方式
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //设置结束监听器
        if (onCompletionListener == null) {
            //设置播放结束时监听
            mPlayer.setOnCompletionListener(mp -> release());
        } else {
            mPlayer.setOnCompletionListener(onCompletionListener);
        }
        //设置prepare监听器
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPlayer.start();
            }

        });
        //设置发生错误时
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("MediaHelper", "onError,what-->" + what + ",extra-->" + extra);
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                // Returning false tells MediaPlayer the error was not handled, so it then calls
                // the completion listener, which on the default path releases the player.
                return false;
            }
        });
        try {
            //如果正在播放，则重置并播放新的音乐
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
                Log.e("MediaHelper", "isPlaying-->to--->stop");
            }
            mPlayer.reset();
            //设置输出流方式
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //设置音频文件的地址
            mPlayer.setDataSource(path);

            //异步
            mPlayer.prepareAsync();

        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException | NullPointerException e) {
            // On failure, for example a path that cannot be opened, the error is only logged and
            // the unprepared player stays in mPlayer.
            e.printStackTrace();
            Log.e("MediaHelper", "e-->" + e.getMessage());
        }
        isPause = false;
    }

    /**
     * 播放res里的音频
     *
     * @param resId
     */
    public static void playLocalRes(Context context, int resId, MediaPlayer.OnCompletionListener onCompletionListener) {
        // A resId of 0 is treated as no resource, and the current player is left untouched.
        if (resId == 0) {
            return;
        }
        if (mPlayer != null) {
            mPlayer.setOnErrorListener(null);
            mPlayer.setOnCompletionListener(null);
            mPlayer.stop();
            try {
                mPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPlayer = null;
        }
        // create returns an already prepared player, so start can run without a prepared listener;
        // if it returns null, mPlayer stays null and nothing plays.
        mPlayer = MediaPlayer.create(context, resId);
        if (mPlayer == null) {
            return;
        }
        mPlayer.start();

        // 当播放完毕时的监听器
        if (onCompletionListener == null) {
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    release();
                }

            });
        } else {
            mPlayer.setOnCompletionListener(onCompletionListener);
        }
        //播放发生错误时的监听器
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                StaticMethod.showLog("onError , what:" + what);

                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                return false;
            }
        });
        isPause = false;
    }

    /**
     * 播放res里的音频
     *
     * @param resId
     */
    public static void play(Context context, int resId) {
        if (resId == 0) {
            return;
        }
        // Unlike playLocalRes, the old player is reset without being stopped first.
        if (mPlayer != null) {
            mPlayer.setOnErrorListener(null);
            mPlayer.setOnCompletionListener(null);
            try {
                mPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPlayer = null;
        }
        mPlayer = MediaPlayer.create(context, resId);
        if (mPlayer == null) {
            return;
        }
        mPlayer.start();

        // 当播放完毕时的监听器
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
            }

        });
        //播放发生错误时的监听器
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                StaticMethod.showLog("onError , what:" + what);

                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }

                return false;
            }
        });

        isPause = false;
    }

    /**
     * 暂停播放
     */
    public static void pause() {
        // Pausing an idle or still-preparing player does nothing and leaves isPause false, so a
        // later resume also does nothing.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPause = true;
        }
    }

    /**
     * 重新播放
     */
    public static void resume() {
        // After pause, resume restarts playback and clears the flag, so a second resume call does
        // nothing.
        if (mPlayer != null && isPause) {
            mPlayer.start();
            isPause = false;
        }
    }


    /**
     * 释放
     */
    public static void release() {
        // With mPlayer already null this does nothing; isPause is left as is, but resume then
        // fails its null check.
        if (mPlayer != null) {
            mPlayer.stop();
            try {
                mPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPlayer = null;
        }
    }
}
