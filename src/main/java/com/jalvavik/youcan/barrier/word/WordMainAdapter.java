/*
 * Fills a list or grid cell from a WordMainItem for a barrier selection screen. For each position
 * it shows or hides a lock icon and lights up to three diamond icons. It shows either a fixed
 * label for one pass type or a short form of the barrier name, then applies the same font and
 * black stroke to the three text views. Views are reached through a ViewHolder whose fields
 * ButterKnife binds from the item layout.
 */
package com.jalvavik.youcan.barrier.word;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.adapter.EasyListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.StrokeTextView;

import java.util.List;

public class WordMainAdapter extends EasyListAdapter<WordMainItem>{

	public WordMainAdapter(Context context, List<WordMainItem> items) {
		super(context, items);
	}

	/**
	 * Builds the holder for a freshly inflated cell; the base class decides when to call this.
	 */
	@Override
	protected Object getNewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	/**
	 * Returns the same convertView after writing every visible field from items[position].
	 */
	@Override
	protected View getView(View convertView, int position) {
		ViewHolder holder=(ViewHolder) getViewHolder(convertView);
		
		WordMainItem item=items.get(position);
		if(item.isLocked()){
			holder.wordItemIvLock.setVisibility(View.VISIBLE);			
		}else{
			holder.wordItemIvLock.setVisibility(View.GONE);
		}
		// All three icons are reset to normal first because the switch below only ever sets
		// selected ones.
		holder.wordItemIvStar1.setImageResource(R.drawable.barrier_icon_diamond_normal);
		holder.wordItemIvStar2.setImageResource(R.drawable.barrier_icon_diamond_normal);
		holder.wordItemIvStar3.setImageResource(R.drawable.barrier_icon_diamond_normal);
		// Cases fall through on purpose, so a count of 2 lights star 2 and star 1; 0, negatives
		// and values above 3 leave all three normal.
		switch (item.getDiamondCount()) {
		case 3:
			holder.wordItemIvStar3.setImageResource(R.drawable.barrier_icon_diamond_selected);
		case 2:
			holder.wordItemIvStar2.setImageResource(R.drawable.barrier_icon_diamond_selected);
		case 1:
			holder.wordItemIvStar1.setImageResource(R.drawable.barrier_icon_diamond_selected);
			break;
			
		default:
			break;
		}
		// Pass type 3 gets a fixed label and no diamond row instead of a name.
		if( item.getPassType() == 3 ) {
			holder.wordItemTvBarrier.setText("复习");
			holder.ll_star.setVisibility(View.GONE);
		} else {
			// The two marker characters are stripped before anything else, so a name like 第12关
			// becomes 12 and is shown whole by the numeric branch.
			String name = item.getBarrierName();
			name = name.replace("第", "");
			name = name.replace("关", "");
			if(StaticMethod.isNumber(name)){
				holder.wordItemTvBarrier.setText(name);
			}else{
				// For non-numeric names the length picks the display: one character goes to the
				// second text view, and three characters show only the middle one ("abc" gives
				// "b"). Four or more show the second-to-last ("abcde" gives "d"); lengths 0 and 2
				// are shown as they are.
				int len = name.length();
				if(len == 1){//单字名称显示在另一个文本框
					holder.wordItemTvBarrier0.setText(name);
				}else if(name.length() == 3){//三个字时只取中间的字
					holder.wordItemTvBarrier.setText(name.substring(1, 2));
				}else if (len > 3){//更长时只取倒数第二个字
					holder.wordItemTvBarrier.setText(name.substring(len-2, len-1));
				}else{
					holder.wordItemTvBarrier.setText(name);
				}
			}
		}
		holder.wordItemTvClass.setText(item.getClassName());
		
		StaticMethod.fontCute(context, holder.wordItemTvClass);
		StaticMethod.fontCute(context, holder.wordItemTvBarrier);
		StaticMethod.fontCute(context, holder.wordItemTvBarrier0);
		
		// Each text view gets a black stroke of width 1 and font type 1, with updateStroke called
		// after the setters.
		holder.wordItemTvClass.setStrokeColor(Color.BLACK);
		holder.wordItemTvClass.setStrokeWidth(1);
		holder.wordItemTvClass.setFontType(1);
		holder.wordItemTvClass.updateStroke();
		
		holder.wordItemTvBarrier.setStrokeColor(Color.BLACK);
		holder.wordItemTvBarrier.setStrokeWidth(1);
		holder.wordItemTvBarrier.setFontType(1);
		holder.wordItemTvBarrier.updateStroke();
		
		holder.wordItemTvBarrier0.setStrokeColor(Color.BLACK);
		holder.wordItemTvBarrier0.setStrokeWidth(1);
		holder.wordItemTvBarrier0.setFontType(1);
		holder.wordItemTvBarrier0.updateStroke();
		return convertView;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.bar_word_main_grid_item;
	}
	/**
	 * Fields are filled by ButterKnife.bind in the constructor, through
	 * WordMainAdapter$ViewHolder_ViewBinding; all eight ids must exist in the layout.
	 */
	static class ViewHolder {

		@BindView(R.id.word_item_tv_class)
		StrokeTextView wordItemTvClass;
		@BindView(R.id.word_item_tv_barrier)
		StrokeTextView wordItemTvBarrier;
		@BindView(R.id.word_item_tv_barrier_0)
		StrokeTextView wordItemTvBarrier0;
		@BindView(R.id.word_item_iv_star1)
		ImageView wordItemIvStar1;
		@BindView(R.id.word_item_iv_star2)
		ImageView wordItemIvStar2;
		@BindView(R.id.word_item_iv_star3)
		ImageView wordItemIvStar3;
		@BindView(R.id.word_item_iv_lock)
		ImageView wordItemIvLock;
		@BindView(R.id.ll_star)
		LinearLayout ll_star;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
