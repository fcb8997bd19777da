/*
 * Builds one summary card per badge category (clock, exam, word pass, pk and arena) from levels
 * read through MMKVUtil. Each card shows a header icon, a title, a progress bar and a horizontal
 * nested list of every badge in that category. Nothing is shown until notifyData runs; it clears
 * and rebuilds the list, then refreshes the whole adapter. Each holder forwards taps from its
 * nested BadgeAdapter and from its icon up to itemListener, while a tap on the card itself fires
 * listener. The listeners are read only when a tap happens, so they may be set before or after
 * notifyData.
 */
package com.lantevio.refactor.ui.home.badge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvavik.youcan.R
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.util.MMKVUtil

class HomeBadgeAdapter : RecyclerView.Adapter<HomeBadgeAdapter.HomeBadgeViewHolder>() {

    /**
     * Receives the badge tapped, either in a nested list or on a card's header icon; both paths go
     * through HomeBadgeViewHolder.itemListener.
     */
    var itemListener:((BadgeData) -> Unit)?=null

    /**
     * Fires when a card itself is tapped and carries no badge.
     */
    var listener:(() -> Unit)? = null

    /**
     * Holds one entry per category in the fixed order clock, exam, word pass, pk, arena, and stays
     * empty until notifyData fills it.
     */
    val data = arrayListOf<HomeBadgeData>()
    fun notifyData(){
        // Clearing first keeps repeated calls from adding duplicate rows.
        data.clear()
        val clockLevel = MMKVUtil.getClockLevel()
        val badgeList = arrayListOf<BadgeData>()
        // A level of n marks the first n badges as earned: with clockLevel 3, indices 0 to 2 are
        // earned and index 3 onward are not.
        clockBadge.forEachIndexed { index, i ->
            BadgeData(i, clockBadgeDes[index], clockBadgeTitle[index], clockLevel > index).run {
                badgeList.add(this)
            }
        }
        // The header shows the highest earned badge, at clockLevel-1. At level 0 it falls back to
        // index 0, shown unselected. Progress is clockLevel out of clockBadge.size.
        data.add(
            HomeBadgeData(
                clockBadge[if (clockLevel > 0) clockLevel-1 else {
                    0
                }],
                clockLevel > 0,
                "持之以恒 - ${clockBadgeTitle[if (clockLevel > 0) clockLevel-1 else {
                    0
                }]}",
                clockBadge.size,
                clockLevel,
                badgeList
            )
        )

        val examLevel = MMKVUtil.getExamLevel()
        val examList = arrayListOf<BadgeData>()
        examBadge.forEachIndexed { index, i ->
            BadgeData(i, examBadgeDes[index], examBadgeTitle[index], examLevel > index).run {
                examList.add(this)
            }
        }
        data.add(
            HomeBadgeData(
                examBadge[if (examLevel > 0) examLevel-1 else {
                    0
                }],
                examLevel > 0,
                "竞技之神 - ${examBadgeTitle[if (examLevel > 0) examLevel-1 else {
                    0
                }]}",
                examBadge.size,
                examLevel,
                examList
            )
        )

        val firstVictory = MMKVUtil.getFirstVictoryLevel()
        val masterWord = MMKVUtil.getMasterWordLevel()
        val wordPassList = arrayListOf<BadgeData>()
        // Index 0 depends only on firstVictory; the remaining badges depend on masterWord.
        wordPassList.add(BadgeData(wordPassBadge[0], wordPassBadgeDes[0], wordPassBadgeTitle[0],firstVictory>0))
        wordPassBadge.forEachIndexed { index, i ->
            if (index > 0) {
                // The check is >= here rather than >, so masterWord 2 marks indices 1 and 2 as
                // earned.
                BadgeData(i, wordPassBadgeDes[index], wordPassBadgeTitle[index], masterWord >= index).run {
                    wordPassList.add(this)
                }
            }
        }
        // Clamps negative levels to 0.
        val masterWordN = if (masterWord > 0) masterWord else {
            0
        }
        // The header index is masterWordN itself, not minus one, because index 0 belongs to
        // firstVictory. Progress counts that badge too, so masterWord 2 gives progress 3; with
        // masterWordN 0, progress is firstVictory.
        data.add(
            HomeBadgeData(
                wordPassBadge[if (masterWordN != 0) masterWordN else {
                    0
                }],
                masterWordN != 0 || firstVictory == 1,//第一次
                "竞技之神 - ${wordPassBadgeTitle[if (masterWordN != 0) masterWordN else {
                    0
                }]}",
                wordPassBadge.size,
                if (masterWordN != 0) masterWordN +1 else firstVictory,
                wordPassList
            )
        )

        // pkLevel holds the earned levels, comma separated; the last one is the current level
        val pkLevel = MMKVUtil.getPkLevel()
        var pk = 0
        var pk1 = 0
        // For example, "1,3,2" gives pk 3, the entry count, and pk1 1, the last entry minus one,
        // used as the header index. A single value "4" gives pk 4 and pk1 3.
        if (pkLevel.contains(",")){
            pk = pkLevel.split(",").size
            pk1 = pkLevel.substring(pkLevel.lastIndexOf(",")+1).toInt()-1
        }else{
            if (pkLevel.isNotEmpty()){
                pk = pkLevel.toInt()
                pk1 = pkLevel.toInt()-1
            }
        }

        val pkList = arrayListOf<BadgeData>()
        // A badge counts as earned when its one-based number appears as text anywhere in pkLevel.
        pkBadge.forEachIndexed { index, i ->
            BadgeData(i, pkBadgeDes[index], pkBadgeTitle[index], pkLevel.contains("${index+1}"))
            .run{ pkList.add(this) }
        }

        // The header is selected whenever any pk level is stored.
        data.add(HomeBadgeData(pkBadge[pk1],pkLevel.isNotEmpty(),"功成名就- ${pkBadgeTitle[pk1]}",pkBadge.size,pk,pkList))


        val arenaLevel = MMKVUtil.getArenaLevel()

        val arenaLevelList = arrayListOf<BadgeData>()
        // This follows the same rule as clock: arenaLevel n marks the first n badges as earned.
        arenaBadge.forEachIndexed { index, i ->
            BadgeData(i, arenaBadgeDes[index], arenaBadgeTitle[index], arenaLevel > index).run {
                arenaLevelList.add(this)
            }
        }

        data.add(
            HomeBadgeData(
                arenaBadge[if (arenaLevel > 0) arenaLevel-1 else {
                    0
                }],
                arenaLevel > 0,
                "竞技之神 - ${arenaBadgeTitle[if (arenaLevel > 0) arenaLevel-1 else {
                    0
                }]}",
                arenaBadge.size,
                arenaLevel,
                arenaLevelList
            )
        )

        // The whole set is refreshed because every row may have changed.
        notifyDataSetChanged()
    }


    /**
     * Holds one category card; bind rebuilds all of its views from a HomeBadgeData.
     */
    class HomeBadgeViewHolder(v:View): RecyclerView.ViewHolder(v) {

        /**
         * Set by onBindViewHolder after bind; the click lambdas read it only when a tap happens.
         */
        var itemListener:((BadgeData) -> Unit)? = null

        fun bind(data: HomeBadgeData){
            itemView.findViewById<ImageView>(R.id.home_badge_clock_state)
                .setImageResource(data.resIcon)
            itemView.findViewById<ImageView>(R.id.home_badge_clock_state).isSelected = data.select
            itemView.findViewById<TextView>(R.id.home_badge_clock_state_text).text = data.strRes
            itemView.findViewById<ProgressBar>(R.id.home_badge_clock_state_progress)
                .max = data.progressMax
            itemView.findViewById<ProgressBar>(R.id.home_badge_clock_state_progress).progress =
                data.progress
            itemView.findViewById<TextView>(R.id.home_badge_clock_state_progress_text_max).text = data.progressMax.toString()
            itemView.findViewById<TextView>(R.id.home_badge_clock_state_progress_text).text = data.progress.toString()

            // A new BadgeAdapter is made on every bind, so a recycled holder shows only the
            // current row's badges.
            val adapter = BadgeAdapter(data.badges)
            itemView.findViewById<RecyclerView>(R.id.home_badge_clock_recycler).init(LinearLayoutManager(itemView.context,LinearLayoutManager.HORIZONTAL,false),adapter)
            // Keeps the current level near the start of the list: progress 5 scrolls to position
            // 3, and progress 2 or lower scrolls to 0.
            itemView.findViewById<RecyclerView>(R.id.home_badge_clock_recycler).scrollToPosition(if (data.progress-2 > 0) data.progress-2 else 0)

            adapter.listener = {
                itemListener?.invoke(it)
            }

            itemView.findViewById<ImageView>(R.id.home_badge_clock_state)
                .setOnClickListener {
                    // Passes the header text where badge entries pass their description, and an
                    // empty string where they pass their title.
                    itemListener?.invoke(BadgeData(data.resIcon,data.strRes,"",data.select))
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):HomeBadgeViewHolder {
        return HomeBadgeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_badge_top_layout,parent,false)
        )
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: HomeBadgeViewHolder, position: Int) {
        holder.bind(data[position])
        // Reassigned on every bind so recycled holders forward to this adapter's itemListener.
        holder.itemListener = {
            itemListener?.invoke(it)
        }
        holder.itemView.setOnClickListener {
            listener?.invoke()
        }
    }
}
