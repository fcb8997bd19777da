/*
 * Shows a list of words where each row can flip between its English word and its Chinese meaning,
 * and in select mode also has a checkbox for picking words. Each row gets a fresh ViewHolder, and
 * its button and image button share one listener that flips the item's language and updates that
 * row's views. Checkbox taps all go to the adapter's own onClick, which toggles the item, recounts
 * every checked item, keeps at least minSelect checked and writes the total into wordCountTv. All
 * state lives in the SeeWordItem objects of the list passed in, so each change is kept when rows
 * are drawn again.
 */
package com.jalvavik.youcan.barrier.word;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.all.StaticMethod;

import java.util.ArrayList;

public class SeeWordAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context = null;
	private ArrayList<SeeWordItem> items = null;
	/**
	 * Receives the checked-word total after each checkbox tap.
	 */
	private TextView wordCountTv = null;
	private Button wordBtnStart = null;
	
	/**
	 * Read only when a row is built, so a change through setSelectMode shows only in rows drawn
	 * after it.
	 */
	private boolean isSelectMode = false;
	
	//针对最少选择需求设置的
	private int minSelect = 0;//最小选择量
	/**
	 * The first time the minimum blocks an uncheck a dialog is shown; later times only a toast.
	 */
	private boolean isFirstDialog = true;//这次弹出的是否是第一次Dialog
	
	/**
	 * One holder is made per getView call; the row's language listener captures it and writes
	 * straight into this row's views.
	 */
	class ViewHolder{
		ImageView ckImageView;//多选框
		TextView wordTextView;//单词
		Button wordButton;
		ImageButton wordImageButton;
	}
	
	public SeeWordAdapter(Context context, ArrayList<SeeWordItem> items, TextView wordCountTv, Button wordBtnStart){
		this.context = context;
		this.items = items;
		this.wordCountTv = wordCountTv;
		this.wordBtnStart = wordBtnStart;
		
		isFirstDialog = true;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// A new row is inflated on every call, and the recycled view passed in is not used.
		View v = LayoutInflater.from(context).inflate(R.layout.bar_word_seeword_item, null);
		final ViewHolder viewHolder = new ViewHolder();
		viewHolder.ckImageView = v.findViewById(R.id.seeword_item_iv);
		viewHolder.wordTextView = v.findViewById(R.id.seeword_item_tv);
		viewHolder.wordButton = v.findViewById(R.id.seeword_item_btn);
		viewHolder.wordImageButton = v.findViewById(R.id.seeword_item_ibtn);
		
		// Each clickable view is tagged with its position so the shared listeners can find the
		// item.
		viewHolder.ckImageView.setTag(position);
		viewHolder.wordButton.setTag(position);
		viewHolder.wordImageButton.setTag(position);
		
		// Checkbox taps go to the adapter's onClick below; the language toggle is set up
		// separately.
		viewHolder.ckImageView.setOnClickListener(this);
		
		//单词状态
		final SeeWordItem seeWordItem = items.get(position);
		
		// Outside select mode only the image button toggles language; in select mode the checkbox
		// and the text button show instead.
		if(!isSelectMode){
			viewHolder.ckImageView.setVisibility(View.GONE);
			viewHolder.wordButton.setVisibility(View.GONE);
			viewHolder.wordImageButton.setVisibility(View.VISIBLE);
		}else{
			viewHolder.ckImageView.setVisibility(View.VISIBLE);
			viewHolder.wordButton.setVisibility(View.VISIBLE);
			viewHolder.wordImageButton.setVisibility(View.GONE);
			
			if(seeWordItem.isChecked()){
				viewHolder.ckImageView.setImageResource(R.drawable.barrier_ck_checked);
			}else{
				viewHolder.ckImageView.setImageResource(R.drawable.barrier_ck_unchecked);
			}
		}
		
		//根据中英状态，设置内容
		if(seeWordItem.isChineseState()){
			viewHolder.wordTextView.setText(seeWordItem.getChinese());
			viewHolder.wordButton.setText("单词");
		}else{
			viewHolder.wordTextView.setText(seeWordItem.getEnglish());
			viewHolder.wordButton.setText("查看解释");
		}
			
		//点击事件
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View viewChild) {
				try{
					//position
					int position = (int) viewChild.getTag();
					// Reads the position from the tag rather than the captured one, so it matches
					// the tapped view.
					SeeWordItem clickedItem = items.get(position);
					
					// The flag is stored on the item so redrawn rows keep the language; this row
					// is then updated by hand.
					clickedItem.setChineseState(!clickedItem.isChineseState());
					
					if(clickedItem.isChineseState()){
						viewHolder.wordTextView.setText(clickedItem.getChinese());
						viewHolder.wordButton.setText("单词");
						viewHolder.wordImageButton.setImageResource(R.drawable.barrier_icon_swich_selected);
					}else{
						viewHolder.wordTextView.setText(clickedItem.getEnglish());
						viewHolder.wordButton.setText("查看解释");
						viewHolder.wordImageButton.setImageResource(R.drawable.barrier_icon_swich_normal);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		
		viewHolder.wordButton.setOnClickListener(onClickListener);
		viewHolder.wordImageButton.setOnClickListener(onClickListener);

		return v;
	}

	@Override
	public void onClick(View view) {
		try{
			// The tag set in getView maps the checkbox back to its item.
			int position = (int) view.getTag();
			SeeWordItem clickedItem = items.get(position);
			
			// Toggled first, so the count below already includes this tap.
			clickedItem.setChecked(!clickedItem.isChecked());
			
			//checked标志位
			if(clickedItem.isChecked()){
				((ImageView)view).setImageResource(R.drawable.barrier_ck_checked);
			}else{
				((ImageView)view).setImageResource(R.drawable.barrier_ck_unchecked);
			}
			
			//checked个数
			int checkedCount = 0;
			// Counts over the whole list, not only visible rows.
			for(SeeWordItem item: items){
				if(item.isChecked()){
					checkedCount ++;
				}
			}
			
			//选择个数管制
			if(minSelect < 0){
				minSelect = 0;
			}
			// With 5 items and minSelect 8, the minimum becomes 4, so at least one word can always
			// be unchecked.
			if(minSelect > getCount()-1){
				minSelect = getCount()-1;
			}
			
			// Reached when an uncheck has just dropped the count one below the minimum, e.g.
			// minSelect 3, three checked, one unchecked gives 2; the item is checked again and the
			// count goes back to 3. With minSelect 0 the count can never equal -1.
			if(checkedCount == minSelect - 1){
				if(!clickedItem.isChecked()){
					StringBuilder toastString = new StringBuilder();
					toastString.append("至少选择").append(minSelect).append("个单词");
					
					clickedItem.setChecked(true);
					((ImageView)view).setImageResource(R.drawable.barrier_ck_checked);
					checkedCount ++;
					
					// Only the first block in this adapter's life opens a dialog.
					if(isFirstDialog){
						new AlertDialog.Builder(context).setTitle("选词").setMessage(toastString.toString())
						.setPositiveButton("确定", null).show();
						isFirstDialog = false;
					}else{
						StaticMethod.showToast(toastString.toString());
					}
				}
			}else if(checkedCount >= minSelect){
				// An uncheck that keeps the count at or above the minimum is allowed, with a toast
				// that names the English word.
				if(!clickedItem.isChecked()){
					StringBuilder toastString = new StringBuilder();
					toastString.append("去掉").append(clickedItem.getEnglish()).append("后，将不出现").append(clickedItem.getEnglish()).append("的题");
					StaticMethod.showToast(toastString.toString());
				}
			}
			
			//更改单词数目
			StringBuilder bottomDisplay = new StringBuilder();
			// Shows the final count, including any re-check made above.
			bottomDisplay.append("新学单词").append(checkedCount).append("个");
			wordCountTv.setText(bottomDisplay.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Only swaps the list reference; getCount and getView use it from then on.
	 */
	public void setItems(ArrayList<SeeWordItem> items){
		this.items = items;
	}
	
	public void setSelectMode(boolean isSelectMode){
		this.isSelectMode = isSelectMode;
	}
	
	public void setMinSelect(int minSelect){
		this.minSelect = minSelect;
	}
}
