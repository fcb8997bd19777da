/*
 * Extension functions that set up common Android views (lists, refresh spinners, toolbars, pagers,
 * text sizes and Glide image loads) and one helper that hides the soft keyboard. Most view helpers
 * return the receiver, so calls can be chained. Theme colors come from SettingUtil, always read
 * with App.instance as the context. The file keeps no state; the only listeners are those attached
 * to the passed views.
 */
package com.lantevio.refactor.app.ext

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lantevio.refactor.app.App
import com.lantevio.refactor.app.util.SettingUtil

import me.youcan.basis.R
import me.youcan.basis.ext.util.toHtml

/** 普通的recycleview初始化 */
fun RecyclerView.init(layoutManger: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>, isScroll: Boolean = true): RecyclerView {
    this.layoutManager = layoutManger
    // Tells the list that adapter content changes never change its own size, so it can skip a full
    // relayout.
    setHasFixedSize(true)
    adapter = bindAdapter
    // Passing false turns off nested scrolling, for a list placed inside another scrolling parent.
    isNestedScrollingEnabled = isScroll
    return this
}

/** 设为可见 */
fun View.visibility() = apply {
    this.visibility = View.VISIBLE
}

fun View.canVisibility(v:Boolean) = apply {
    // False gives INVISIBLE, which keeps the view's layout space instead of removing it as GONE
    // would.
    this.visibility = if(v){View.VISIBLE}else{View.INVISIBLE}
}

/** 文字 */
fun TextView.title(string: String) = apply {
    this.visibility = View.VISIBLE
    text = string
}

/** 判断文字是否需要需要切换大小 */
fun TextView.gameText(string: String, dp: Float) {
    text = string
    // Four or more characters halve the size: dp 40 with "abcd" gives 20dp, while "abc" stays at
    // 40dp.
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (string.length >= 4) dp / 2 else dp)
}

fun TextView.frogText(s: String){
    // Size falls as length grows: 1 char is 25dp, 3 chars 17dp, and 4 or more chars or an empty
    // string fall to 15dp.
    val size = when(s.length){
        1 -> 25f
        2 -> 20f
        3 -> 17f
        else -> 15f
    }
    text = s
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
}

fun TextView.watermelonText(s: String){
    // Longest case is checked first, so 8+ chars get 35dp, 6 or 7 get 45dp, and 5 or fewer get
    // 50dp.
    val size = when {
        s.length > 7 -> 35f
        s.length > 5 -> 45f
        else -> 50f
    }
    text = s
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
}

fun RecyclerView.initFloatBtn(floatbtn: FloatingActionButton) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Reaching the top hides the button; this listener never shows it again.
            if (!canScrollVertically(-1)) {
                floatbtn.visibility = View.INVISIBLE
            }
        }
    })
    floatbtn.backgroundTintList = SettingUtil.getOneColorStateList(App.instance)
    // Needs a LinearLayoutManager (or subclass) on the list, because the cast below fails for any
    // other manager.
    floatbtn.setOnClickListener {
        // 如果超过40个则直接scrollToPosition，否则smoothScrollToPosition
        if ((layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= 40) {
            scrollToPosition(0)
        } else {
            smoothScrollToPosition(0)
        }
    }
}

/** 统一设置SwipeRefreshLayout */
fun SwipeRefreshLayout.init(onRefreshListener: () -> Unit) {
    setOnRefreshListener {
        onRefreshListener.invoke()
    }
    setColorSchemeColors(SettingUtil.getColor(App.instance))
}

/** 统一设置Toolbar */
fun Toolbar.init(titleStr: String = ""): Toolbar {
    setBackgroundColor(SettingUtil.getColor(App.instance))
    title = titleStr
    return this
}

fun Toolbar.initClose(titleStr: String = "", backImg: Int = R.drawable.md_nav_back, onBack: Toolbar.() -> Unit): Toolbar {
    setBackgroundColor(SettingUtil.getColor(App.instance))
    // The title goes through toHtml, so markup in titleStr is rendered; the plain init sets it as
    // raw text.
    title = titleStr.toHtml()
    setNavigationIcon(backImg)
    setNavigationOnClickListener {
        // The callback runs with the toolbar as its receiver.
        onBack.invoke(this)
    }
    return this
}

fun ImageView.setUrl(url: String){
    // An empty url starts no load, so the image already shown stays.
    if(url.isNotEmpty()){
        Glide.with(context.applicationContext).load(url).into(this)
    }
}
fun ImageView.setUrlShouldReplace(url: String){
    if(url.isNotEmpty()){
        // Only urls holding the server path prefix load, with that prefix swapped for the media
        // host; any other url loads nothing.
        if(url.contains("/opt/nginx/yxvue/dist")) {
            val newUrl = url.replace("/opt/nginx/yxvue/dist", "http://media.example")
            Glide.with(context.applicationContext).load(newUrl).into(this)
        }
    }
}

/** 常用的viewpager2 */
fun ViewPager2.init(fragment: Fragment, fragments: ArrayList<Fragment>, isUserInputEnabled: Boolean = true): ViewPager2 {
    this.isUserInputEnabled = isUserInputEnabled
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = fragments.size
        // Reads straight from the passed list and hands back the stored instance at that position
        // rather than building a new one.
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
    return this
}

fun hideSoftKeyboard(activity: Activity?) {
    // A null activity, or no focused view, leaves the keyboard as it is.
    activity ?: return
    val view = activity.currentFocus
    if (view != null) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
