/*
 * Binds the read-only contact list: expandable category headers, and contact rows with a name, an
 * avatar and yesterday's practice time. A contact with no friend account is drawn as an invitation
 * entry, with fixed text and an add icon in place of a photo. Row taps are reported through the
 * adapter's child-click listener, so the screen that owns the adapter decides what a contact tap
 * or an invitation tap does.
 */
package com.jalvavik.youcan.msg.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

import java.util.List;

public class ContactListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_CONTACT = 1;
    private static final String TAG = ContactListAdapter.class.getSimpleName();

    private Context context;

    public ContactListAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        addItemType(TYPE_CATEGORY, R.layout.msg_item_contact_category);
        addItemType(TYPE_CONTACT, R.layout.msg_item_contact);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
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
                        // The position is read at click time because expanding or collapsing other
                        // categories moves rows after this one was bound.
                        int pos = holder.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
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
                holder.setText(R.id.tv_username, contactItem.getName());
                System.out.println("name:"+contactItem.getName()+";nickname:"+contactItem.getRemarkName());
                System.out.println("FriAccount:"+contactItem.getFriAccount());
                TextView tv_user_des = holder.getView(R.id.tv_user_des);
                ImageView iv_user_head = holder.getView(R.id.iv_user_head);
                // An empty or null friend account marks the invitation row, since
                // TextUtils.isEmpty covers both cases; such items skip the photo load and the
                // practice line.
                if (TextUtils.isEmpty(contactItem.getFriAccount())) {
                    // 邀请页面
                    holder.setText(R.id.tv_user_des, "邀请QQ/微信好友陪伴");
                    tv_user_des.setVisibility(View.VISIBLE);
                    iv_user_head.setImageResource(R.mipmap.icon_friend_add);
                } else {
                    String s = contactItem.getSignPhoto();
                    // Swaps the fixed plain-http server prefix for the https one; URLs without
                    // that prefix load unchanged.
                    String url = s.replace("http://203.0.113.10/youcan/","https://app.campus.example/youcan/");
                    ImageLoader.loadHeadImage(context, url, iv_user_head);
                    // Zero or less practice yesterday hides the description; a positive value
                    // shows it, formatted by StaticMethod.getStudyTime.
                    if(contactItem.getSt1day()<=0){
                        tv_user_des.setVisibility(View.GONE);
                    }else{
                        tv_user_des.setVisibility(View.VISIBLE);
                        tv_user_des.setText("昨天练习了"+StaticMethod.getStudyTime(contactItem.getSt1day()));
                    }
                }
                // Row taps, including taps on the invitation row, reach the adapter's child-click
                // listener.
                holder.addOnClickListener(R.id.cl_contact_item);
                break;
        }
    }
}
