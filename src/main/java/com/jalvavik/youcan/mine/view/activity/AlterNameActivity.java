/*
 * Edits one text field of the logged-in user's profile. The "title" intent extra chooses the
 * field, and "old_text" prefills the editor. afterCreate creates the presenter, loads the user
 * record from the database and sets up the toolbar. onMenuClick checks the input, copies it into
 * both the request map and the loaded UserInfo, and asks the presenter to submit. The presenter
 * answers through the MyInfoView methods: success() saves the already-changed UserInfo and returns
 * the new value with CODE_ALERT_OK, while onError only shows a toast and leaves the screen open.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.mine.contract.MyInfoContract;
import com.jalvavik.youcan.mine.presenter.MyInfoPresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

import java.util.HashMap;
import java.util.Map;

public class AlterNameActivity extends BaseToolbarActivity implements MyInfoContract.MyInfoView{

    @BindView(R.id.tag_alter_edit)
    EditText tagAlterEdit;
    @BindView(R.id.tag_alter_img)
    ImageButton tagAlterImg;

    /**
     * Chosen field label: it drives the hint, the toolbar title and the switch in onMenuClick, and
     * is sent back in the result.
     */
    private String title;
    private String old_text;
    /**
     * Trimmed text of the last submit; success() returns it under "text".
     */
    private String name;
    private RxDialogLoading rxDialogLoading;
    private UserInfo info = null;
    /**
     * Request parameters, created once in afterCreate and filled again on each submit.
     */
    private Map<String, String> paramMap;
    private MyInfoContract.MyInfoPresenter myInfoPresenter;

    @Override
    protected void afterCreate() {
        myInfoPresenter = new MyInfoPresenterImpl(this);
        myInfoPresenter.onStart();
        paramMap = new HashMap<>();
        // With no logged-in user, setup stops here: info stays null, and the title, menu and hint
        // are never set.
        if(!UserSPTool.isUserLogin()){
            return;
        }
        info = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        old_text = intent.getStringExtra("old_text");
        // A missing or empty title falls back to the name label, which also sends onMenuClick to
        // the default branch of its switch.
        if(TextUtils.isEmpty(title)){
            title = "姓名";
        }
        setTitle(title);
        showBack();
        showMenuText("完成");
        tagAlterEdit.setHint("请输入" + title);
        if (!TextUtils.isEmpty(old_text)) {
            tagAlterEdit.setText(old_text);
            // Puts the cursor after the prefilled text; for example, an old_text of length 5 puts
            // it at index 5.
            tagAlterEdit.setSelection(old_text.length());
        }
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_alter_name;
    }

    @OnClick(R.id.tag_alter_img)
    public void onCleanClick(){
        tagAlterEdit.setText("");
    }

    @Override
    protected void onMenuClick(View v) {
        name = tagAlterEdit.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and is rejected.
        if (TextUtils.isEmpty(name)) {
            StaticMethod.showWornToast("请输入内容");
            return;
        }
        // Unchanged text closes the screen with no request and no result, so the caller keeps its
        // old value.
        if(!TextUtils.isEmpty(name) && name.equals(old_text)){
            finish();
            return;
        }
        // The account name identifies whose record changes; exactly one changed field is added
        // next.
        paramMap.put("username", UserSPTool.getUserName());
        // The field the title names (the name by default) is sent and changed in the local record,
        // which is written to the database and preferences only in success().
        switch (title) {
            case "昵称":
                paramMap.put("nickName", name);
                info.setNickName(name);
                break;
            case "地区":
                paramMap.put("address", name);
                info.setAddress(name);
                break;
            case "学校":
                paramMap.put("schName", name);
                info.setSchName(name);
                break;
            case "其他联系方式":
                paramMap.put("phone2", name);
                info.setPhone2(name);
                break;
            default:
                paramMap.put("name", name);
                info.setName(name);
        }
        myInfoPresenter.modifyMyInfo(paramMap);
    }

    @Override
    public void onError(String error) {
        StaticMethod.showErrorToast(error);
    }

    @Override
    public void success() {
        // info already holds the new value from onMenuClick, so the database and preferences are
        // updated only after the server accepted the change.
        DBDataManager.updateUserInfo(info);
        UserSPTool.saveUserInfo(info);
        StaticMethod.showSuccessToast("修改成功");
        // The launching intent is reused as the result, so its own extras, such as old_text,
        // travel back along with title and text.
        Intent resultIntent = getIntent();
        resultIntent.putExtra("title",title);
        resultIntent.putExtra("text", name);
        setResult(MyInfoActivity.CODE_ALERT_OK, resultIntent);
        finish();
    }

    @Override
    public void showLoadingProgress() {
        // Each call makes a new dialog that cannot be cancelled; hideLoadingProgress dismisses
        // only the latest one.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.submit_prompt_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if(rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onStart call in afterCreate.
        if(myInfoPresenter != null){
            myInfoPresenter.onStop();
        }
    }
}
