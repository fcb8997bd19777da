/*
 * Screen that asks for the user's name, posts it to the server's user-info modify endpoint and,
 * when the server answers with status 1, writes the new name into the locally saved Myself record
 * before opening StartSettingActivity. The header menu button drives the flow: onMenuClick checks
 * the trimmed input, alertName shows a progress dialog and sends the request, and onResponse
 * handles success, a server error or an exception, hiding the dialog in each branch.
 */
package com.jalvavik.youcan.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.data.bean.Myself;
import com.jalvavik.youcan.start.view.activity.StartSettingActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ConnectJson;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.utils.tools.UserTool;

/**
 * 修改名字
 */

public class EnterAlterName extends JinyouBaseTActivity {
    @BindView(R.id.tag_alter_edit)
    EditText tagAlterEdit;
    @BindView(R.id.tag_alter_img)
    ImageButton tagAlterImg;
    @BindView(R.id.top_text)
    TextView top_text;
    /**
     * Request parameters are written into this activity-held list, not into the list handed to
     * setParam.
     */
    private ConnectList info_list = new ConnectList();

    @Override
    protected void afterCreate() {
        top_text.setText("您还未填写姓名");
        setTopBackground(R.color.top_level);
        showTopBack();
        showTopMenu("下一步");
        tagAlterEdit.setHint("请输入您的姓名");
    }

    @Override
    protected void onMenuClick(View view) {
        // The text is trimmed, so input made only of spaces counts as empty and shows the prompt
        // toast instead of sending a request.
        String name = tagAlterEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入内容");
        } else {
            alertName(name);
        }
    }

    @OnClick(R.id.tag_alter_img)
    public void onCleanClick() {
        tagAlterEdit.setText("");
    }


    private void alertName(final String name) {
        StaticMethod.showProgressDialog(this, "正在提交……");
        // setParam supplies the token, the user name and the new name; onResponse receives the raw
        // result string.
        StaticMethod.POST("https://203.0.113.10:1854/yc/action/user/info/modify", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList list, int i) {
                info_list.putToken();
                info_list.putUserName();
                info_list.put("name", name);
                return info_list;
            }

            @Override
            public void onResponse(String result, int i) {
                ConnectJson json = ConnectJson.getJsonObject(result);
                try {
                    // Only status 1 counts as success; any other status shows the server's error
                    // text, and any exception while reading the response shows a generic failure
                    // toast.
                    if (json.getStatus() == 1) {
                        StaticMethod.hideProgressDialog();
                        // Updates the cached Myself with the submitted name and saves it back, so
                        // the stored copy matches what the server accepted.
                        Myself myself = UserTool.getUserResult(false);
                        myself.getInfo().setName(name);
                        UserTool.saveUserResult(myself.toJson(), myself);
                        showToast("修改成功");
                        Intent intent = new Intent(EnterAlterName.this, StartSettingActivity.class);
                        startActivity(intent);
                        finish();
                        // Returning here skips the hideProgressDialog call below, which otherwise
                        // runs after a server error or an exception.
                        return;
                    } else {
                        showToast(json.getError());
                    }
                } catch (Exception e) {
                    showToast("修改失败");
                }
                StaticMethod.hideProgressDialog();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.mine_alter_name;
    }
}
