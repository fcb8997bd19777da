/*
 * Shows one arena message and lets the user agree or reject it. The hasOper extra decides what the
 * buttons show. A tap posts to the report agree/cancel endpoints with msg_id; when msg_id is
 * empty, it posts to the challenge endpoints with pk_id and the challenger extra instead. On
 * status 1 the buttons switch to their final state, and the launching intent is returned as the
 * result with newOper added, so the caller gets back its own extras such as position. Both buttons
 * stay unclickable while a request is pending.
 */
package com.jalvavik.youcan.msg.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ConnectJson;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.utils.tools.DateTool;

/**
 * 擂台赛详情（带同意拒绝）
 */
public class MessagePkDetailActivity extends BaseToolbarActivity {

    /**
     * Result codes read by MessageMainSub.onActivityResult.
     */
    public static final int CODE_PK_AGREE = 1;
    public static final int CODE_PK_DISAGREE = 2;
    @BindView(R.id.msg_detail_tv_text)
    TextView msgDetailTvText;
    @BindView(R.id.msg_detail_btn_agree)
    Button msgDetailBtnAgree;
    @BindView(R.id.msg_detail_btn_disagree)
    Button msgDetailBtnDisagree;
    private String msg_id = null;
    private long create_time = 0;
    private int pk_id = 0;
    private String fromUser;

    @Override
    protected void afterCreate() {
        showBack();
        String title = getIntent().getStringExtra("title");
        String text = getIntent().getStringExtra("text");
        // Default 0 falls into updateViewButton's default branch, which hides both buttons.
        int hasOper = getIntent().getIntExtra("hasOper", 0);
        pk_id = getIntent().getIntExtra("pk_id", 0);
        msg_id = getIntent().getStringExtra("msg_id");
        // Creation time in the same units as DateTool's day start. The default 0 makes a waiting
        // message (hasOper 1) show as expired.
        create_time = getIntent().getLongExtra("time", 0);
        fromUser = getIntent().getStringExtra("msgFromUser");
        if (!TextUtils.isEmpty(title))
            setTitle(title);
        if (!TextUtils.isEmpty(text))
            msgDetailTvText.setText(text);
        updateViewButton(hasOper);
    }

    @Override
    protected void onMenuClick(View view) {

    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.msg_activity_pk_detail;
    }

    /**
     * 展示控件
     *
     * @param hasOper -1 已同意  -2已拒绝  1:等待操作（今天之前的已过期）  其它：隐藏按钮
     */
    private void updateViewButton(int hasOper) {
        switch (hasOper) {
            case -2:
                msgDetailBtnAgree.setText("已拒绝");
                msgDetailBtnAgree.setEnabled(false);
                msgDetailBtnDisagree.setVisibility(View.GONE);
                break;
            case -1:
                msgDetailBtnAgree.setText("已同意");
                msgDetailBtnAgree.setEnabled(false);
                msgDetailBtnDisagree.setVisibility(View.GONE);
                break;
            case 1:
                // A message created before the start of today is expired. Example: created
                // yesterday evening, so create_time is less than today's start, and agree shows
                // "已过期" and is disabled. Otherwise both buttons stay active.
                if (create_time < DateTool.getTodayStartAndEndTime().getStartTime()) {
                    msgDetailBtnAgree.setText("已过期");
                    msgDetailBtnAgree.setEnabled(false);
                    msgDetailBtnDisagree.setVisibility(View.GONE);
                }
                break;
            default:
                msgDetailBtnAgree.setVisibility(View.GONE);
                msgDetailBtnDisagree.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.msg_detail_btn_agree, R.id.msg_detail_btn_disagree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msg_detail_btn_agree:
                dealPkMessage(true);
                break;
            case R.id.msg_detail_btn_disagree:
                dealPkMessage(false);
                break;
        }
    }

    private void dealPkMessage(final boolean agree) {
        StaticMethod.showLog(msg_id + "-------------");
        // No message id means the screen acts on a challenge by pk_id instead.
        if (TextUtils.isEmpty(msg_id)) {
            dealPkMessageForPk(agree);
            return;
        }
        // Blocks repeat taps until the response arrives.
        msgDetailBtnAgree.setClickable(false);
        msgDetailBtnDisagree.setClickable(false);
        StaticMethod.POST(agree ? "https://203.0.113.10:1854/yc/action/notice/report/agree" : "https://203.0.113.10:1854/yc/action/notice/report/cancel", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList connectList, int i) {
                connectList.putToken();
                connectList.put("id", msg_id);
                return connectList;
            }

            @Override
            public void onResponse(String s, int i) {
                // Null checks cover views that are no longer bound when a late response arrives.
                if (msgDetailBtnAgree != null) {
                    msgDetailBtnAgree.setClickable(true);
                }
                if (msgDetailBtnDisagree != null) {
                    msgDetailBtnDisagree.setClickable(true);
                }
                if (s == null) {
                    return;
                }
                ConnectJson json = ConnectJson.getJsonObject(s);
                try {
                    if (json.getStatus() == 1) {
                        StaticMethod.showSuccessToast("处理成功");
                        // Reuses the launching intent so that extras such as position go back with
                        // newOper. Values -1 for agreed and -2 for rejected match
                        // updateViewButton's codes.
                        Intent intent = getIntent();
                        intent.putExtra("newOper", agree ? -1 : -2);
                        updateViewButton(agree ? -1 : -2);
                        setResult(agree ? CODE_PK_AGREE : CODE_PK_DISAGREE, intent);
                    } else {
                        StaticMethod.showErrorToast(json.getError());
                    }
                } catch (Exception e) {
                    StaticMethod.showErrorToast("处理失败");
                }

            }
        });
    }

    private void dealPkMessageForPk(final boolean agree) {
        msgDetailBtnAgree.setClickable(false);
        msgDetailBtnDisagree.setClickable(false);
        // Sends pk_id, which is 0 unless the "pk_id" extra was given, together with the
        // "challenger" extra read when the request is built.
        StaticMethod.POST(agree ? "https://203.0.113.10:1854/yc/action/user/challenge/agree" : "https://203.0.113.10:1854/yc/action/user/challenge/cancel", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList connectList, int i) {
                connectList.putToken();
                connectList.put("id", pk_id);
                connectList.put("challenger", getIntent().getStringExtra("challenger"));
                return connectList;
            }

            @Override
            public void onResponse(String s, int i) {
                msgDetailBtnAgree.setClickable(true);
                msgDetailBtnDisagree.setClickable(true);
                ConnectJson json = ConnectJson.getJsonObject(s);
                try {
                    if (json.getStatus() == 1) {
                        StaticMethod.showSuccessToast("处理成功");
                        Intent intent = getIntent();
                        // Returns newOper 3 for agree and -1 for reject, while the buttons are
                        // drawn with -1 and -2. The caller stores newOper into hasOper when it is
                        // non-zero.
                        intent.putExtra("newOper", agree ? 3 : -1);
                        updateViewButton(agree ? -1 : -2);
                        setResult(agree ? CODE_PK_AGREE : CODE_PK_DISAGREE, intent);
                    } else {
                        StaticMethod.showErrorToast(json.getError());
                    }
                } catch (Exception e) {
                    StaticMethod.showErrorToast("处理失败");
                }

            }
        });
    }


}
