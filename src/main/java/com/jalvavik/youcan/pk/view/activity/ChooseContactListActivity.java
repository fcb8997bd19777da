/*
 * Lets the user pick one contact from three expandable groups and hands it back to the caller.
 * afterCreate sets up the header bar and calls initListData, which shows three empty group
 * headers, installs the adapter and asks the contact presenter for data. The presenter answers
 * through showContactList, which rebuilds the groups and caches the response. The confirm button
 * takes the adapter's checked item and returns it in the starting intent with result code 102. The
 * adapter reads multiItemEntityArrayList directly, so each change to it is followed by a notify
 * call.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.data.bean.msg.ContactInfo;
import com.jalvavik.youcan.msg.entity.ContactMainJson.ContactInfo.ContactItem;
import com.jalvavik.youcan.msg.contract.ContactContract;
import com.jalvavik.youcan.msg.entity.ContactCategory;
import com.jalvavik.youcan.msg.presenter.ContactPresenterImpl;
import com.jalvavik.youcan.msg.view.adapter.ChooseContactListAdapter;
import com.jalvavik.youcan.pk.entity.RewardItem;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.ShareTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

import java.util.ArrayList;
import java.util.List;

public class ChooseContactListActivity extends BaseActivity implements ContactContract.ContactView {

    private static final String TAG = "PKRewardListActivity";

    public static final int TYPE_FAMILY = 1;
    public static final int TYPE_FRIEND = 0;
    public static final int TYPE_CLASSMATE = 2;
    /**
     * Group header labels in display order: showContactList puts family into index 0, friends into
     * 1 and classmates into 2.
     */
    public static final String[] groups = new String[]{"陪伴号", "朋友", "同学"};



    //真实数据
    private ChooseContactListAdapter chooseContactListAdapter = null;
    /**
     * Backing list of the adapter, holding headers with their contacts as sub-items; it is edited
     * in place and never replaced, so the adapter keeps seeing it.
     */
    private ArrayList<MultiItemEntity> multiItemEntityArrayList;
    @BindView(R.id.rv_choose_contact_list)
    RecyclerView rv_choose_contact_list; //联系人列表

    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;

    private RxDialogLoading rxDialogLoading;                //加载提示
    private ChooseContactListActivity mContext;
    private ContactContract.ContactPresenter contactPresenter;  //联系人 Presenter

    @Override
    protected void afterCreate() {
        mContext = ChooseContactListActivity.this;
        rxDialogLoading = new RxDialogLoading(ChooseContactListActivity.this);
        rxDialogLoading.setCancelable(false);

        showBack();
        setTitle("选择好友");
        showMenuText("确定");

        initListData();
    }

    public void initListData(){
        contactPresenter = new ContactPresenterImpl( ChooseContactListActivity.this );
        contactPresenter.onStart();

        // Empty headers are shown until the presenter answers, so the list is not blank while
        // loading.
        ContactCategory[] categoryEntities = new ContactCategory[] {
                new ContactCategory(groups[0]),
                new ContactCategory(groups[1]),
                new ContactCategory(groups[2]),
        };

        multiItemEntityArrayList = new ArrayList<MultiItemEntity>();
        multiItemEntityArrayList.add(categoryEntities[0]);
        multiItemEntityArrayList.add(categoryEntities[1]);
        multiItemEntityArrayList.add(categoryEntities[2]);

        rv_choose_contact_list.setHasFixedSize(true);
        chooseContactListAdapter = new ChooseContactListAdapter(mContext, multiItemEntityArrayList);
        rv_choose_contact_list.setAdapter(chooseContactListAdapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_choose_contact_list.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItem = new DividerItemDecoration(rv_choose_contact_list.getContext(),layoutManager.getOrientation());
        rv_choose_contact_list.addItemDecoration(dividerItem);

        // expandAll opens each header so that its sub-items appear as rows.
        chooseContactListAdapter.expandAll();
        chooseContactListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ContactItem contactItem = (ContactItem) chooseContactListAdapter.getItem(position);

                // A child click only ever ticks the row's check box and never unticks it; the null
                // test skips a row whose view is not found.
                CheckBox radioButton = (CheckBox) adapter.getViewByPosition(rv_choose_contact_list, position, R.id.ck_contact);

                if( radioButton!=null && !radioButton.isChecked()){
                    radioButton.setChecked(true);
                }
            }
        });
        // Requested last, after the adapter is in place, because showContactList notifies that
        // adapter.
        contactPresenter.getContactList();
    }



    @OnClick({R.id.fl_left_bt, R.id.fl_right_bt })
    public final void onTopClick(View view) {
        switch (view.getId()){
            case R.id.fl_left_bt:
                // 返回
                ChooseContactListActivity.this.finish();
                break;
            case R.id.fl_right_bt:
                //点击确定按钮
                ContactItem checkItem = chooseContactListAdapter.getCheckedContactItem();
                if(checkItem == null){
                    StaticMethod.showWornToast("请选择好友！");
                    return;
                }
                // The starting intent is reused, so any extras it carried go back to the caller
                // along with the chosen contact under "pkFriend".
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("pkFriend", checkItem);
                intent.putExtras(bundle);
                setResult(102, intent);
                finish();
                break;

        }
    }

    /**
     * 返回所选奖励并关闭页面
     */
    private void selectFinish(RewardItem rewardItem){
        // Same return pattern as the confirm button, but puts a RewardItem under "pkReward" with
        // result code 101.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("pkReward", rewardItem);
        intent.putExtras(bundle);
        setResult(101, intent);
        finish();
    }

    protected void setTitle(String title) {
        // A null title leaves the current text unchanged.
        if (title != null) {
            tv_title.setText(title);
        }
    }

    protected void showBack() {
        fl_left_bt.setVisibility(View.VISIBLE);
    }

    protected void showMenuText(String menuText) {
        tv_right_text.setText(menuText);
        tv_right_text.setVisibility(View.VISIBLE);
        fl_right_bt.setVisibility(View.VISIBLE);
    }


    @Override
    protected int getChildContentViewId() {
        return R.layout.msg_activity_choose_contact_list;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the presenter only if initListData ran and created it.
        if(contactPresenter != null){
            contactPresenter.onStop();
        }
    }


    @Override
    public void onError(String message) {
        StaticMethod.showErrorToast(message);
    }

    @Override
    public void success() { }

    /**
     * Builds a fresh set of headers each time, so contacts from an earlier response are not kept.
     * Every header is added even when its list is null or empty. Family contacts get type 100 and
     * friends 101, while classmates get 110 and those with an empty name are left out. For
     * example, two family contacts, no friends and classmates named "A" and "" give header 0 with
     * two rows, header 1 empty and header 2 with one row.
     */
    @Override
    public void showContactList(ContactInfo contactInfo) {

        // The list is cleared and the adapter told at once, so it drops the old rows before the
        // new ones are added.
        if(!multiItemEntityArrayList.isEmpty()){
            multiItemEntityArrayList.clear();
            chooseContactListAdapter.notifyDataSetChanged();
        }

        ContactCategory category0 = new ContactCategory(groups[0]);
        ContactCategory category1 = new ContactCategory(groups[1]);
        ContactCategory category2 = new ContactCategory(groups[2]);


        // A null response leaves the list empty.
        if(contactInfo != null){
            Gson gson = new Gson();
            // Each non-null response is saved as JSON under "contact_cache", overwriting the one
            // before.
            ShareTool.saveText("contact_cache", gson.toJson(contactInfo));
            List<ContactItem> family = contactInfo.getFamily();

            if(!(family==null || family.size()==0)){
                for (ContactItem contactItem: family ) {
                    contactItem.setContactType(100);
                    category0.addSubItem(contactItem);
                }
            }
            multiItemEntityArrayList.add(category0);


            List<ContactItem> friends = contactInfo.getFriends();
            if(!(friends==null || friends.size()==0)){
                for (ContactItem contactItem: friends ) {
                    contactItem.setContactType(101);
                    category1.addSubItem(contactItem);
                }
            }

            multiItemEntityArrayList.add(category1);

            List<ContactItem> classmates = contactInfo.getClassmates();
            if(!(classmates==null || classmates.size()==0)){
                for (ContactItem contactItem: classmates ) {
                    if(!TextUtils.isEmpty(contactItem.getName())){
                        contactItem.setContactType(110);
                        category2.addSubItem(contactItem);
                    }
                }
            }
            multiItemEntityArrayList.add(category2);
            // Notify comes before expandAll so that the adapter knows the new headers it is asked
            // to open.
            chooseContactListAdapter.notifyDataSetChanged();
            chooseContactListAdapter.expandAll();
        }
    }

    @Override
    public void showLoadingProgress() {
        // Each call builds a new non-cancellable dialog; hideLoadingProgress dismisses only the
        // one the field holds, and only while it is showing.
        rxDialogLoading = new RxDialogLoading(ChooseContactListActivity.this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if(rxDialogLoading!=null && rxDialogLoading.isShowing()){
            rxDialogLoading.dismiss();
        }
    }
}
