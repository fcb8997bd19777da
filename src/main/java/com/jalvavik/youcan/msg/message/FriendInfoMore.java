/*
 * Shows a friend's extra details and lets the user change the remark, pick one of two groups, or
 * mark the friend for deletion. afterCreate parses the user_info extra into a FriendInfo and fills
 * the text views. The remark is edited in FriendTagAlter and comes back through onActivityResult,
 * and the group is chosen in a list dialog. Nothing is sent to a server here: finish writes
 * remark, group and the delete flag into the launching Intent and returns it with result code 2
 * for the caller to act on.
 */
package com.jalvavik.youcan.msg.message;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.msg.entity.FriendDetailJson;
import com.jalvavik.youcan.msg.entity.FriendInfo;
import com.jalvavik.youcan.msg.view.fragment.ContactFragment;

/**
 * 该类用于更多好友信息项的显示
 */
public class FriendInfoMore extends JinyouBaseTActivity {
    @BindView(R.id.info_more_name_tv)
    TextView infoMoreNameTv;
    @BindView(R.id.info_more_tag_tv)
    TextView infoMoreTagTv;
    @BindView(R.id.info_more_group_tv)
    TextView infoMoreGroupTv;
    @BindView(R.id.info_more_account_tv)
    TextView infoMoreAccountTv;
    @BindView(R.id.info_more_addschool_tv)
    TextView infoMoreAddschoolTv;
    @BindView(R.id.info_more_area_tv)
    TextView infoMoreAreaTv;
    @BindView(R.id.info_more_school_tv)
    TextView infoMoreSchoolTv;
    @BindView(R.id.info_more_grade_tv)
    TextView infoMoreGradeTv;
    @BindView(R.id.info_more_btn_delete)
    Button infoMoreBtnDelete;

    private FriendInfo info = null;
    private String username = "";
    private String remark = "";
    /**
     * Set to true only by the confirm button of the delete dialog, and handed back to the caller
     * in finish.
     */
    private boolean del = false;
    /**
     * Index into ContactFragment.groups; read from the group extra with a default of 0 and changed
     * by the group dialog.
     */
    private int group = 0;

    @Override
    protected void afterCreate() {
        setTopText("更多");
        showTopBack();
        setTopBackground(R.color.top_level);
        String userInfo = getIntent().getStringExtra("user_info");
        // Any parse failure, or a null info, returns before updateView, so the views keep their
        // layout text and the fields keep their defaults.
        try {
            info = FriendDetailJson.getJsonObject(userInfo).getInfo();
            if (info == null)
                return;
            username = info.getUsername();
            group = getIntent().getIntExtra("group", 0);
            // The remark comes from the caller's extras, not from the parsed info.
            remark = getIntent().getStringExtra("remark");
            del = false;
        } catch (Exception e) {
            return;
        }
        updateView();
    }

    private void updateView() {
        infoMoreNameTv.setText(info.getName());
        infoMoreTagTv.setText(remark);
        // The group index from the Intent is used directly as an array index into
        // ContactFragment.groups.
        infoMoreGroupTv.setText(ContactFragment.groups[group]);
        infoMoreAccountTv.setText(info.getUsername());
        infoMoreAddschoolTv.setText(info.getJmxName());
        infoMoreAreaTv.setText(info.getAddress());
        infoMoreSchoolTv.setText(info.getSchName());
        infoMoreGradeTv.setText(info.getClassName());
    }

    @OnClick({R.id.info_more_tag_layout, R.id.info_more_group_layout})
    public void onItemsClick(View view) {
        switch (view.getId()) {
            case R.id.info_more_tag_layout:
                alertTag();
                break;
            case R.id.info_more_group_layout:
                alertGroup();
                break;
        }
    }

    @OnClick(R.id.info_more_btn_delete)
    public void onDeleteClick() {
        deleteFriend();
    }

    @Override
    protected void onMenuClick(View btn) {
    }

    private void alertTag() {
        if (info == null)
            return;
        Intent intent = new Intent(this, FriendTagAlter.class);
        intent.putExtra("username", username);
        intent.putExtra("nick", info.getNickName());
        intent.putExtra("remark", remark);
        // Uses request code 1. FriendTagAlter's answer is handled in onActivityResult, which
        // checks only the result code.
        startActivityForResult(intent, 1);
    }

    private void alertGroup() {
        // Only the first two entries of ContactFragment.groups are offered, so the chosen index i
        // is 0 or 1 and maps straight back onto groups.
        String[] groupNames = new String[2];
        groupNames[0] = ContactFragment.groups[0];
        groupNames[1] = ContactFragment.groups[1];
        new AlertDialog.Builder(this).setItems(groupNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                group = i;
                infoMoreGroupTv.setText(ContactFragment.groups[group]);
            }
        }).show();
    }

    private void deleteFriend() {
        new AlertDialog.Builder(this).setTitle("确认删除？")
                .setMessage("将会从您的通讯录中删除该好友。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Set before finish so the flag is already true when finish copies it into
                        // the result.
                        del = true;
                        finish();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Every way of closing this screen, the back key included, ends here, so the caller always
     * receives the current remark, group and delete flag with result code 2.
     */
    @Override
    public void finish() {
        // Reuses the Intent that started this screen as the result, so its original extras such as
        // user_info travel back with it.
        Intent intent = getIntent();
        intent.putExtra("remark", remark);
        intent.putExtra("group", group);
        intent.putExtra("delete", del);
        setResult(2, intent);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 means FriendTagAlter sent back a remark. An empty remark is still stored
        // and returned in finish, but it is not shown, so the view keeps the old text.
        if (resultCode == 1) {
            remark = data.getStringExtra("remark");

            if (!TextUtils.isEmpty(remark)) {
                infoMoreTagTv.setText(remark);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_friend_info_more;
    }
}
