/*
 * Binds a two-level contact picker: category header rows that expand or collapse their contacts,
 * and contact rows with a check box that allow at most one checked contact at a time. The map and
 * checkedContactItem hold the shared selection state. convert seeds them from contacts that arrive
 * already checked, the check box listener replaces or clears them, and getCheckedContactItem reads
 * the result. Each contact bind installs its listener before setting the box, with onBind raised,
 * so the programmatic change updates the state without asking for a full refresh.
 */
package com.jalvavik.youcan.msg.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.msg.entity.ContactMainJson.ContactInfo.ContactItem;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.msg.entity.ContactCategory;
import com.jalvavik.youcan.utils.all.StaticMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseContactListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_CONTACT = 1;
    private static final String TAG = ChooseContactListAdapter.class.getSimpleName();

    /**
     * Selected contacts. Every put is preceded by a clear or an empty-or-same check, so it holds
     * at most one entry. Keys are the item objects, so lookups depend on ContactItem's equals and
     * hashCode.
     */
    private Map<ContactItem, Boolean> map = new HashMap<>();
    private Context context;
    /**
     * The single selected contact, or null when nothing is selected; kept in step with map by the
     * bind and listener paths.
     */
    private ContactItem checkedContactItem = null;
    /**
     * True only while convert sets the check box itself, so the listener can tell that change
     * apart from a user tap.
     */
    private boolean onBind;

    public ChooseContactListAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        addItemType(TYPE_CATEGORY, R.layout.msg_item_contact_category);
        addItemType(TYPE_CONTACT, R.layout.msg_item_choose_contact);
    }

    /**
     * Returns the current pick: null until a contact is checked, and null again after the checked
     * one is unchecked.
     */
    public ContactItem getCheckedContactItem() {
        return checkedContactItem;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        // The view type comes from each item's MultiItemEntity type and is matched to the layouts
        // registered in the constructor.
        switch (holder.getItemViewType()) {
            case TYPE_CATEGORY:
                final ContactCategory contactCategory = (ContactCategory) multiItemEntity;
                // The arrow points down while the category is expanded and up while it is
                // collapsed.
                holder.setText(R.id.tv_category_name, contactCategory.title)
                        .setImageResource(R.id.iv_category_icon,
                                contactCategory.isExpanded() ? R.mipmap.icon_arrow_down : R.mipmap.icon_arrow_up);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time, not bind time, because expanding or
                        // collapsing other categories shifts the rows after this one was bound.
                        int pos = holder.getAdapterPosition();
                        if (contactCategory.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_CONTACT:
                final ContactItem contactItem = (ContactItem) multiItemEntity;
                final CheckBox checkBox = holder.getView(R.id.ck_contact);
                holder.setText(R.id.tv_username, contactItem.getName());
                System.out.println("name:"+contactItem.getName()+";nickname:"+contactItem.getRemarkName());
                System.out.println("FriAccount:"+contactItem.getFriAccount());
                TextView tv_user_des = holder.getView(R.id.tv_user_des);
                ImageView iv_user_head = holder.getView(R.id.iv_user_head);
                // A contact that arrives already checked is put in the map as it is bound, unless
                // another contact is already checked; then its own check is cleared.
                if(contactItem.isChecked()){
                    if (map.isEmpty() || map.containsKey(contactItem)) {
                        //默认选中
                        map.put(contactItem,true);
                        checkedContactItem = contactItem;
                    } else {
                        contactItem.setChecked(false);
                    }
                }
                String sp = contactItem.getSignPhoto();
                // Rewrites the fixed plain-http server prefix to the https one before loading; any
                // URL without that prefix passes through unchanged.
                String url = sp.replace("http://203.0.113.10/youcan/","https://app.campus.example/youcan/");
                ImageLoader.loadHeadImage(context, url, iv_user_head);
                System.out.println("头像："+contactItem.getSignPhoto());
                // Zero or less practice yesterday hides the line; otherwise the line shows the
                // time as formatted by StaticMethod.getStudyTime.
                if(contactItem.getSt1day()<=0){
                    tv_user_des.setVisibility(View.GONE);
                }else{
                    tv_user_des.setVisibility(View.VISIBLE);
                    tv_user_des.setText("昨天练习了"+StaticMethod.getStudyTime(contactItem.getSt1day()));
                }
                // Taps on the row go to the adapter's child-click listener, which the owner of the
                // adapter sets.
                holder.addOnClickListener(R.id.cl_contact_item);
                // A recycled check box still carries the listener of the contact it showed before.
                // The new listener is therefore set before the setChecked call below; otherwise
                // that call could change the previous contact's state.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking enforces a single choice: every selected item is unchecked,
                        // then this one becomes the only entry. For example, with A selected,
                        // checking B clears A's flag and leaves map = {B}.
                        if (isChecked) {
                            //首先现将所有的选项清空
                            for (ContactItem item : map.keySet()) {
                                item.setChecked(false);
                            }
                            map.clear();
                            //再添加其中的
                            map.put(contactItem, true);
                            checkedContactItem = contactItem;
                        } else {
                            map.remove(contactItem);
                            contactItem.setChecked(false);

                            if (map.size() == 0) {
                                checkedContactItem = null;
                            }
                        }
                        // A tap redraws every row so that the previously checked box turns off.
                        // During bind this is skipped, because the adapter is already drawing this
                        // row.
                        if (!onBind) {
                            notifyDataSetChanged();
                        }
                    }
                });
                // The box shows map membership, not the item's own flag, so the view matches the
                // selection state after every bind.
                onBind = true;
                if (map != null && map.containsKey(contactItem)) {
                    holder.setChecked(R.id.ck_contact, true);
                } else {
                    holder.setChecked(R.id.ck_contact, false);
                }
                onBind = false;
                break;
        }
    }
}
