/*
 * Hosts CoinsFragment in the flContainer view of a fragment-container layout. initFragment looks
 * the fragment up by its class-name tag and adds a new one only when none is found. This means a
 * fragment that the FragmentManager restores after recreation is reused instead of stacked.
 */
package com.lantevio.refactor.ui.mine

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.ui.mine.viewmodel.MineViewModel

class CoinsActivity:YcBaseActivity<MineViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        initFragment()
    }

    override fun layoutId(): Int {
        return R.layout.common_fragment_container
    }

    private fun initFragment() {
        val tag = CoinsFragment::class.simpleName
        val fm: FragmentManager = supportFragmentManager
        var fragment = fm.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = CoinsFragment.newInstance()
            val transaction = fm.beginTransaction().add(R.id.flContainer,fragment,tag)
            transaction.commitAllowingStateLoss()
        }
    }
}
