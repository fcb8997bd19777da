/*
 * Handles JPush broadcasts. onReceive first logs each incoming intent, with its extras flattened
 * by printBundle, and then branches on the action. Only an opened notification goes further, to
 * jumpActivity: it starts MainActivity when that reports being in the foreground, and
 * WelcomeActivity otherwise. Both targets get the original extras plus two string extras,
 * JPUSH_TYPE and JPUSH_OBJECT, which getYoucanType and getYoucanObject read out of the JSON extra
 * field. Each of those two falls back to an empty string.
 */
package com.lantevio.refactor.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lantevio.refactor.ui.main.MainActivity;
import com.jalvavik.youcan.start.view.activity.WelcomeActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {

    /**
     * Log tag shared by every log call here, including the static printBundle.
     */
    private static final String TAG = "JIGUANG-noodles";

    @Override
    public void onReceive(Context context, Intent intent) {
        // An Exception thrown anywhere in this block ends handling of the broadcast in the empty
        // catch below, with nothing logged.
        try {
            Bundle bundle = intent.getExtras();

            // printBundle runs before the action is checked, so the extras are flattened for every
            // action, including unhandled ones.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: "
                    + printBundle(bundle));
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt yields 0 when the notification id key is absent.
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // This is the only action that navigates; the bundle passed on still carries the
                // JSON string under EXTRA_EXTRA.
                jumpActivity(context, bundle);
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the connection extra is missing.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }

    /**
     * 跳转
     */
    private void jumpActivity(Context context, Bundle bundle) {
        // The foreground check picks the target: a running MainActivity is reused, otherwise the
        // app is entered through WelcomeActivity. Apart from the target class, both branches build
        // the intent the same way.
        if (MainActivity.Companion.isForeground()) {
            Intent notificationRecordIntent = new Intent(context, MainActivity.class);
            notificationRecordIntent.putExtras(bundle);
            // NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP brings
            // an existing instance of the target forward by finishing the activities above it.
            notificationRecordIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The parsed values are added after putExtras, so they replace any bundle entries with
            // the same key names.
            notificationRecordIntent.putExtra("JPUSH_TYPE", getYoucanType(bundle));
            notificationRecordIntent.putExtra("JPUSH_OBJECT", getYoucanObject(bundle));
            context.startActivity(notificationRecordIntent);
        } else {
            Intent notificationRecordIntent = new Intent(context, WelcomeActivity.class);
            notificationRecordIntent.putExtras(bundle);
            notificationRecordIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationRecordIntent.putExtra("JPUSH_TYPE", getYoucanType(bundle));
            notificationRecordIntent.putExtra("JPUSH_OBJECT", getYoucanObject(bundle));
            context.startActivity(notificationRecordIntent);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Appends one newline-prefixed line per key. The notification id and the connection flag
        // are read with their typed getters, and the JSON extra is expanded into one line per JSON
        // member.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // A missing or empty extra string is skipped with an info log and adds no line.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each member becomes a line like "key:<extra key>, value: [type - 7]",
                        // with the outer bundle key as the label.
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged and skipped; lines appended for earlier keys are
                    // kept.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // bundle.get returns the value boxed, so any other type is shown through its
                // toString.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * 获取推送类型 如果没有 或者是JSONObject异常 一概返回 "" 每一个类型对应一个跳转规则
     */
    private String getYoucanType(Bundle bundle) {
        try {
            // A missing extra falls back to "{}", which parses to an empty object and so reaches
            // the empty-string return. For an extra of {"type":"7","JPUSH_OBJECT":"12"} this
            // returns "7".
            JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}"));
            if (jsonObject.has("type")) {
                // optString turns a non-string member into text, so a numeric 7 also gives "7".
                return jsonObject.optString("type");
            }
        } catch (JSONException e) {

        }
        // Reached when the key is absent or the JSON fails to parse.
        return "";
    }

    /**
     * 获取跳转对象 如果没有 或者是JSONObject异常 一概返回 ""
     */
    private String getYoucanObject(Bundle bundle) {
        try {
            // Parses the extra again in the same way as getYoucanType; with the example above this
            // returns "12".
            JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}"));
            if (jsonObject.has("JPUSH_OBJECT")) {
                return jsonObject.optString("JPUSH_OBJECT");
            }
        } catch (JSONException e) {

        }
        return "";
    }

}
