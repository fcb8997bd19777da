/*
 * Draws one page of up to eight barrier cells from the loaded book and saved progress, and
 * forwards cell taps to a listener. getGridArrayItem maps a page and slot to a data index,
 * inserting a review cell at WordMain.review_index and shifting later slots down by one. The
 * constructor builds the items first, then widens which ones are unlocked in two passes. Only
 * after that does it bind the views and draw. Static state in StaticVariable and WordMain is read,
 * and must be loaded before a page is created.
 */
package com.jalvavik.youcan.barrier.word;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.barrier.json.JsonBook;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.all.StaticVariable;
import com.jalvavik.youcan.utils.tools.ReviewTool;
import com.jalvavik.youcan.utils.views.StrokeTextView;

import java.util.ArrayList;

public class WordMainPageView {

	/**
	 * Each array holds the eight cells' views in slot order, so index j in any array is the same
	 * cell.
	 */
	@BindViews({R.id.word_item1_tv_class,R.id.word_item2_tv_class,R.id.word_item3_tv_class,R.id.word_item4_tv_class,
		R.id.word_item5_tv_class,R.id.word_item6_tv_class,R.id.word_item7_tv_class,R.id.word_item8_tv_class})
	StrokeTextView[] wordItemTvClass;
	@BindViews({R.id.word_item1_tv_barrier,R.id.word_item2_tv_barrier,R.id.word_item3_tv_barrier,R.id.word_item4_tv_barrier,
		R.id.word_item5_tv_barrier,R.id.word_item6_tv_barrier,R.id.word_item7_tv_barrier,R.id.word_item8_tv_barrier})
	StrokeTextView[] wordItemTvBarrier;
	@BindViews({R.id.word_item1_tv_barrier_0,R.id.word_item2_tv_barrier_0,R.id.word_item3_tv_barrier_0,R.id.word_item4_tv_barrier_0,
		R.id.word_item5_tv_barrier_0,R.id.word_item6_tv_barrier_0,R.id.word_item7_tv_barrier_0,R.id.word_item8_tv_barrier_0})
	StrokeTextView[] wordItemTvBarrier0;
	@BindViews({R.id.word_item1_iv_star1,R.id.word_item2_iv_star1,R.id.word_item3_iv_star1,R.id.word_item4_iv_star1,
		R.id.word_item5_iv_star1,R.id.word_item6_iv_star1,R.id.word_item7_iv_star1,R.id.word_item8_iv_star1})
	ImageView[] wordItemIvStar1;
	@BindViews({R.id.word_item1_iv_star2,R.id.word_item2_iv_star2,R.id.word_item3_iv_star2,R.id.word_item4_iv_star2,
		R.id.word_item5_iv_star2,R.id.word_item6_iv_star2,R.id.word_item7_iv_star2,R.id.word_item8_iv_star2})
	ImageView[] wordItemIvStar2;
	@BindViews({R.id.word_item1_iv_star3,R.id.word_item2_iv_star3,R.id.word_item3_iv_star3,R.id.word_item4_iv_star3,
		R.id.word_item5_iv_star3,R.id.word_item6_iv_star3,R.id.word_item7_iv_star3,R.id.word_item8_iv_star3})
	ImageView[] wordItemIvStar3;
	@BindViews({R.id.word_item1_iv_lock,R.id.word_item2_iv_lock,R.id.word_item3_iv_lock,R.id.word_item4_iv_lock,
		R.id.word_item5_iv_lock,R.id.word_item6_iv_lock,R.id.word_item7_iv_lock,R.id.word_item8_iv_lock})
	ImageView[] wordItemIvLock;
	@BindViews({R.id.word_item1_layout,R.id.word_item2_layout,R.id.word_item3_layout,R.id.word_item4_layout,
		R.id.word_item5_layout,R.id.word_item6_layout,R.id.word_item7_layout,R.id.word_item8_layout})
	FrameLayout[] wordItemLayout;//总布局，拿来隐藏的
	
	@BindViews({R.id.ll_star_1,R.id.ll_star_2,R.id.ll_star_3,R.id.ll_star_4,R.id.ll_star_5,R.id.ll_star_6,R.id.ll_star_7,R.id.ll_star_8})
	LinearLayout[] LL_star;

	/**
	 * Maps the tapped cell's id back to its slot 0 to 7 and reports the item, page and slot to the
	 * listener.
	 */
	@OnClick({R.id.word_item1_layout,R.id.word_item2_layout,R.id.word_item3_layout,R.id.word_item4_layout,
		R.id.word_item5_layout,R.id.word_item6_layout,R.id.word_item7_layout,R.id.word_item8_layout})
    public void onClick(View view) {
        int position=-1;
        switch (view.getId()) {
	        case R.id.word_item1_layout:position=0;break;
	        case R.id.word_item2_layout:position=1;break;
	        case R.id.word_item3_layout:position=2;break;
	        case R.id.word_item4_layout:position=3;break;
	        case R.id.word_item5_layout:position=4;break;
	        case R.id.word_item6_layout:position=5;break;
	        case R.id.word_item7_layout:position=6;break;
	        case R.id.word_item8_layout:position=7;break;
        }
        if(position<0)return;
        if(listener!=null){
        	listener.OnPageItemClick(items.get(position),page,position);
        }
	}
    
	/**
	 * Stops at the first empty slot, so items stays contiguous and its size is the count of filled
	 * cells.
	 */
	private ArrayList<WordMainItem> getGridArrayList() {
		ArrayList<WordMainItem> items = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			WordMainItem item = getGridArrayItem(page, i);
			if (item != null) {
				items.add(item);
			} else {
				break;
			}
		}
		return items;
	}
	/**
	 * Returns the item for slot item on page page, or null when no book is loaded or the index
	 * runs past the data.
	 */
	private WordMainItem getGridArrayItem(int page, int item) {
		if (StaticVariable.jsonBook == null) {
			return null;
		}
		// With review_index 3, page 1 slot 2 gives 10, which is past the review slot and so reads
		// data index 9.
		int Tmpindex = page * 8 + item;
		// -1 means no review cell is placed; otherwise that global index shows a synthetic
		// unlocked review item.
		if (WordMain.review_index != -1) {
			if(WordMain.review_index == Tmpindex){
				WordMainItem wordItem = new WordMainItem(WordMain.review_id,-5,ReviewTool.getReviewIndex()+"","复习");
				wordItem.setLocked(false);
				return wordItem;
			} else {
				if(WordMain.review_index < Tmpindex){
					Tmpindex--;
				}
			}
		}
		
		if (Tmpindex >= StaticVariable.jsonBook.getDatas().size()) {
			return null;
		}

		JsonBook.PassData data = StaticVariable.jsonBook.getDatas().get(Tmpindex);
		
		WordMainItem wordItem = new WordMainItem(data.getPassId(), data.getType(), data.getCourse(),data.getPassName());
		// Saved progress sets the lock from whether the barrier was passed and copies its diamond
		// count; barriers with no saved entry stay locked.
		WordMainSaveItem.BarrierSaveItem saveItem = StaticVariable.wordBarrier.getBarrier(data.getPassId());
		if (saveItem != null) {
			wordItem.setLocked(!saveItem.isPass());
			wordItem.setDiamondCount(saveItem.getBarrierDiamond());
		}
		// The first data item is always open; any other locked one opens if the barrier saved at
		// the previous position was passed.
		if (Tmpindex == 0) {
			wordItem.setLocked(false);
		} else if (wordItem.isLocked()) {
			WordMainSaveItem.BarrierSaveItem frontItem = StaticVariable.wordBarrier.getBarrierByPosition(Tmpindex - 1);
			if (frontItem != null && frontItem.isPass()) {
				wordItem.setLocked(false);
			}
		}
		return wordItem;
	}
	
	
	private WordMainPageView.WordPageListener listener;

	private int page;
    private ArrayList<WordMainItem> items;
	/**
	 * Items must be built before binding and initView, which read them.
	 */
	public WordMainPageView(View layout,int page) {
		this.page=page;
		items = getGridArrayList();
		
		String passId=StaticVariable.bookLastPass.get(StaticVariable.jsonBook.getBook()+"");   //最后做到哪一关
		System.out.println("做到"+passId+"关");
		if(!TextUtils.isEmpty(passId)){
			// A non-numeric saved id throws here and is caught, which skips only this unlock pass.
			try{
				Long passIdLong = Long.parseLong(passId);
				if(passIdLong>0){
					for (int i = 0; i < items.size(); i++) {
						if (items.get(i) != null) {
							if (items.get(i).getDiamondCount() > 0) {
								items.get(i).setLocked(false);
							}
							// Unlocks the cell whose pass id equals the last played one, along
							// with any cell that already has diamonds.
							long tmpI= items.get(i).getPassId()-passIdLong;
							if (0==tmpI) {
								items.get(i).setLocked(false);
							}
						}
					}
				}
			}catch(Exception e){}
		}
		
		if(items != null && items.size() > 0){
			// Walking from the end, each unlocked cell unlocks the one before it, so one open cell
			// opens all earlier cells on the page; slot 0 is only ever changed by the cell after
			// it.
			for(int i = items.size() - 1; i > 0; i--){
				if (items.get(i) != null) {
					if (items.get(i).getDiamondCount() > 0) {
						items.get(i).setLocked(false);
					}
					if (!items.get(i).isLocked()) {
						items.get(i - 1).setLocked(false);
					}
				}
			}
		}
		
		ButterKnife.bind(this, layout);
		initView();
	}
	
	/**
	 * Cells beyond the item count are made invisible rather than removed, which keeps the grid
	 * positions fixed.
	 */
	private void initView(){
		int count=items!=null?items.size():0;
		if(count>8){//最多只有8
			count=8;
		}
		for (int j = count; j < 8; j++) {//后几个隐藏
			wordItemLayout[j].setVisibility(View.INVISIBLE);
		}
		for (int j = 0; j < count; j++) {//前几个初始化
			initSubView(j);
		}
	}
	
	private void initSubView(int j){
		WordMainItem item=items.get(j);
		if(!item.isLocked()){
			wordItemIvLock[j].setVisibility(View.GONE);			
		}else{
			wordItemIvLock[j].setVisibility(View.VISIBLE);
		}
		wordItemIvStar1[j].setImageResource(R.drawable.barrier_icon_diamond_normal);
		wordItemIvStar2[j].setImageResource(R.drawable.barrier_icon_diamond_normal);
		wordItemIvStar3[j].setImageResource(R.drawable.barrier_icon_diamond_normal);
		// Cases fall through, so three diamonds light all three icons and two light the first two.
		switch (item.getDiamondCount()) {
		case 3:
			wordItemIvStar3[j].setImageResource(R.drawable.barrier_icon_diamond_selected);
		case 2:
			wordItemIvStar2[j].setImageResource(R.drawable.barrier_icon_diamond_selected);
		case 1:
			wordItemIvStar1[j].setImageResource(R.drawable.barrier_icon_diamond_selected);
			break;
			
		default:
			break;
		}
		if(item.getPassType()== 3) {//复习关卡不显示星星
			wordItemTvBarrier[j].setText("复习");
			LL_star[j].setVisibility(View.GONE);
		} else {
			// Name shortening follows the same rules as WordMainAdapter; a single character goes
			// to the second text view.
			String name = item.getBarrierName();
			name = name.replace("第", "");
			name = name.replace("关", "");
			if(StaticMethod.isNumber(name)){
				wordItemTvBarrier[j].setText(name);
			}else{
				int len = name.length();
				if(len == 1){//单字名称显示在另一个文本框
					wordItemTvBarrier0[j].setText(name);
				}else if(name.length() == 3){//三个字时只取中间的字
					wordItemTvBarrier[j].setText(name.substring(1, 2));
				}else if (len > 3){//更长时只取倒数第二个字
					wordItemTvBarrier[j].setText(name.substring(len-2, len-1));
				}else{
					wordItemTvBarrier[j].setText(name);
				}
			}
			// A name equal to the review label, after the markers are stripped, also hides the
			// diamond row.
			if("复习".equalsIgnoreCase(name)) {//复习关卡不显示星星
				LL_star[j].setVisibility(View.GONE);
			}
		}
		wordItemTvClass[j].setText(item.getClassName());
		
		wordItemTvClass[j].setFontType(1);
		wordItemTvBarrier[j].setFontType(1);
		wordItemTvBarrier0[j].setFontType(1);
	}
	
    public interface WordPageListener{
        void OnPageItemClick(WordMainItem item,int page,int item_position);
    }
    
    public void setListener(WordPageListener listener){
    	this.listener=listener;
    }
}
