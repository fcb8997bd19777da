/*
 * Shows the current user's total match record: a header with avatar, name and win, lose and draw
 * counts sits above a list of single records. afterCreate builds the header from its own inflated
 * layout, attaches it to the list and sets an adapter over the shared items list, then sends the
 * request. The response replaces items and fills the counts from the server totals. When those
 * totals are all zero but records exist, countRecord works out the counts from items instead.
 * items, adapter and header must exist before the request is sent, because the callback writes to
 * all three.
 */
package com.jalvavik.youcan.pk;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.utils.connect.ServerURL;
import com.jalvavik.youcan.utils.tools.UserTool;

import common.circleImageView.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 总战绩
 */

public class TotalRecord extends JinyouBaseTActivity {

    @BindView(R.id.pk_total_record_listview)
    ListView pkListview;
    private TotalRecordAdapter adapter;
    /**
     * Backing list that the adapter holds; it is changed in place and then notifyDataSetChanged is
     * called, so the adapter's reference stays valid.
     */
    private List<TotalRecordJson.RecordData> items;
    private HeaderView header;

    @Override
    protected int getLayoutId() {
        return R.layout.pk_total_record;
    }

    @Override
    protected void afterCreate() {
        setTopText("总战绩");
        showTopBack();
        setTopBackground(R.color.top_level);

        UserInfo info = UserTool.getUserResult(false).getInfo();

        // Inflated with no parent, so the header is only placed in the view tree by addHeaderView
        // below.
        View view = LayoutInflater.from(this).inflate(R.layout.pk_total_record_top, null);
        header = new HeaderView(view);
        header.pkTvName.setText(info.getName());

        // If the photo fails to load, the default user icon is shown.
        Glide.with(this)
                .load(info.getSignPhoto())
                .error(R.drawable.icon_userdef)
                .into(header.pkIvAvatar);

        // The header is not selectable, and it is added before setAdapter, which older Android
        // versions require for header views.
        pkListview.addHeaderView(view, null, false);
        items = new ArrayList<>();
        // The adapter also gets the current user name along with the records.
        adapter = new TotalRecordAdapter(this, items, ServerURL.getUserName());
        pkListview.setAdapter(adapter);

        updateRecord();
    }


    /*请求战绩列表*/
    private void updateRecord() {

        StaticMethod.POST("https://203.0.113.10:1854/yc/action/user/meits/list", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList connectList, int mark) {

                connectList.putToken();  //放入token

                // The timestamp parameter is always sent as "0".
                connectList.put("timeStatmped", "0");
                return connectList;
            }

            @Override
            public void onResponse(String s, int mark) {
                //失败的话还会有吐司
                TotalRecordJson result = TotalRecordJson.getJsonObject(s);
                // A parse failure (null) or any status other than 1 only shows the empty-record
                // toast.
                if (result != null && result.getStatus() == 1) {
                    // Returns before items is touched, so an empty result leaves any list already
                    // shown in place.
                    if (result.getSize() == 0) {
                        showToast("暂无战绩数据");
                        return;
                    }

                    int winTime = result.getWinCounts();  //胜的次数 直接后台取了
                    int loseTime = result.getLoseCounts();  //失败次数
                    int equalTime = result.getEqualCounts(); //平局次数


                    items.clear();
                    items.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                    header.pkTvWin.setText(String.valueOf(winTime));
                    header.pkTvLose.setText(String.valueOf(loseTime));
                    header.pkTvFlat.setText(String.valueOf(equalTime));

                    // Recounts only when the server reports 0/0/0 while at least one record came
                    // back; with no records, the zero totals stay as they are.
                    if (items.size() != 0 && winTime == 0 && loseTime == 0 && equalTime == 0) {
                        //后台没有统计数据时，自己算
                        countRecord();
                    }
                } else
                    showToast("暂无战绩数据");
            }
        });
    }

    /*自己计算自己的胜负结果*/
    private void countRecord() {
        // Without a user name no side can be matched, so the header keeps the server values.
        if (ServerURL.getUserName() == null) {
            return;
        }
        int winTime = 0;  //胜的次数
        int loseTime = 0;  //失败次数
        int equalTime = 0; //平局次数

        for (TotalRecordJson.RecordData record : items) {
            int isWin = record.getIsWin();
            // isWin is seen from the record's own username: 1 means that user won and -1 that they
            // lost, so the result is flipped when the record belongs to someone else. For example,
            // another user's record with isWin 1 adds one loss for the current user. Any other
            // value, 0 included, counts as a draw.
            switch (isWin) {
                case -1:
                    if (ServerURL.getUserName().equals(record.getUsername())) {
                        //如果是我被人赢了  我输了
                        loseTime++;
                    } else {
                        winTime++;
                    }
                    break;
                case 1:
                    if (ServerURL.getUserName().equals(record.getUsername())) {
                        winTime++;
                    } else {
                        loseTime++;
                    }
                    break;
                default:
                    equalTime++;
                    break;
            }
        }

        header.pkTvWin.setText(String.valueOf(winTime));
        header.pkTvLose.setText(String.valueOf(loseTime));
        header.pkTvFlat.setText(String.valueOf(equalTime));

    }


    /**
     * Empty: this screen has no menu action.
     */
    @Override
    protected void onMenuClick(View view) {

    }

    /**
     * Holds the header's views, bound by ButterKnife to the inflated header layout rather than to
     * the activity.
     */
    static class HeaderView {
        @BindView(R.id.pk_total_record_avatar)
        CircleImageView pkIvAvatar;
        @BindView(R.id.pk_total_record_name)
        TextView pkTvName;
        @BindView(R.id.pk_total_record_tv_win)
        TextView pkTvWin;
        @BindView(R.id.pk_total_record_tv_lose)
        TextView pkTvLose;
        @BindView(R.id.pk_total_record_tv_flat)
        TextView pkTvFlat;
        @BindView(R.id.pk_total_record_root)
        LinearLayout headRoot;

        HeaderView(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
