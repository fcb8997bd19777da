/*
 * Supplies the pages of a ViewPager, each a grid built by WordMainPageView. Pages are cached by
 * position in a map once created. Later calls to instantiateItem re-add the cached view rather
 * than building a new one. main serves both as the inflation context and as the click listener for
 * every page.
 */
package com.jalvavik.youcan.barrier.word;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.all.StaticMethod;

import java.util.HashMap;
import java.util.Map;

public class WordMainPageAdapter extends PagerAdapter {
	private WordMain main;
	private int page_count;
	/**
	 * Page views are kept here after first creation and are never evicted; destroyItem only
	 * detaches them.
	 */
	private Map<Integer, View> map;//存放已初始化的View
	
	public WordMainPageAdapter(WordMain main,int page_count) {
		this.main=main;
		this.page_count=page_count;
		map=new HashMap<Integer, View>();
	}
	
	@Override
	public int getCount() {
		return page_count;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A cached view must have been removed from its container by destroyItem before it is
		// added again.
		View view=map.get(position);
		if(view==null){
			view=getGrideView(main, position);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	private View getGrideView(Context context,int position){
        View layout=StaticMethod.getItemView(context, R.layout.bar_word_main_page);
        // The page view fills the layout during construction; main must implement WordPageListener
        // to be passed here.
        new WordMainPageView(layout, position).setListener(main);
        if(!map.containsKey(position)){
        	map.put(position, layout);
        }
        return layout;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Page objects are the views themselves, so identity comparison is enough.
		return view==object;
	}

}
