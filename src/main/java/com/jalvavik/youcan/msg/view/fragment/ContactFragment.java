/*
 * Shows the user's contacts as an expandable list of three categories. The list is filled first
 * from a cached JSON copy, then rebuilt whenever the presenter delivers fresh data to
 * showContactList, which also rewrites that cache. initListData must run after the views are
 * bound, because it creates the presenter and wires the adapter to multiItemEntityArrayList; both
 * fill paths then change that same list in place. Clicks are routed by a numeric contact type
 * stamped on each entry while the list is built. EventBus stays registered from onCreate to
 * onDestroy so that type-15 events can trigger a reload.
 */
package com.jalvavik.youcan.msg.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.msg.ContactInfo;
import com.jalvavik.youcan.msg.entity.ContactMainJson.ContactInfo.ContactItem;
import com.jalvavik.youcan.data.event.MessageEvent;
import com.jalvavik.youcan.msg.contract.ContactContract;
import com.jalvavik.youcan.msg.entity.ContactCategory;
import com.jalvavik.youcan.msg.presenter.ContactPresenterImpl;
import com.jalvavik.youcan.msg.view.activity.AddFriendActivity;
import com.jalvavik.youcan.msg.view.activity.FamilyDetailActivity;
import com.jalvavik.youcan.msg.view.activity.FriendNewDetailActivity;
import com.jalvavik.youcan.msg.view.activity.FriendTagActivity;
import com.jalvavik.youcan.msg.view.adapter.ContactListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.tools.ShareTool;
import com.jalvavik.youcan.utils.views.VerticalRefreshLayout;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fileName：ContactFragment
 * Description：The contact fragment
 */
public class ContactFragment extends BaseFragment implements ContactContract.ContactView {
    private ContactContract.ContactPresenter contactPresenter;
    /**
     * These group codes are the same numbers sent as the friendGroup extra to detail screens:
     * seeFriendInfo sends 1 for the family category, 0 for friends and 2 for classmates.
     */
    public static final int TYPE_FAMILY = 1; //家庭
    public static final int TYPE_FRIEND = 0;//朋友
    public static final int TYPE_CLASSMATE = 2;//同学
    public static final int CODE_ALERT_TAG = 1;//修改备注
    public static final int CODE_ALERT_ALL = 2;//全部修改，包括分组
    public static final String[] groups = new String[]{"朋友", "陪伴号", "同学"};
    @BindView(R.id.msg_con_swipe)
    VerticalRefreshLayout msgConSwipe;

    @BindView(R.id.rv_contact_list)
    RecyclerView rv_contact_list;
    private RxDialogLoading rxDialogLoading;
    private ContactInfo contactInfo = null;
    private ContactListAdapter contactListAdapter = null;

    /**
     * The list handed to the adapter when it is built; both fill paths clear and refill this
     * instance rather than creating a new one, then notify that same adapter.
     */
    private ArrayList<MultiItemEntity> multiItemEntityArrayList;

    private int curr_group = 0;//当前分组类型

    private int curr_position = 0;

    private ContactItem curr_item = null; //当前用户

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; EventBus throws if the same instance is
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initListView only wires a listener that reads contactPresenter when it fires;
        // initListData then creates the presenter, so it exists before any pull-to-refresh can
        // run.
        initListView();
        initListData();
    }

    private void initListView() {
        msgConSwipe.setColorSchemeColors(getActivity().getResources().getColor(
                R.color.top_level), Color.BLUE, Color.RED, Color.GREEN);
        msgConSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh asks for the list again; the answer arrives in
                // showContactList, which also stops the spinner.
                contactPresenter.getContactList();
            }
        });
    }

    /**
     * Builds the first list from the cache only and requests nothing itself. If the cache is
     * absent or Gson parses it to null, the list starts empty with no category headers.
     */
    public void initListData() {
        contactPresenter = new ContactPresenterImpl(this);
        contactPresenter.onStart();
        Gson gson = new Gson();

        // Reads the JSON that showContactList saves under the same key, so the last list received
        // from the presenter appears as soon as the view is created.
        contactInfo = gson.fromJson(ShareTool.getText("contact_cache"), ContactInfo.class);

        ContactCategory family_type = new ContactCategory("陪伴号");
        ContactCategory friend_type = new ContactCategory("朋友");
        ContactCategory classmate_type = new ContactCategory("同学");

        multiItemEntityArrayList = new ArrayList<>();
        if (null != contactInfo) {
            //家庭成员
            List<ContactItem> familyList = contactInfo.getFamily();

            // A synthetic type-111 entry is always placed first in the family category, even when
            // the family list is empty; the click handler turns type 111 into the add action
            // instead of a detail screen.
            ContactItem item_family = new ContactItem();
            item_family.setName("添加陪伴号");
            item_family.setContactType(111);
            family_type.addSubItem(item_family);
            if (null != familyList && familyList.size() != 0) {
                for (ContactItem c : familyList) {
                    // The types stamped here drive click routing: 100 for family, 101 for friends,
                    // 110 for classmates.
                    c.setContactType(100);
                    family_type.addSubItem(c);
                }
            }
            multiItemEntityArrayList.add(family_type);

            //朋友
            List<ContactItem> friendList = contactInfo.getFriends();
            if (null != friendList && friendList.size() != 0) {
                for (ContactItem c : friendList) {
                    c.setContactType(101);
                    friend_type.addSubItem(c);
                }
            }
            multiItemEntityArrayList.add(friend_type);

            //同学
            List<ContactItem> classmateList = contactInfo.getClassmates();
            if (null != classmateList && classmateList.size() != 0) {
                for (ContactItem c : classmateList) {
                    // TextUtils.isEmpty is true for null or empty names, so such classmates are
                    // left out; for example, three classmates with one blank name show as two
                    // rows.
                    if (!TextUtils.isEmpty(c.getName())) {
                        c.setContactType(110);
                        classmate_type.addSubItem(c);
                    }
                }
            }
            multiItemEntityArrayList.add(classmate_type);
        }

        rv_contact_list.setHasFixedSize(true);
        contactListAdapter = new ContactListAdapter(getActivity(), multiItemEntityArrayList);
        rv_contact_list.setAdapter(contactListAdapter);
        LinearLayoutManager contactLayoutManager = new LinearLayoutManager(getActivity());
        rv_contact_list.setLayoutManager(contactLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                rv_contact_list.getContext(),
                contactLayoutManager.getOrientation()
        );
        rv_contact_list.addItemDecoration(dividerItemDecoration);

        // Opens every category so its contacts show without tapping the header; showContactList
        // repeats this because it builds new category objects.
        contactListAdapter.expandAll();
        contactListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ContactItem contactItem = (ContactItem) contactListAdapter.getItem(position);
                if (contactItem != null) {
                    if (contactItem.getContactType() == 111) { //添加家庭成员
                        // Only a user whose stored record has isVIP equal to 1 may add a family
                        // entry; anyone else gets a warning toast and no screen opens.
                        if (DBDataManager.getUserInfoByUserId(UserSPTool.getUserId()).getIsVIP() == 1) {
                            Intent it = new Intent(getActivity(), AddFriendActivity.class);
                            it.putExtra("enableQQ", true);
                            startActivity(it);
                        } else {
                            StaticMethod.showWornToast("您还不是VIP，暂时不能添加陪伴号！");
                        }
                    } else {//查看好友信息
                        System.out.println("头像：" + contactItem.getSignPhoto());
                        seeFriendInfo(contactItem);
                    }
                }
            }
        });
    }

    /**
     * Picks the detail screen from the contact type. Type 100 opens FamilyDetailActivity with
     * friendGroup 1 and isFamily 2. Types 101 and 110 open FriendNewDetailActivity with isFamily 1
     * and friendGroup 0 or 2. Any other type reaching the else branch gets no friendGroup extra.
     * Every screen is started with request code 0, so onActivityResult can only tell outcomes
     * apart by resultCode.
     */
    private void seeFriendInfo(ContactItem contactItem) {
        if (contactItem.getContactType() == 100) { //进入陪伴号的详情页Detail
            Intent it1 = new Intent(getActivity(), FamilyDetailActivity.class);
            it1.putExtra("friendAccount", contactItem.getFriAccount());
            it1.putExtra("friendGroup", 1);
            it1.putExtra("isFamily", 2);
            it1.putExtra("remarkName", contactItem.getRemarkName());
            startActivityForResult(it1, 0);
        } else {//好友或同学
            Intent it2 = new Intent(getActivity(), FriendNewDetailActivity.class);
            it2.putExtra("friendDetailType", 1);
            it2.putExtra("friendAccount", contactItem.getFriAccount());
            it2.putExtra("isFamily", 1);
            switch (contactItem.getContactType()) {
                case 101:
                    it2.putExtra("friendGroup", 0);
                    break;
                case 110:
                    it2.putExtra("friendGroup", 2);
                    break;
            }
            it2.putExtra("remarkName", contactItem.getRemarkName());
            startActivityForResult(it2, 0);
        }
    }

    // 修改备注
    private void alertTag() {
        Intent intent = new Intent(getActivity(), FriendTagActivity.class);
        intent.putExtra("friendAccount", curr_item.getFriAccount());
        intent.putExtra("friendNickName", curr_item.getName());
        intent.putExtra("remarkName", curr_item.getRemarkName());
        startActivityForResult(intent, 0);
    }

    // 修改分组
    private void alertGroup() {
        String[] groupNames = new String[]{groups[0], groups[1]};
        new AlertDialog.Builder(getActivity()).setItems(groupNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (curr_group == which) {
                    return;
                }
            }
        }).show();
    }

    /**
     * A deletion is shown by reloading the whole list from the presenter rather than removing a
     * single row.
     */
    private void deleteFriend() {
        contactPresenter.getContactList();
    }

    @Override
    public void showLoadingProgress() {
    }

    @Override
    public void hideLoadingProgress() {
    }

    @Override
    public void success() {

    }

    private ContactItem getListItem(int type, int position) {
        ContactItem result_item = null;
        switch (type) {
            case TYPE_FRIEND:
                result_item = contactInfo.getFriends().get(position);
                break;
            case TYPE_FAMILY:
                result_item = contactInfo.getFamily().get(position);
                break;
            case TYPE_CLASSMATE:
                result_item = contactInfo.getClassmates().get(position);
                break;
        }
        return result_item;
    }


    @Override
    protected int childLayoutId() {
        return R.layout.msg_fragment_contact;
    }

    /**
     * Switches on resultCode, not requestCode, since the detail and tag screens are all started
     * with request code 0. For CODE_ALERT_ALL, a set delete flag triggers a full reload, and a
     * group other than curr_group also returns early; both paths skip the superclass handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case CODE_ALERT_TAG:
                String remarkName = data.getStringExtra("remark");
                break;
            case CODE_ALERT_ALL:
                String group_name = data.getStringExtra("remarkName");
                int friendGroup = data.getIntExtra("friendGroup", -1);
                boolean friendIsDelete = data.getBooleanExtra("friendIsDelete", false);
                if (friendIsDelete) {
                    deleteFriend();
                    return;
                }
                if (friendGroup != curr_group) {
                    return;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onError(String error_msg) {
        StaticMethod.showErrorToast(error_msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only created in onViewCreated, so it can still be null if the fragment
        // is destroyed before its view was made.
        if (null != contactPresenter) {
            contactPresenter.onStop();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only type 15 reloads the list; every other event type is ignored here.
        switch (event.type) {
            case 15:
                contactPresenter.getContactList();//更新标签
                break;
        }
    }

    @Override
    public void showContactList(ContactInfo contactInfo) {
        if (null != msgConSwipe && msgConSwipe.isRefreshing()) {
            msgConSwipe.setRefreshing(false);
        }

        // Notifying right after clearing keeps the adapter in step with the emptied list before
        // the rebuild; this is skipped when there was nothing to remove.
        if (!multiItemEntityArrayList.isEmpty()) {
            multiItemEntityArrayList.clear();
            contactListAdapter.notifyDataSetChanged();
        }

        ContactCategory family_type = new ContactCategory("陪伴号");
        ContactCategory friend_type = new ContactCategory("朋友");
        ContactCategory classmate_type = new ContactCategory("同学");

        if (null != contactInfo) {
            // Saved before the loops below stamp contact types; initListData stamps the types
            // again after reading, so the cache does not depend on them.
            ShareTool.saveText("contact_cache", new Gson().toJson(contactInfo));
            //家庭成员
            List<ContactItem> familyList = contactInfo.getFamily();

            ContactItem item_family = new ContactItem();
            item_family.setName("添加陪伴号");
            item_family.setContactType(111);
            family_type.addSubItem(item_family);
            if (null != familyList && familyList.size() != 0) {
                for (ContactItem c : familyList) {
                    c.setContactType(100);
                    family_type.addSubItem(c);
                }
            }
            multiItemEntityArrayList.add(family_type);

            //朋友
            List<ContactItem> friendList = contactInfo.getFriends();
            if (null != friendList && friendList.size() != 0) {
                for (ContactItem c : friendList) {
                    c.setContactType(101);
                    friend_type.addSubItem(c);
                }
            }
            multiItemEntityArrayList.add(friend_type);

            //同学
            List<ContactItem> classmateList = contactInfo.getClassmates();
            if (null != classmateList && classmateList.size() != 0) {
                for (ContactItem c : classmateList) {
                    if (!TextUtils.isEmpty(c.getName())) {
                        c.setContactType(110);
                        classmate_type.addSubItem(c);
                    }
                }
            }
            multiItemEntityArrayList.add(classmate_type);
            // Notify first so the adapter sees the new categories, then expand them so their
            // contacts are shown.
            contactListAdapter.notifyDataSetChanged();
            contactListAdapter.expandAll();
        }
    }
}
