/*
 * Lists diamond packages for purchase in a plain BaseAdapter. Each row shows the coins followed by
 * 优钻 and the money followed by 元, and its background and text colours show whether the package is
 * checked. addData swaps in a new set of items and refreshes the list; getView builds a row from
 * the item at the given position.
 */
package com.jalvavik.youcan.mine.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.entity.DiamondBuyData;

import java.util.List;

/**
 *购买钻石单一适配器
 */

public class DiamondBuyAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * This is the list given to the constructor, so the clear and addAll in addData change the
     * caller's list as well.
     */
    private List<DiamondBuyData> beans;
    private Context mContext;
    public DiamondBuyAdapter(Context context, List<DiamondBuyData> beans){
        mInflater = LayoutInflater.from(context);
        this.beans = beans;
        mContext = context;
    }
    public void addData(List<DiamondBuyData> data){
        // A null argument is ignored and the current items stay on screen.
        if (data!=null){
            beans.clear();
            beans.addAll(data);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return beans==null?0:beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiamondBuyData bean = beans.get(position);
        ViewHolder holder = null;
        // Every call inflates a new row from my_item_diamond_buy_list and binds a new holder to
        // it.
        convertView = mInflater.inflate(
                R.layout.my_item_diamond_buy_list, null);
        holder = new ViewHolder(convertView);
        holder.tv_name.setText(bean.getCoins() + "优钻");
        holder.tv_price.setText(bean.getMoney() + "元");
        // A checked package gets the filled orange shape with white text; an unchecked one gets
        // the disabled shape with orange text.
        if (bean.isChecked()){
            holder.ll_me.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_orange));
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            holder.ll_me.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_orange_disable));
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.orange));
        }





        return convertView;
    }


    /**
     * The annotated fields are filled by DiamondBuyAdapter$ViewHolder_ViewBinding, which
     * ButterKnife.bind in the constructor runs.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.ll_me)
        LinearLayout ll_me;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }
}
