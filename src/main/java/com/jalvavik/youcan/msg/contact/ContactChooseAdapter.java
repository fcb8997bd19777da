/*
 * Feeds an ExpandableListView with three fixed contact groups (friends, family and classmates from
 * ContactInfo), optionally filtered by a search string. getChildrenCount and getChild both scan a
 * group's list for items whose remark name or name contains the search text, so a child position
 * means the nth match, not the nth stored item. Each row is taken from StaticMethod.getItemView
 * without reusing convertView, and its check mark follows the shared selects list. Taps and long
 * presses are forwarded to the LongPressListener as the group and the filtered position. setSearch
 * changes the filter and refreshes the list.
 */
package com.jalvavik.youcan.msg.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.msg.entity.ContactMainJson;
import com.jalvavik.youcan.msg.view.fragment.ContactFragment;
import com.jalvavik.youcan.utils.all.StaticMethod;

import java.util.ArrayList;
import java.util.List;

public class ContactChooseAdapter extends BaseExpandableListAdapter {
    private Context context = null;
    private ContactMainJson.ContactInfo items = null;
    private ContactMainAdapter.LongPressListener longPressListener;
    /**
     * Replaced in the constructor by the caller's list, so selections the caller makes show up
     * here on the next refresh.
     */
    private List<String> selects = new ArrayList<>();
    /**
     * null means no filter; setSearch never stores an empty string.
     */
    private String search = null;

    //构造方法
    public ContactChooseAdapter(Context context, ContactMainJson.ContactInfo items, List<String> selects) {
        this.context = context;
        this.items = items;
        this.selects = selects;
        search  = null;
    }

    @Override
    public int getGroupCount() {
        if (items == null) return 0;
        // Fixed at 3 once items exists, even if a group's list is null or empty.
        return 3;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (items == null) return 0;
        switch (groupPosition) {
            case 0:
                return getChildArraySize(items.getFriends());
            case 1:
                return getChildArraySize(items.getFamily());
            case 2:
                return getChildArraySize(items.getClassmates());
            default:
                return 0;
        }
    }

    /**
     * The test here must match getChildArrayItem's exactly, or positions would map to the wrong
     * items. The match is case-sensitive, and an item counts once even if both names match: with
     * "Li" over [Li Lei, Wang, Lin] the count is 2.
     */
    private int getChildArraySize(List<ContactMainJson.ContactInfo.ContactItem> items2) {
        if(items2==null){
            return 0;
        }
        if(search == null){
            return items2.size();
        }else{
            int i = 0;
            for(ContactMainJson.ContactInfo.ContactItem item :items2){
                String name1 = item.getRemarkName();
                String name2 = item.getName();
                if(name1!=null&&  name1.contains(search)) i++;
                else if(name2!=null&&  name2.contains(search)) i++;
            }
            return i;
        }
    }

    private ContactMainJson.ContactInfo.ContactItem getChildArrayItem(List<ContactMainJson.ContactInfo.ContactItem> items2,int child_id) {
        if(items2==null){
            return null;
        }
        if(search == null){
            // With no filter, child_id is a direct index into the list.
            return items2.get(child_id);
        }else{
            int index = 0;
            for(int j=0;j<items2.size();j++){
                ContactMainJson.ContactInfo.ContactItem item=items2.get(j);
                String name1 = item.getRemarkName();
                String name2 = item.getName();
                if( (name1!=null&&  name1.contains(search)) ||(name2!=null&&  name2.contains(search)) ){
                    // index counts only matching items: with "Li" over [Li Lei, Wang, Lin], child
                    // 1 is Lin at j = 2.
                    if(child_id==index){
                        return item;
                    }
                    index++;
                }
            }
            // Reached when child_id is past the last match.
            return null;
        }
    }

    @Override
    public String getGroup(int groupPosition) {
        // Labels come from ContactFragment.groups by position, so that array needs at least three
        // entries.
        return ContactFragment.groups[groupPosition];
    }

    @Override
    public ContactMainJson.ContactInfo.ContactItem getChild(int groupPosition, int childPosition) {
        if (items == null) return null;
        switch (groupPosition) {
            case 0:
                return getChildArrayItem(items.getFriends(), childPosition);
            case 1:
                return getChildArrayItem(items.getFamily(), childPosition);
            case 2:
                return getChildArrayItem(items.getClassmates(), childPosition);
            default:
                return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions, reported as unstable because filtering shifts them.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = StaticMethod.getItemView(context, R.layout.msg_con_main_item_group);
        TextView group_Text = view.findViewById(R.id.msg_group_tv_title);
        group_Text.setText(ContactFragment.groups[groupPosition]);
        return view;
    }

    @Override
    public View getChildView(final int group, final int position, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = StaticMethod.getItemView(context, R.layout.msg_con_main_item_child);
        if (items == null) return view;
        ContactMainJson.ContactInfo.ContactItem item = getChild(group, position);
        ViewHolder holder = new ViewHolder(view);
        if(selects.contains(item.getFriAccount())){
            holder.childUserCheck.setImageResource(R.drawable.icon_check_selected);
        }else{
            holder.childUserCheck.setImageResource(R.drawable.icon_check_normal);
        }
        holder.childUserName.setText(item.getName());
        // For groups 0 and 1, a non-empty remark name replaces the name; group 2 (classmates)
        // always shows the name.
        if (group != 2) {
            String remark = item.getRemarkName();
            if (!TextUtils.isEmpty(remark)) holder.childUserName.setText(remark);
        }
        // A prefix meaning "practised yesterday", followed by the time text
        // StaticMethod.getStudyTime builds from getSt1day.
        String text = "昨天练习了"+StaticMethod.getStudyTime(item.getSt1day());
        holder.childUserText.setText(text);
        Glide.with(context).load(item.getSignPhoto()).into(holder.childUserImg);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longPressListener != null) {
                    // position is the filtered child position, so the listener must resolve it
                    // through getChild while the same search is still active.
                    longPressListener.OnItemLongPress(group, position);
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (longPressListener != null) {
                    longPressListener.OnItemPress(group, position);
                }
            }
        });
        return view;
    }

    public void setLongPressListener(ContactMainAdapter.LongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ViewHolder {
        @BindView(R.id.child_user_check)
        ImageView childUserCheck;
        @BindView(R.id.child_user_img)
        ImageView childUserImg;
        @BindView(R.id.child_user_name)
        TextView childUserName;
        @BindView(R.id.child_user_text)
        TextView childUserText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Rows on the choose screen always show the check mark.
            childUserCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * null and the empty string both clear the filter; any other value is stored as given, without
     * trimming.
     */
    public void setSearch(String search){
        if(TextUtils.isEmpty(search)){
            this.search = null;
        }else{
            this.search = search;
        }
        notifyDataSetChanged();
    }
}
