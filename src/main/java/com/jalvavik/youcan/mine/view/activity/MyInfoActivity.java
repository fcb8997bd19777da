/*
 * Shows the signed-in user's profile from the local database, lets the user edit single fields,
 * and sends only the changed fields through the presenter. afterCreate builds the presenter, fills
 * the rows from the cached UserInfo and loads the province tree. Edits arrive three ways: a
 * separate edit screen that answers in onActivityResult, a two-step grade dialog, and a cascade of
 * area dialogs. Each route updates the row text, the cached info and, for submittable fields,
 * paramMap. Submitting sends paramMap plus the username; the presenter answers through success or
 * onError. With nothing pending, both submit and back simply finish.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.mine.contract.MyInfoContract;
import com.jalvavik.youcan.mine.presenter.MyInfoPresenterImpl;
import com.jalvavik.youcan.mine.view.entity.MyInfoAreaJson;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInfoActivity extends BaseActivity implements MyInfoContract.MyInfoView {

    /**
     * Created in afterCreate and stopped in onDestroy; it receives the modifyMyInfo request and
     * calls back into this view.
     */
    private MyInfoContract.MyInfoPresenter myInfoPresenter;

    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;

    @BindView(R.id.mine_tv_name)
    TextView mineTvName;
    @BindView(R.id.mine_tv_nick)
    TextView mineTvNick;
    @BindView(R.id.mine_tv_account)
    TextView mineTvAccount;
    @BindView(R.id.mine_tv_join_school)
    TextView mineTvJoinSchool;
    @BindView(R.id.mine_tv_place)
    TextView mineTvPlace;
    @BindView(R.id.mine_tv_school)
    TextView mineTvSchool;
    @BindView(R.id.mine_tv_grade)
    TextView mineTvGrade;
    @BindView(R.id.mine_tv_phone)
    TextView mineTvPhone;
    @BindView(R.id.mine_tv_other)
    TextView mineTvOther;

    /**
     * Cached copy of the user's record; every edit path mutates it, and success() writes it back
     * to the database and preferences.
     */
    private UserInfo info = null;

    /**
     * Keys are the field names sent on submit: nickName, address, schName, phone2, className, plus
     * username added in uploadMyInfo. An empty map means nothing is pending.
     */
    private Map<String, String> paramMap;// 需要修改的数据参数集合
    /**
     * Province list parsed from the area JSON; when it is null or empty the place row falls back
     * to free-text entry.
     */
    private List<MyInfoAreaJson.ShengData> area;// 地区数据

    private RxDialogLoading rxDialogLoading;// 加载中弹窗

    public static final int CODE_REQUEST_THIS = 1;// 跳转编辑页面的请求码
    public static final int CODE_ALERT_OK = 2;// 确认修改后返回

    /**
     * Index i here matches row i of grades_sub, so the two dialogs can share one index.
     */
    public static final String[] grades = {
            "小学", "初中", "高中"
    };
    /**
     * Row lengths are 6, 3 and 3; for example, stage 1 with item 2 gives "初中" + "三年级" = "初中三年级".
     */
    public static final String[][] grades_sub = {
            {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"},
            {"一年级", "二年级", "三年级"},
            {"一年级", "二年级", "三年级"}
    };

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_info;
    }


    @Override
    protected void afterCreate() {
        myInfoPresenter = new MyInfoPresenterImpl(this);
        // The presenter is started before any view can trigger a request.
        myInfoPresenter.onStart();

        // The map exists before the rows are filled or any click can store a change into it.
        paramMap = new HashMap<>();

        fl_left_bt.setVisibility(View.VISIBLE);

        tv_title.setText(R.string.title_my_info);
        tv_right_text.setText("完成");
        tv_right_text.setVisibility(View.VISIBLE);
        fl_right_bt.setVisibility(View.VISIBLE);


        // When no user is signed in this returns early, so the rows keep their layout text.
        loadMyInfo();

        // A null result leaves area null, which later routes the place row to the edit screen.
        MyInfoAreaJson jsonObject = MyInfoAreaJson.getJsonObject(this);
        if (jsonObject != null) {
            area = jsonObject.getSheng();
        }

    }

    /**
     * The left button goes through the same unsaved-changes check as the back key; the right
     * button submits.
     */
    @OnClick({R.id.fl_left_bt, R.id.fl_right_bt})
    public final void onTopClick(View v) {
        switch (v.getId()) {
            case R.id.fl_left_bt:
                exit();
                break;
            case R.id.fl_right_bt:
                uploadMyInfo();
                break;
        }
    }


    private void loadMyInfo() {

        if (!UserSPTool.isUserLogin()) return;

        // The record is looked up by the stored user id and kept in info for later edits.
        info = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());

        mineTvName.setText(info.getName());
        mineTvNick.setText(info.getNickName());
        mineTvAccount.setText(info.getUsername());
        mineTvJoinSchool.setText(info.getJmSchName());
        mineTvPlace.setText(info.getAddress());
        mineTvSchool.setText(info.getSchName());

        // The grade row shows the className that a grade edit writes.
        mineTvGrade.setText(info.getClassName());

        // The phone row shows the same username value as the account row.
        mineTvPhone.setText(info.getUsername());
        mineTvOther.setText(info.getPhone2());
    }

    /**
     * Name, nick, school and other contact open the edit screen keyed by their title; place and
     * grade open pickers; the password row opens its own screen, whose result is not handled here.
     */
    @OnClick({R.id.mine_ll_name, R.id.mine_ll_nick, R.id.mine_ll_place, R.id.mine_ll_school,
            R.id.mine_ll_grade, R.id.mine_ll_pass, R.id.mine_ll_other})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_ll_name:
                jumpToAlert("姓名", mineTvName);
                break;
            case R.id.mine_ll_nick:
                jumpToAlert("昵称", mineTvNick);
                break;
            case R.id.mine_ll_place:
                // 展示列表
                showAreaData();
                break;
            case R.id.mine_ll_school:
                jumpToAlert("学校", mineTvSchool);
                break;
            case R.id.mine_ll_grade:
                // 展示列表
                chooseGrade();
                break;
            case R.id.mine_ll_pass:
                // 跳转到修改密码
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.mine_ll_other:
                jumpToAlert("其他联系方式", mineTvOther);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from jumpToAlert that the edit screen confirmed with CODE_ALERT_OK are
        // applied.
        if (requestCode == CODE_REQUEST_THIS) {
            if (resultCode == CODE_ALERT_OK) {
                // 返回成功，修改成功
                String intent_title = data.getStringExtra("title");
                String intent_text = data.getStringExtra("text");

                // The title decides which field changed, so a result without one cannot be applied
                // and is dropped.
                if (TextUtils.isEmpty(intent_title)) return;

                // The edit screen has saved the name already; info takes it too, so a later submit
                // does not write the old name back.
                if (intent_title.equals("姓名") || intent_title.equals("您的姓名")) {// 姓名
                    mineTvName.setText(intent_text);
                    info.setName(intent_text);
                } else if (intent_title.equals("昵称")) {// 昵称
                    mineTvNick.setText(intent_text);
                    paramMap.put("nickName", intent_text);
                    info.setNickName(intent_text);
                } else if (intent_title.equals("地区")) {// 地区
                    mineTvPlace.setText(intent_text);
                    paramMap.put("address", intent_text);
                    info.setAddress(intent_text);
                } else if (intent_title.equals("学校")) {// 学校
                    mineTvSchool.setText(intent_text);
                    paramMap.put("schName", intent_text);
                    info.setSchName(intent_text);
                } else if (intent_title.equals("其他联系方式")) {// 其他联系方式
                    mineTvOther.setText(intent_text);
                    paramMap.put("phone2", intent_text);
                    info.setPhone2(intent_text);
                }
            }
        }
        // The superclass still sees every result, including ones this method ignored.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The title both labels the edit screen and comes back as the key that onActivityResult
     * matches, so each title here must equal a branch there exactly. The current row text is
     * passed along as old_text.
     */
    private void jumpToAlert(String title, TextView textView) {
        String old_text = textView.getText().toString();
        // 跳转到编辑页面输入数据，结果在onActivityResult中处理
        Intent intent = new Intent(this, AlterNameActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("old_text", old_text);
        startActivityForResult(intent, CODE_REQUEST_THIS);
    }

    /**
     * 选择年级（1 选择学段）
     */
    private void chooseGrade() {
        // Picking stage `which` opens the second dialog with that same index into grades_sub.
        new AlertDialog.Builder(this)
                .setItems(grades, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 显示小弹窗
                        showGradeSub(which);
                    }
                })
                .show();
    }

    /**
     * 显示子年级（2 选择年级）
     *
     * @param which 父集选择的学段
     */
    private void showGradeSub(final int which) {
        new AlertDialog.Builder(this)
                .setItems(grades_sub[which], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // 获取两个集合的位置
                        String grade_text = grades[which] + grades_sub[which][i];
                        // 更新显示UI
                        mineTvGrade.setText(grade_text);
                        // The choice is only stored locally; it goes to the server on the next
                        // submit.
                        paramMap.put("className", grade_text);
                        info.setClassName(grade_text);
                    }
                }).show();
    }

    private void uploadMyInfo() {
        // 执行提交操作
        if (paramMap == null || paramMap.size() == 0) {
            finish();
            return;
        }

        // The username is added after the emptiness check, so it never causes a submit on its own.
        paramMap.put("username", UserSPTool.getUserName());

        // The outcome comes back through success or onError.
        myInfoPresenter.modifyMyInfo(paramMap);
    }

    /**
     * 展示地区信息
     */
    private void showAreaData() {
        // Without a province tree the user types the place on the edit screen, and the result
        // lands in the "地区" branch of onActivityResult.
        if (area == null || area.size() == 0) {
            jumpToAlert("地区", mineTvPlace);
            return;
        }

        // Names are copied in list order, so the dialog position equals the index into area.
        String[] ss = new String[area.size()];
        for (int i = 0; i < area.size(); i++) {
            ss[i] = area.get(i).getName();
        }

        // 选择省份
        new AlertDialog.Builder(this)
                .setTitle("省份选择")
                .setItems(ss, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showAreaData2(which);
                    }
                }).show();
    }

    /**
     * 展示市级信息，直辖市直接进入县级选择
     *
     * @param which 省级
     */
    private void showAreaData2(final int which) {
        String name = area.get(which).getName();
        String[] ss;
        // A province with no children is accepted by its own name, for example "P".
        if (area.get(which).getChildren() == null) {
            showAreaDataOk(name);
            return;
        } else if (name.endsWith("市")) {
            // 说明是市，直接进入县级选择
            showAreaData3(which, 0);
        } else {
            // Otherwise the user picks a city, and its position becomes which2.
            ss = new String[area.get(which).getChildren().size()];
            // 不是直辖市，进入市级选择
            for (int i = 0; i < area.get(which).getChildren().size(); i++) {
                ss[i] = area.get(which).getChildren().get(i).getName();
            }

            new AlertDialog.Builder(this)
                    .setTitle("城市选择")
                    .setItems(ss, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            showAreaData3(which, i);
                        }
                    }).show();
        }

    }

    /**
     * 展示县级信息
     *
     * @param which  省级
     * @param which2 市级
     */
    private void showAreaData3(final int which, final int which2) {
        String name = area.get(which).getName();
        String name2 = area.get(which).getChildren().get(which2).getName();
        // A city with no districts yields "province city", for example "P C".
        if (area.get(which).getChildren().get(which2).getChildren() == null) {
            // 无法选择县级
            showAreaDataOk(name + " " + name2);
        } else {
            String[] ss = new String[area.get(which).getChildren().get(which2).getChildren().size()];
            for (int i = 0; i < area.get(which).getChildren().get(which2).getChildren().size(); i++) {
                ss[i] = area.get(which).getChildren().get(which2).getChildren().get(i).getName();
            }
            // 选择县级
            new AlertDialog.Builder(this)
                    .setTitle("地区选择")
                    .setItems(ss, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which3) {
                            String name_1 = area.get(which).getName();
                            String name2_1 = area.get(which).getChildren().get(which2).getName();
                            String name3_1 = area.get(which).getChildren().get(which2).getChildren().get(which3).getName();
                            // 显示
                            String name_all = name_1 + " " + name2_1 + " " + name3_1;
                            // For a province ending in "市" the province name is dropped: "P市",
                            // "C", "D" gives "C D" rather than "P市 C D".
                            if (name_1.endsWith("市")) {// 直辖市
                                name_all = name2_1 + " " + name3_1;
                            }
                            showAreaDataOk(name_all);
                        }
                    }).show();
        }
    }

    /**
     * 显示数据修改完成，保存数据到map，用作提交修改用
     *
     * @param name_all 最终得到的数据
     */
    private void showAreaDataOk(String name_all) {
        // Every area picker outcome ends here, so the row, paramMap and info all get the same
        // string.
        mineTvPlace.setText(name_all);
        paramMap.put("address", name_all);
        info.setAddress(name_all);
    }

    /**
     * 退出
     */
    private void exit() {
        // A confirmation is shown only while changes are pending; "继续修改" has no listener and only
        // closes the dialog.
        if (paramMap == null || paramMap.size() == 0) {
            finish();
        } else {
            // 提示是否取消
            new AlertDialog.Builder(this)
                    .setTitle("修改资料")
                    .setMessage("修改尚未提交，确认离开？")
                    .setPositiveButton("放弃修改", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 销毁这个页面为主
                            finish();
                        }
                    })
                    .setNegativeButton("继续修改", null)
                    .show();
        }
    }

    /**
     * 修改成功，保存用户信息并关闭页面
     */
    @Override
    public void success() {
        // Persisting the mutated info locally means the next screen reads the new values without a
        // reload.
        DBDataManager.updateUserInfo(info);
        UserSPTool.saveUserInfo(info);
        StaticMethod.showSuccessToast("修改成功");
        finish();
    }

    @Override
    public void showLoadingProgress() {
        // A fresh non-cancelable dialog is built each time, so the user cannot dismiss it while a
        // submit runs.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.submit_prompt_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // The checks allow this to be called when no dialog was ever shown or it is already
        // closed.
        if (rxDialogLoading != null && rxDialogLoading.isShowing())
            rxDialogLoading.dismiss();
    }

    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through exit, so pending edits get the same prompt as the
        // left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped only when it was created.
        if (myInfoPresenter != null)
            myInfoPresenter.onStop();
    }
}
