/*
 * Binds search results with a display name, an avatar and yesterday's practice time, and reports
 * row taps through the adapter's child-click listener.
 */
package com.jalvavik.youcan.msg.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.msg.entity.FriendInfo;
import com.jalvavik.youcan.utils.all.StaticMethod;

import java.util.List;

public class SearchContactListAdapter extends BaseQuickAdapter<FriendInfo, BaseViewHolder> {
    private Context context;

    public SearchContactListAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendInfo item) {

        // Shows the nickname with the account name in parentheses, or the bare name when no
        // nickname is set. For nickname "Ace" and name "ace01", the text is "Ace(ace01)".
        helper.setText(R.id.tv_username, TextUtils.isEmpty(item.getNickName()) ? item.getName() : (item.getNickName()+"("+item.getName()+")"));
        TextView tv_user_des = helper.getView(R.id.tv_user_des);
        ImageView iv_user_head = helper.getView(R.id.iv_user_head);
        String sp = item.getSignPhoto();
        // Swaps the fixed plain-http server prefix for the https one before loading; other URLs
        // pass through unchanged.
        String url = sp.replace("http://203.0.113.10/youcan/","https://app.campus.example/youcan/");
        ImageLoader.loadHeadImage(context,url,iv_user_head);
        // Zero or less practice yesterday hides the description; a positive value shows it,
        // formatted by StaticMethod.getStudyTime.
        if(item.getSt1day()<=0){
            tv_user_des.setVisibility(View.GONE);
        }else{
            tv_user_des.setVisibility(View.VISIBLE);
            tv_user_des.setText("昨天练习了"+StaticMethod.getStudyTime(item.getSt1day()));
        }
        helper.addOnClickListener(R.id.cl_search_item);
    }
}
