/*
 * Screen for searching users by text and, when started with enableQQ true, for inviting outside
 * contacts through a share dialog. afterCreate wires up the presenter, the list adapter over the
 * items list and the keyboard search action. If a non-empty "username" extra arrives, it fills the
 * box and searches at once. searchFriends reads the box and asks the presenter for results, and
 * the presenter answers through showFriendInfoList, which replaces items and switches between the
 * list and the empty-state text. Tapping an item child opens FriendAddDetailActivity with
 * friendGroup 1 in invite mode and 0 otherwise.
 */
package com.jalvavik.youcan.msg.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.msg.contract.FriendContract;
import com.jalvavik.youcan.msg.entity.FriendInfo;
import com.jalvavik.youcan.msg.presenter.FriendPresenterImpl;
import com.jalvavik.youcan.msg.view.adapter.SearchContactListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.tools.SendTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

import java.util.ArrayList;
import java.util.List;

public class AddFriendActivity extends BaseToolbarActivity implements FriendContract.FriendView {

    // Invitation link shared to QQ/WeChat, followed by the user name
    private static final String http_header = "http://www.invite.example/4g/Index.aspx?mp.weixin.qq.com=";

    @BindView(R.id.friend_add_et_search)
    EditText addEtSearch;
    @BindView(R.id.friend_add_tv_empty)
    TextView addTvEmpty;
    @BindView(R.id.rv_contact_search_list)
    RecyclerView rv_contact_search_list;
    /**
     * The adapter is built over this exact list, and showFriendInfoList changes it in place and
     * then notifies, so it is final and must not be replaced.
     */
    private final ArrayList<FriendInfo> items = new ArrayList<>();
    private AddFriendActivity mContext;
    private RxDialogLoading rxDialogLoading;
    private FriendContract.FriendPresenter friendPresenter;
    private SearchContactListAdapter searchContactListAdapter = null;
    private String text_search = "";
    /**
     * Read once from the intent in afterCreate; it decides the menu label, the empty-text prompt,
     * the friendGroup sent to the detail screen and whether tapping the empty text opens the share
     * dialog.
     */
    private boolean enableQQ = false;

    @Override
    protected int getChildContentViewId() {
        return R.layout.msg_activity_add_friend;
    }

    @Override
    protected void onMenuClick(View v) {

        // The menu button runs the same search as the keyboard's search action.
        searchFriends();

    }

    @Override
    protected void afterCreate() {
        mContext = this;
        showBack();
        setTitle("添加");
        friendPresenter = new FriendPresenterImpl(this);
        // Started before any search can be sent; onDestroy calls onStop to match.
        friendPresenter.onStart();



        String menuText = "搜索";

        // Defaults to false. In invite mode the list starts hidden and the empty text shows the
        // invite prompt until the first search.
        enableQQ = getIntent().getBooleanExtra("enableQQ", false);
        if (enableQQ) {
            addTvEmpty.setText("点击邀请QQ/微信好友");
            addTvEmpty.setVisibility(View.VISIBLE);
            rv_contact_search_list.setVisibility(View.GONE);
            menuText = "确认";
        }
        showMenuText(menuText);

        // 设置将要展示的数据
        rv_contact_search_list.setHasFixedSize(true); // 如果Item够简单，高度是确定的，打开FixSize将提高性能
        searchContactListAdapter =new SearchContactListAdapter(AddFriendActivity.this, R.layout.msg_item_search_friend, items);
        rv_contact_search_list.setAdapter(searchContactListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddFriendActivity.this);
        rv_contact_search_list.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                rv_contact_search_list.getContext(), linearLayoutManager.getOrientation());
        rv_contact_search_list.addItemDecoration(dividerItemDecoration);
        searchContactListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {//item子控件监听事件
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // An item that comes back null is skipped, so no detail screen opens for it.
                FriendInfo friendInfo = searchContactListAdapter.getItem(position);
                if (friendInfo!=null){
                    Intent intent = new Intent(mContext,FriendAddDetailActivity.class);
                    intent.putExtra("friendAccount",friendInfo.getUsername());
                    if (enableQQ) {
                        intent.putExtra("friendGroup",1);
                    }else {
                        intent.putExtra("friendGroup",0);
                    }
                    startActivity(intent);
                }
            }
        });
        addEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search, but returning true consumes every editor
                // action, so the others get no default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchFriends();
                }
                return true;
            }
        });
        // An empty name, such as the "" sent by AddFriendMainActivity's plain search entry, skips
        // the automatic search. Any exception here is swallowed and leaves the screen as it was
        // set up above.
        try {
            String username = getIntent().getStringExtra("username");
            if (!TextUtils.isEmpty(username)){
                addEtSearch.setText(username);//自动搜索
                searchFriends();
            }
        } catch (Exception e) {

        }
    }


    private void searchFriends() {
        text_search = addEtSearch.getText().toString();
        // An empty box shows a warning toast and sends no request; the views stay as they were.
        if (TextUtils.isEmpty(text_search)) {
            StaticMethod.showWornToast("请输入搜索条件");
            return;
        }
        // The list is shown before the result arrives, which hides any earlier "not found" or
        // invite text.
        addTvEmpty.setVisibility(View.GONE);
        rv_contact_search_list.setVisibility(View.VISIBLE);

        // Always sends the fixed arguments 1 and 10 with the query; no other values are requested
        // from this screen.
        friendPresenter.searchFriends(text_search, 1, 10);
    }

    @OnClick({R.id.friend_add_tv_empty})
    public void showQQDialog(){
        // Does nothing outside invite mode, even though the empty text stays clickable.
        if (enableQQ){
            new AlertDialog.Builder(AddFriendActivity.this)
                    .setItems(new String[]{"邀请QQ好友","邀请微信好友"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Option 0 shares with type 1 and option 1 with type 2. Both share
                            // http_header followed by the stored user name, and any other index is
                            // ignored.
                            switch (which){
                                case 0:
                                    SendTool.shareText(AddFriendActivity.this,http_header+UserSPTool.getUserName(),1);
                                    break;
                                case 1:
                                    SendTool.shareText(AddFriendActivity.this,http_header+UserSPTool.getUserName(),2);
                                    break;
                            }
                        }
                    })
                    .show();
        }
    }

    //搜索好友列表
    @Override
    public void showFriendInfoList(List<FriendInfo> friendInfoList) {

        // Clearing first makes each search replace the shown results instead of appending to them.
        if (items != null && items.size() != 0) {
            items.clear();
        }
        // For a null or empty result the adapter is still notified so the old rows go away. Then
        // "not found" is shown in place of the list, and in invite mode the text also carries the
        // invite prompt, so tapping it still opens the share dialog.
        if (friendInfoList != null && friendInfoList.size() != 0) {
            items.addAll(friendInfoList);
            searchContactListAdapter.notifyDataSetChanged();
            StaticMethod.hideKeyboard(AddFriendActivity.this, addEtSearch);
        } else {
            searchContactListAdapter.notifyDataSetChanged();
            addTvEmpty.setText("未找到用户");
            addTvEmpty.setVisibility(View.VISIBLE);
            rv_contact_search_list.setVisibility(View.GONE);
            if (enableQQ){
                addTvEmpty.setText("未找到用户\n点击邀请QQ/微信好友");
                StaticMethod.hideKeyboard(AddFriendActivity.this, addEtSearch);
            }
            StaticMethod.hideKeyboard(AddFriendActivity.this, addEtSearch);
        }
    }

    @Override
    public void showFriendInfo(FriendInfo friendInfo) {

    }

    @Override
    public void success() {

    }

    @Override
    public void addError() {

    }

    @Override
    public void dealSuccess(boolean fromAgree) {

    }

    @Override
    public void onError(String errorMessage) {
        StaticMethod.showErrorToast(errorMessage);
    }

    @Override
    public void showLoadingProgress() {
        // Not cancelable, so it stays up until hideLoadingProgress dismisses it.
        rxDialogLoading = new RxDialogLoading(mContext);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_waitting_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // The null check covers a hide that arrives before any show.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter before the superclass teardown runs.
        if (friendPresenter != null) {
            friendPresenter.onStop();
        }
        super.onDestroy();
    }
}
