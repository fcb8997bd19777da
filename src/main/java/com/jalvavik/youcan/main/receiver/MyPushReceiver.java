/*
 * Handles JPush broadcast intents: the extras of every intent are logged, and a custom message is
 * parsed, posted on the EventBus and shown as a system notification. onReceive branches on the
 * action string, and only the custom-message action leads to processCustomMessage; every other
 * action is just logged. processCustomMessage parses the JSON text into MessageData with Gson and
 * posts the raw text as a MessageEvent. When parsing yields data, it builds a notification whose
 * tap opens the PK detail screen for the four recognised PK titles.
 */
package com.jalvavik.youcan.main.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.bean.msg.MessageData;
import com.jalvavik.youcan.data.event.MessageEvent;
import com.jalvavik.youcan.loader.netloader.reflect.TypeToken;
import com.jalvavik.youcan.msg.view.activity.MessagePkDetailActivity;

import java.lang.reflect.Type;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JIGUANG";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Exceptions thrown anywhere in handling are caught here, so none escapes onReceive.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs for every intent before the action is checked, so each action gets
            // its extras logged.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Only the bundle is passed on; processCustomMessage reads the message text from
                // it again.
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // The notification id is read and logged; received notifications get no other
                // handling here.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the connection flag is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each key becomes one line, read with the getter its type needs: the notification id as
        // an int, the connection flag as a boolean, and any other key through the generic get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is logged and skipped, adding nothing to the output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // The extra is parsed as a JSON object, and each top-level field gets its own
                    // line; for example {"a":1} gives "key:cn.jpush.android.EXTRA, value: [a -
                    // 1]".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged, the extra adds no lines, and the loop carries on
                    // with the remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    // posts the custom message on the EventBus and shows it as a notification
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");

        //梳理json数据
        Type listType = new TypeToken<MessageData>(){}.getType();
        // Gson returns null for null or empty text, which skips the notification below while the
        // event is still posted.
        MessageData data = new Gson().fromJson(message, listType);

        MessageEvent myMsg = new MessageEvent();
        // The event carries the raw message string rather than the parsed data, so subscribers do
        // their own parsing.
        myMsg.type = 14;
        myMsg.msg = message;
        EventBus.getDefault().post(myMsg);

        if (data != null) {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder;

            // API 26 and above need a notification channel; re-creating the channel with the same
            // id on each message leaves the existing channel in place.
            if(Build.VERSION.SDK_INT >= 26){
                NotificationChannel channel = new NotificationChannel("static", "Primary Channel",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(context, "static");
            } else {
                builder = new NotificationCompat.Builder(context);
            }

            builder.setContentTitle(data.getTitle())
                    .setContentText(data.getContent())
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSmallIcon(R.mipmap.ic_logo)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true);

            // PK type derived from the message title
            int flag = -1;
            Intent intent = null;
            // Only type 0 messages whose title exactly matches one of the four PK titles get a
            // detail intent. Every other message is shown without a content intent.
            if(data.getType() == 0){
                // A title that matches no case leaves flag at -1, so no intent is built.
                switch (data.getTitle()){
                    case "学习时长PK":
                        flag = 0;
                        break;
                    case "学习准确率PK":
                        flag = 1;
                        break;
                    case "好友实时PK":
                        flag = 2;
                        break;
                    case "发音实时PK":
                        flag = 3;
                        break;
                }

                if(flag == 0 || flag == 1
                        || flag == 2 || flag == 3) {
                    // The sender's username is passed twice, as msgFromUser and as challenger,
                    // along with the PK id, status, time, title and text.
                    intent = new Intent(context, MessagePkDetailActivity.class);
                    intent.putExtra("msgFromUser", data.getFromUsername());
                    intent.putExtra("pkStatus", data.getHasOper());
                    intent.putExtra("pk_id", data.getPkId());
                    intent.putExtra("time", data.getCreateTim());
                    intent.putExtra("title", data.getTitle());
                    intent.putExtra("text", data.getContent());
                    intent.putExtra("challenger", data.getFromUsername());
                }

            }

            if (intent != null) {
                // Request code 0 with FLAG_UPDATE_CURRENT makes each new PK notification reuse one
                // PendingIntent, replacing the extras of the previous one.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
            }
            // The fixed notification id 0 makes each new message replace the one currently shown
            // rather than stack beside it.
            notificationManager.notify(0, builder.build());

        }
    }
}
