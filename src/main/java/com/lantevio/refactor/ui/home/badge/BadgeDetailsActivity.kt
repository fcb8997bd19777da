/*
 * Shows one badge full screen from the BadgeData and New_Badge extras of its Intent. A newly
 * earned badge gets the glow image and a take button and has no close button. Any other badge
 * shows the close button, with the hint visible only when the badge is not yet earned.
 */
package com.lantevio.refactor.ui.home.badge

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity

import me.youcan.basis.util.StatusBarUtil

class BadgeDetailsActivity : YcBaseActivity<BadgeDetailsModel>() {
    private var data: BadgeData? = null
    private var newBadge = false
    override fun layoutId(): Int = R.layout.activity_badge_details

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucent(this)
        findViewById<ImageView>(R.id.badge_details_close).setOnClickListener {
            finish()
        }
        // Both buttons just close the screen; only one of them is visible at a time.
        findViewById<TextView>(R.id.badge_details_take).setOnClickListener {
            finish()
        }
        data = intent.getParcelableExtra("BadgeData")
        newBadge = intent.getBooleanExtra("New_Badge", false)
        // Without a BadgeData extra the activity finishes and returns before any view is filled,
        // so the !! uses below cannot see null.
        data ?: kotlin.run {
            finish()
            return
        }
        findViewById<ImageView>(R.id.badge_details_img).setImageResource(data!!.resIcon)
        findViewById<ImageView>(R.id.badge_details_img).isSelected = data!!.select
        findViewById<TextView>(R.id.badge_details_title).text = data!!.strTitle
        findViewById<TextView>(R.id.badge_details_des).text = data!!.strRes
        // The hint is hidden once the badge is earned.
        findViewById<TextView>(R.id.badge_details_hit).visibility =
            if (data!!.select) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.badge_details_img_lux).visibility =
            if (newBadge) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.badge_details_take).visibility =
            if (newBadge) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.badge_details_close).visibility =
            if (newBadge) View.GONE else View.VISIBLE
    }
}
