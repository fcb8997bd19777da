/*
 * Shows the current month as a seven-column calendar grid and lets the user clock in for today.
 * initView fills adapterData once with blank leading cells and one cell per day. Each onResume
 * reloads clock data, and the observer marks matching cells, disables the button when today is
 * included and redraws the grid. A clock-in result either opens a badge screen and closes, or
 * reports the failure.
 */
package com.lantevio.refactor.ui.main.clock

import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.showErrorToast
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.showSuccessToast
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.ui.home.badge.BadgeData
import com.lantevio.refactor.ui.home.badge.BadgeDetailsActivity
import com.lantevio.refactor.ui.home.badge.clockBadge
import com.lantevio.refactor.ui.home.badge.clockBadgeDes
import com.lantevio.refactor.ui.home.badge.clockBadgeTitle
import com.lantevio.refactor.util.CalendarUtil

import android.content.Intent


import me.youcan.basis.ext.parseState
import me.youcan.basis.state.TokenEvent
import me.youcan.basis.util.StatusBarUtil

import org.greenrobot.eventbus.EventBus
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 描述 : 打卡界面
 */
class ClockInActivity : YcBaseActivity<ClockInViewModel>() {
    private val clock_in_container: View get() = findViewById(R.id.clock_in_container)
    private val clock_in_layout: View get() = findViewById(R.id.clock_in_layout)
    private val clock_in_clock: TextView get() = findViewById(R.id.clock_in_clock)
    private val clock_in_close: View get() = findViewById(R.id.clock_in_close)
    private val clock_in_recycler: RecyclerView get() = findViewById(R.id.clock_in_recycler)
    private val clock_in_clock_in_count: TextView get() = findViewById(R.id.clock_in_clock_in_count)

    /**
     * Shared with the adapter, which reads this same list, so marking an item here shows up after
     * a notify.
     */
    private val adapterData: ArrayList<ClockInData> by lazy { ArrayList() }
    private val adapter: ClockInAdapter by lazy { ClockInAdapter(adapterData) }
    /**
     * Computed once on first use and compared with each returned formatDate to decide whether
     * today is already clocked in.
     */
    private val today: Int by lazy { CalendarUtil.getToday() }
    override fun layoutId(): Int = R.layout.activity_clock_in

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucent(this)
        clock_in_container.setOnClickListener {
            finish()
        }
        // Swallow clicks so they don't reach the container and close the screen
        clock_in_layout.setOnClickListener {

        }
        clock_in_clock.setOnClickListener {
            viewModel.sendClockIn()
        }
        clock_in_close.setOnClickListener {
            finish()
        }
        // startDiff - 1 blank cells shift day 1 into its column: with startDiff 3, two blanks go
        // first and day 1 lands in the third column, while 1 adds none.
        val startDiff = CalendarUtil.getMonthStartDiff()
        for (i in 1 until startDiff) {
            adapterData.add(ClockInData(false))
        }
        val daysCount = CalendarUtil.getMonthDaysCount()
        // Real days carry numbers 1..daysCount; blanks keep dayInMonth 0, so positive returned
        // days only match real cells.
        for (i in 1..daysCount) {
            adapterData.add(ClockInData(dayInMonth = i))
        }

        clock_in_recycler.init(GridLayoutManager(this, 7), adapter)
    }
    override fun onResume() {
        super.onResume()
        // Reloads on every resume; marks set earlier stay true, since nothing here clears isClock.
        viewModel.getClockData()
    }
    override fun createObserver() {
        viewModel.clockInDataResult.observe(this, Observer {
            it.parseState({ data ->
                data.clockInList.forEach { clockInData ->
                    var day = clockInData.formatDate
                    // formatDate is compared both with today and with dayInMonth, so it is used as
                    // a day number within the shown month.
                    if (day == today) {
                        clock_in_clock.isEnabled = false
                        clock_in_clock.text = "今日已打卡"
                    }
                    Log.i("noodles---->", ">>>>" + day)
                    for (item in adapterData) {
                        if (item.dayInMonth == day) {
                            item.isClock = true
                            break
                        }
                    }
                }

                // Shows the number of returned entries, not the number of cells that were marked.
                clock_in_clock_in_count.text = data.clockInList.size.toString()
                adapter.notifyDataSetChanged()

            }, {
                showMessage(it.errorMsg)
            })
        })
        viewModel.clockInResult.observe(this, Observer {
            it.parseState({ data ->
                if (data.isSucces) {
                    showSuccessToast("签到成功")
                    data.obj?.let { level ->
                        if (level > 0) {
                            MMKVUtil.setClockLevel(level)
                            val intent = Intent(this, BadgeDetailsActivity::class.java)
                            intent.putExtra(
                                "BadgeData",
                                BadgeData(clockBadge[level-1], clockBadgeDes[level-1], clockBadgeTitle[level-1], true)
                            )
                            intent.putExtra("New_Badge", true)
                            startActivity(intent)
                        }

                    }
                    // Runs on every successful clock-in, after the badge screen is started when
                    // there is one.
                    finish()
                } else {
                    // A token failure is posted as TokenEvent for other subscribers to handle
                    // instead of showing a toast.
                    if (data.isTokenFailure) {
                        EventBus.getDefault().post(TokenEvent())
                    } else {
                        showErrorToast(data.msg)

                    }
                }

            }, {
                showErrorToast(it.errorMsg)
            })
        })
    }

}
