/*
 * Lets the user edit the remark for a friend and returns it to the calling screen. The friend's
 * nickname and current remark arrive as intent extras. The nickname becomes the input hint, and an
 * existing remark is prefilled with the cursor at its end. The top menu button confirms the edit,
 * and the image button clears the field.
 */
package com.jalvavik.youcan.msg.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;

public class FriendTagAlter extends JinyouBaseTActivity {

    @BindView(R.id.tag_alter_edit)
    EditText tagAlterEdit;
    @BindView(R.id.tag_alter_img)
    ImageButton tagAlterImg;

    private String username = "";
    private String nick = "";
    private String remark = "";
    private String text_show = "";

    @Override
    protected void afterCreate() {
        setTopText("修改备注");
        setTopBackground(R.color.top_level);
        showTopBack();
        showTopMenu("完成");

        username = getIntent().getStringExtra("username");
        nick = getIntent().getStringExtra("nick");
        remark = getIntent().getStringExtra("remark");

        tagAlterEdit.setHint("好友昵称："+nick);
        if (!TextUtils.isEmpty(remark)){
            tagAlterEdit.setText(remark);
            tagAlterEdit.setSelection(remark.length());
        }
    }

    @OnClick(R.id.tag_alter_img)
    public void onCleanClick() {
        tagAlterEdit.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_friend_tag_alter;
    }

    @Override
    protected void onMenuClick(View view) {
        text_show = tagAlterEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text_show)){
            showToast("请输入备注");
            return;
        }

        // Empty or whitespace-only input was already rejected above. If the trimmed text equals
        // the old remark, the screen closes with no result. Otherwise the new remark goes on the
        // starting intent and is returned with result code 1 rather than Activity.RESULT_OK, so
        // the caller must check for 1.
        if (!TextUtils.isEmpty(remark) && text_show.equals(remark)){
            finish();
        }else {
            setResult(1,getIntent().putExtra("remark",text_show));
            finish();
        }
    }
}
