/*
 * Shows the contact list as three expandable groups built from contact JSON cached under the
 * "contact_cache" key, and opens an add or detail screen when an entry's child view is clicked.
 * initListData parses the cache, tags each entry with a numeric contact type and passes the
 * grouped entries to ContactListAdapter, fully expanded. Opening a detail screen through
 * seeFriendInfo records curr_item and curr_group. onActivityResult later reads both, so a result
 * only makes sense after that call. A result either shows the delete confirmation or writes a
 * changed remark back into curr_item and redraws the list.
 */
package com.jalvavik.youcan.msg.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.JinyouBaseFragment;
import com.jalvavik.youcan.msg.entity.ContactCategory;
import com.jalvavik.youcan.msg.entity.ContactMainJson;
import com.jalvavik.youcan.msg.message.FriendTagAlter;
import com.jalvavik.youcan.msg.view.activity.AddFriendActivity;
import com.jalvavik.youcan.msg.view.activity.FriendNewDetailActivity;
import com.jalvavik.youcan.msg.view.adapter.ContactListAdapter;
import com.jalvavik.youcan.utils.tools.ShareTool;
import com.jalvavik.youcan.utils.views.VerticalRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment1 extends JinyouBaseFragment {

    @BindView(R.id.msg_con_swipe)
    VerticalRefreshLayout msgConSwipe;
    @BindView(R.id.rv_contact_list)
    RecyclerView rv_contact_list;

    /**
     * Parsed info from the cache; it stays null until a cache read yields a parsed object.
     */
    private ContactMainJson.ContactInfo contactInfo = null;
    private ContactListAdapter contactListAdapter = null;
    /**
     * Group index of the contact last opened in seeFriendInfo (0 friend, 1 family, 2 classmate, as
     * in the TYPE_ constants); compared with the group the detail screen returns.
     */
    private int curr_group = 0;
    private int curr_position = 0;

    /**
     * Contact last opened for details; onActivityResult edits its remark in place, which changes
     * the same object the adapter shows.
     */
    private ContactMainJson.ContactInfo.ContactItem curr_item = null;

    /**
     * Group indices sent as the "group" extra; getListItem maps them to friends, family and
     * classmates in that order.
     */
    public static final int TYPE_FRIEND = 0;
    public static final int TYPE_FAMILY = 1;
    public static final int TYPE_CLASSMATE = 2;

    /**
     * Result codes from the detail screen; onActivityResult switches on these, not on the request
     * code, which is always 0 here.
     */
    public static final int CODE_ALERT_TAG = 1;
    public static final int CODE_ALERT_ALL = 2;

    /**
     * Header labels in display order: family entries go under the first, friends under the second,
     * classmates under the third.
     */
    public static final String[] groups = {"陪伴号", "朋友", "同学"};

    @Override
    protected int getLayoutId() {
        return R.layout.msg_fragment_contact;
    }

    @Override
    protected void afterCreate() {
        initListView();
        initListData();
    }

    private void initListView() {
        //设置刷新的颜色
        msgConSwipe.setColorSchemeColors(getActivity().getResources().getColor(R.color.top_level), Color.BLUE, Color.RED, Color.GREEN);
        //设置刷新监听
        msgConSwipe.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                    }
                }
        );
    }

    public void initListData() {
        // A null parse result leaves any earlier contactInfo in place, so a reload without cache
        // keeps showing the previous data.
        ContactMainJson contactMainJson = ContactMainJson.getJsonObject(ShareTool.getText("contact_cache"));
        if (contactMainJson != null) {
            contactInfo = contactMainJson.getInfo();
        }
        // The categories are built even without data, but they are only added to res when
        // contactInfo is non-null; otherwise the adapter gets an empty list.
        ContactCategory level0 = new ContactCategory(groups[0]);
        ContactCategory level1 = new ContactCategory(groups[1]);
        ContactCategory level2 = new ContactCategory(groups[2]);
        ArrayList<MultiItemEntity> res = new ArrayList<>();

        if (contactInfo != null) {
            List<ContactMainJson.ContactInfo.ContactItem> fadata = contactInfo.getFamily();
            // Synthetic first family entry, present even when the family list is empty; clicking
            // it opens AddFriendActivity instead of a detail screen.
            ContactMainJson.ContactInfo.ContactItem fenxiang = new ContactMainJson.ContactInfo.ContactItem();
            fenxiang.setName("添加陪伴号");
            // 111: "add" entry, 100: family, 101: friend, 110: classmate
            fenxiang.setContactType(111);
            level0.addSubItem(fenxiang);
            // Cached entries are tagged in place; seeFriendInfo later uses the tag to pick the
            // group index.
            if (fadata != null && fadata.size() != 0) {
                for (ContactMainJson.ContactInfo.ContactItem i : fadata) {
                    i.setContactType(100);
                    level0.addSubItem(i);
                }
            }
            res.add(level0);

            List<ContactMainJson.ContactInfo.ContactItem> frdata = contactInfo.getFriends();
            if (frdata != null && frdata.size() != 0) {
                for (ContactMainJson.ContactInfo.ContactItem i : frdata) {
                    i.setContactType(101);
                    level1.addSubItem(i);
                }
            }
            res.add(level1);

            List<ContactMainJson.ContactInfo.ContactItem> cldata = contactInfo.getClassmates();
            if (cldata != null && cldata.size() != 0) {
                for (ContactMainJson.ContactInfo.ContactItem i : cldata) {
                    // Classmates without a name are left out, unlike family and friends; for
                    // example, three classmates with one empty name give two rows.
                    if (!TextUtils.isEmpty(i.getName())) {
                        i.setContactType(110);
                        level2.addSubItem(i);
                    }
                }
            }
            res.add(level2);
        }

        rv_contact_list.setHasFixedSize(true);
        contactListAdapter = new ContactListAdapter(getActivity(), res);
        rv_contact_list.setAdapter(contactListAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_contact_list.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rv_contact_list.getContext(), manager.getOrientation());
        rv_contact_list.addItemDecoration(dividerItemDecoration);
        // Expands every category so all entries show at once; click positions count both header
        // rows and entry rows.
        contactListAdapter.expandAll();

        contactListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the flattened list of headers and entries; the cast expects
                // the clicked child to belong to an entry row, not a ContactCategory header.
                ContactMainJson.ContactInfo.ContactItem item = (ContactMainJson.ContactInfo.ContactItem) contactListAdapter.getItem(position);
                if (item != null) {
                    if (item.getContactType() == 111) {
                        System.out.println("添加陪伴号");
                        Intent intent = new Intent(getActivity(), AddFriendActivity.class);
                        intent.putExtra("enableQQ", true);
                        startActivity(intent);
                    } else {
                        System.out.println("头像：" + item.getSignPhoto());
                        ContactFragment1.this.seeFriendInfo(item);
                    }
                }
            }
        });
    }

    /**
     * Opens the detail screen with type 1, the account, the remark and a group index taken from
     * the contact type: 101 gives 0, 100 gives 1, 110 gives 2. The index is read back into
     * curr_group; for any other type no group extra is set and curr_group keeps its old value.
     * Example: a family entry (100) sets group 1, so a later result carrying group 1 is applied.
     */
    private void seeFriendInfo(ContactMainJson.ContactInfo.ContactItem item) {
        Intent intent = new Intent(getActivity(), FriendNewDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("username", item.getFriAccount());
        switch (item.getContactType()) {
            case 101:
                intent.putExtra("group", 0);
                break;
            case 100:
                intent.putExtra("group", 1);
                break;
            case 110:
                intent.putExtra("group", 2);
                break;
        }
        intent.putExtra("remark", item.getRemarkName());
        curr_item = item;
        curr_group = intent.getIntExtra("group", curr_group);
        startActivityForResult(intent, 0);
    }

    /**
     * Opens FriendTagAlter with curr_item's account, name and remark; seeFriendInfo must have set
     * curr_item first.
     */
    private void alertTag() {
        Intent intent = new Intent(getActivity(), FriendTagAlter.class);
        intent.putExtra("username", curr_item.getFriAccount());
        intent.putExtra("nick", curr_item.getName());
        intent.putExtra("remark", curr_item.getRemarkName());
        startActivityForResult(intent, 0);
    }

    /**
     * Offers the first two group labels; the tapped index is compared with curr_group, and tapping
     * the current group returns at once.
     */
    private void alertGroup() {
        new AlertDialog.Builder(getActivity())
                .setItems(new String[]{groups[0], groups[1]}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (curr_group == which) return;
                    }
                })
                .show();
    }

    /**
     * Confirmation dialog; the negative button has a null listener, so it only dismisses the
     * dialog.
     */
    private void deleteFriend() {
        new AlertDialog.Builder(getActivity())
                .setTitle("确认删除？")
                .setMessage("将会从您的通讯录中删除该好友。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Indexes the raw cached lists, not the filtered adapter rows; an unknown group returns null,
     * and a position out of range throws IndexOutOfBoundsException.
     */
    private ContactMainJson.ContactInfo.ContactItem getListItem(int group, int position) {
        ContactMainJson.ContactInfo.ContactItem item = null;
        switch (group) {
            case TYPE_FRIEND:
                item = contactInfo.getFriends().get(position);
                break;
            case TYPE_FAMILY:
                item = contactInfo.getFamily().get(position);
                break;
            case TYPE_CLASSMATE:
                item = contactInfo.getClassmates().get(position);
                break;
        }
        return item;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String remark = null;
        int group;
        boolean delete;
        switch (resultCode) {
            case CODE_ALERT_TAG:
                remark = data.getStringExtra("remark");
                break;
            case CODE_ALERT_ALL:
                remark = data.getStringExtra("remark");
                group = data.getIntExtra("group", -1);
                delete = data.getBooleanExtra("delete", false);
                // Deletion takes precedence: the confirmation dialog is shown and neither the
                // group nor the remark is checked.
                if (delete) {
                    deleteFriend();
                    return;
                }
                // A result for a group other than the one recorded in seeFriendInfo is ignored; -1
                // means the result sent no group.
                if (group != curr_group) {
                    return;
                }
                // The remark is written only when it is non-empty and different. For example,
                // current "A" and returned "B" updates the entry and redraws the whole list, while
                // returned "" keeps "A".
                if (!TextUtils.isEmpty(remark) && !remark.equals(curr_item.getRemarkName())) {
                    curr_item.setRemarkName(remark);
                    contactListAdapter.notifyDataSetChanged();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
