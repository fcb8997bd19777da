/*
 * Feeds an expandable contact list with three fixed groups, whose children come from the friends,
 * family and classmates lists of one ContactInfo, with group titles taken from
 * ContactFragment.groups. The family group shows one extra trailing row with no item behind it,
 * drawn as an add entry. getGroupView and getChildView ignore convertView and build a new row on
 * every call. Taps and long presses on child rows report group and child positions to an optional
 * LongPressListener. moveChild and removeChild edit the shared lists in place and refresh the
 * list.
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

import java.util.List;

public class ContactMainAdapter extends BaseExpandableListAdapter {
	/**
	 * Kept by reference, so edits made by moveChild and removeChild show up in the caller's
	 * ContactInfo too.
	 */
	private ContactMainJson.ContactInfo items=null;
	private Context context=null;
	private LongPressListener longPressListener;
	public ContactMainAdapter(Context context, ContactMainJson.ContactInfo items) {
		this.context=context;
		this.items=items;
	}
	@Override
	public int getGroupCount() {
		// With no data there are no groups, so nothing is drawn.
		if(items==null) return 0;
		return 3;
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		if(items==null) return 0;
		switch (groupPosition) {
            case 0:
                return items.getFriends().size();
			case 1:
				// One row past the family members, e.g. 2 members give 3 rows; index 2 is the add
				// row.
				return items.getFamily().size()+1;
			case 2:
				return items.getClassmates().size();
			default:
				return 0;
		}
	}
	@Override
	public String getGroup(int groupPosition) {
		// Titles are indexed by group position, so groups must hold at least three entries.
		return ContactFragment.groups[groupPosition];
	}

    /**
     * 获取某组的子列表
     */
    public List<ContactMainJson.ContactInfo.ContactItem> getGroupList(int groupPosition) {
        switch (groupPosition) {
            case 0:
                return items.getFriends();
            case 1:
                return items.getFamily();
            case 2:
                return items.getClassmates();
        }
        // Any position other than 0 to 2 yields null, so callers must pass a valid group.
        return null;
    }
	@Override
	public ContactMainJson.ContactInfo.ContactItem getChild(int groupPosition, int childPosition) {
		if(items==null) return null;
		switch (groupPosition) {
            case 0:
                return items.getFriends().get(childPosition);
			case 1:
				// The trailing family add row is not covered here; getChildView checks that index
				// itself before reading the list.
				return items.getFamily().get(childPosition);
			case 2:
				return items.getClassmates().get(childPosition);
		}
		return null;
	}
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are unique only within a group, and hasStableIds reports false.
		return childPosition;
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
		// convertView is not reused; each call inflates a fresh group row.
		View view=StaticMethod.getItemView(context, R.layout.msg_con_main_item_group);
		TextView text=view.findViewById(R.id.msg_group_tv_title);
		text.setText(ContactFragment.groups[groupPosition]);
		return view;
	}
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
		View view=StaticMethod.getItemView(context, R.layout.msg_con_main_item_child);
		// With no data the empty inflated row is returned unbound.
		if(items==null)return view;
		ContactMainJson.ContactInfo.ContactItem contactItem=null;
		switch (groupPosition) {
			case 0:
				contactItem=items.getFriends().get(childPosition);
				break;
			case 1:
				// The index equal to the family size is the add row, e.g. with 2 members
				// childPosition 2 leaves contactItem null.
				if(childPosition==items.getFamily().size()) contactItem=null;
				else contactItem=items.getFamily().get(childPosition);
				break;
			case 2:
				contactItem=items.getClassmates().get(childPosition);
				break;
		}
		// A new holder is bound for each row and is not stored on the view.
		ViewHolder holder = new ViewHolder(view);
		if(contactItem!=null){
			// Falls back to the account when the name is empty or null.
			if(TextUtils.isEmpty(contactItem.getName()))
				holder.childUserName.setText(contactItem.getFriAccount());
			else
				holder.childUserName.setText(contactItem.getName());
			// A non-empty remark name overrides the shown name for friends and family; classmates
			// always show name or account.
			if(groupPosition!=2) {
				String remarkName = contactItem.getRemarkName();
				if (!TextUtils.isEmpty(remarkName))
					holder.childUserName.setText(remarkName);
			}
			String text="昨天练习了"+ StaticMethod.getStudyTime(contactItem.getSt1day());
			// A practice time of 0 or less clears the line instead of showing a duration.
			if(contactItem.getSt1day()<=0) text="";
			holder.childUserText.setText(text);
			// Loads the photo, falling back to the launcher icon if loading fails.
			Glide.with(context).load(contactItem.getSignPhoto()).error(R.mipmap.ic_launcher).into(holder.childUserImg);
        }else {
			// Add row: fixed invite text and icon instead of contact data.
			holder.childUserName.setText("添加陪伴号");
			holder.childUserText.setText("邀请QQ/微信好友陪伴");
			Glide.with(context).load(R.drawable.icon_friend_add).into(holder.childUserImg);
		}
		// The listener is read at click time, so setting it after rows are drawn still takes
		// effect.
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(longPressListener!=null)longPressListener.OnItemLongPress(groupPosition, childPosition);
				// Returning true consumes the long press.
				return true;
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(longPressListener!=null)longPressListener.OnItemPress(groupPosition, childPosition);				
			}
		});
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

    /**
     * 移动好友
     */
    public void moveChild(int srcGP, int childPos, int dstGP) {
        if(items==null) return;
        // The item is read before removeChild shifts the list, then appended to the end of the
        // target group; dstGP must be 0 to 2, since getGroupList returns null otherwise.
        ContactMainJson.ContactInfo.ContactItem item = getChild(srcGP, childPos);
        removeChild(srcGP, childPos);
        getGroupList(dstGP).add(item);
        // removeChild has already refreshed once; this second refresh shows the item in its new
        // group.
        notifyDataSetChanged();
    }
    /**
     * 移除好友
     */
    public void removeChild(int groupPosition, int childPosition) {
        if(items==null) return;
        // A position outside 0 to 2 changes nothing but still triggers a refresh.
        switch (groupPosition) {
            case 0:
                items.getFriends().remove(childPosition);
                break;
            case 1:
                items.getFamily().remove(childPosition);
                break;
            case 2:
                items.getClassmates().remove(childPosition);
                break;
        }
        notifyDataSetChanged();
    }

	/**
	 * ButterKnife.bind fills these three fields from the row by their ids.
	 */
	static class ViewHolder{
        @BindView(R.id.child_user_img) ImageView childUserImg;
        @BindView(R.id.child_user_name) TextView childUserName;
        @BindView(R.id.child_user_text) TextView childUserText;

        ViewHolder(View view){
		    ButterKnife.bind(this,view);
        }
	}
	public void setLongPressListener(LongPressListener longPressListener) {
		this.longPressListener = longPressListener;
	}
	/**
	 * Receives group and child positions of tapped rows; in the family group the index equal to
	 * the family size is the add row.
	 */
	public interface LongPressListener{
		void OnItemLongPress(int gp, int cp);
		void OnItemPress(int gp, int cp);
	}
}
