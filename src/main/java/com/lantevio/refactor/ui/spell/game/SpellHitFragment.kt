/*
 * Shows the rules screen before a spelling level: two text views get HTML hint text with inline
 * images, and a button starts the game. initView reads the SpellingPass from the fragment
 * arguments and the speed level from the activity-scoped SpellViewModel. It picks matching entries
 * from topHitArray and bottomHitArray and renders them with imageGetter. On click, the button
 * saves the checkbox state through MMKVUtil and signals the activity's view model to start play.
 */
package com.lantevio.refactor.ui.spell.game

import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.jalvavik.youcan.R
import com.tencent.bugly.Bugly
import com.lantevio.refactor.app.base.EmptyViewModel
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.SpellingPass
import com.lantevio.refactor.ui.spell.SpellViewModel

/**
 * 单词闯关游戏提示
 */
class SpellHitFragment : YcBaseFragment<EmptyViewModel>() {

    override fun layoutId() = R.layout.fragment_spell_hit

    /**
     * Shared with the hosting activity: speedLevel is read to choose the text, and playGame is
     * written to start the game.
     */
    private val viewModelActivity by activityViewModels<SpellViewModel>()

    /**
     * Assigned in initView from the fragment arguments, so it must not be read before initView
     * runs.
     */
    private lateinit var data: SpellingPass

    private var index: Int = 0

    companion object {
        @JvmStatic
        fun newInstance(
            data: SpellingPass
        ) =
            SpellHitFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in initView, or initView throws.
                    putParcelable("SpellingPass", data)
                }
            }
    }

    /**
     * The index lines up with topHitArray: 0 is the slow-speed text (also the fallback), and 1 to
     * 3 are honorLevel 0 to 2. Each entry is HTML where <br> breaks lines and each <img src=name>
     * is resolved by imageGetter.
     */
    private val bottomHitArray by lazy {
        arrayOf(
            "正确率在75%以下或者六颗<img src=spell_heart />没了，很遗憾，闯关失败！<br>" +
                    "正确率在75%—90%之间，会获得1颗优钻，赢得<img src=pic_x_xuenong />学位！<br>" +
                    "正确率在90%—100%之间，会获得2颗优钻，赢得<img src=pic_x_xueba />学位！<br>" +
                    "想要获得3颗优钻，赢得<img src=pic_x_xueshen />学位吗？那就先赢个<img src=pic_x_xueba />学位吧！",
            "正确率在75%以下或者六颗<img src=spell_heart />没了，很遗憾，挑战失败，依然为<img src=pic_x_xuenong />学位！<br>" +
                    "正确率在75%—90%之间，挑战成功！会获得2颗优钻，赢得<img src=pic_x_xueba />学位！<br>" +
                    "正确率在90%—100%之间，挑战成功！会获得3颗优钻，赢得<img src=pic_x_xueshen />学位！<br>" +
                    "还在等什么？快来挑战吧！",
            "正确率在90%以下或者六颗<img src=spell_heart />没了，很遗憾，挑战失败，依然为<img src=pic_x_xueba />学位！<br>" +
                    "正确率在90%—100%之间，挑战成功！会获得3颗优钻，赢得<img src=pic_x_xueshen />学位！<br>" +
                    "还在等什么？快来挑战吧！",

            "学习上精益求精是良好习惯，老师为你点赞。加油！<br>" +
                    "正确率在90%以下或者六颗<img src=spell_heart />没了，很遗憾，挑战失败！<br>" +
                    "正确率在90%—100%之间，挑战成功！非常期待你100%的正确率吆！<br>" +
                    "还在等什么？快来挑战吧！"
        )
    }

    private val topHitArray by lazy {
        arrayOf(
            "闯关速度为两个等级：慢速和快速。当前速度等级为慢速。",
            "当前等级为<img src=pic_x_xuenong />学位，欢迎来挑战<img src=pic_x_xueba />学位！<br>" +
                    "闯关速度为两个等级：慢速和快速。当前速度等级为快速。",
            "当前等级为<img src=pic_x_xueba />学位，欢迎来挑战<img src=pic_x_xueshen />学位！<br>" +
                    "闯关速度为两个等级：慢速和快速。当前速度等级为快速。",
            "当前等级为<img src=pic_x_xueshen />学位！"
        )
    }

    /**
     * Maps each img src name to a drawable; any unlisted name falls back to
     * pic_option_normal_no_padding. It uses Bugly's application context, not the fragment's.
     */
    private val imageGetter = Html.ImageGetter {
        when (it) {
            "pic_x_xuenong" -> R.drawable.pic_x_xuenong
            "pic_x_xueba" -> R.drawable.pic_x_xueba
            "spell_heart" -> R.drawable.spell_heart
            "pic_x_xueshen" -> R.drawable.pic_x_xueshen
            else -> R.drawable.pic_option_normal_no_padding
        }.let {
            ContextCompat.getDrawable(Bugly.applicationContext, it)!!.apply {
                // Html.fromHtml draws an image only if its drawable has bounds, so they are set to
                // the drawable's own size.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Throws if the fragment was not created through newInstance, because the argument would
        // be missing.
        data = arguments?.getParcelable("SpellingPass") ?: throw NullPointerException()

        // The speed check comes first, so speedLevel 1 shows entry 0 whatever the honorLevel is.
        // For example, with speedLevel 2 and honorLevel 1, entry 2 is shown: the current degree is
        // pic_x_xueba and the challenge is pic_x_xueshen.
        if (viewModelActivity.speedLevel == 1) {
            requireView().findViewById<TextView>(R.id.spell_hit_1).also {
                Html.fromHtml(topHitArray[0], imageGetter, null).also { s ->
                    it.text = s
                }
            }

            requireView().findViewById<TextView>(R.id.spell_hit_2).also {
                Html.fromHtml(bottomHitArray[0], imageGetter, null).also { s ->
                    it.text = s
                }
            }
        } else if (data.gameResult?.honorLevel == 0) {
            requireView().findViewById<TextView>(R.id.spell_hit_1).also {
                Html.fromHtml(topHitArray[1], imageGetter, null).also { s ->
                    it.text = s
                }
            }

            requireView().findViewById<TextView>(R.id.spell_hit_2).also {
                Html.fromHtml(bottomHitArray[1], imageGetter, null).also { s ->
                    it.text = s
                }
            }
        } else if (data.gameResult?.honorLevel == 1) {
            requireView().findViewById<TextView>(R.id.spell_hit_1).also {
                Html.fromHtml(topHitArray[2], imageGetter, null).also { s ->
                    it.text = s
                }
            }

            requireView().findViewById<TextView>(R.id.spell_hit_2).also {
                Html.fromHtml(bottomHitArray[2], imageGetter, null).also { s ->
                    it.text = s
                }
            }
        } else if (data.gameResult?.honorLevel == 2) {
            requireView().findViewById<TextView>(R.id.spell_hit_1).also {
                Html.fromHtml(topHitArray[3], imageGetter, null).also { s ->
                    it.text = s
                }
            }

            requireView().findViewById<TextView>(R.id.spell_hit_2).also {
                Html.fromHtml(bottomHitArray[3], imageGetter, null).also { s ->
                    it.text = s
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.spell_hit_1).also {
                // Entry 0 has no tags, so it is assigned as plain text without fromHtml.
                topHitArray[0].also { s ->
                    it.text = s
                }
            }

            requireView().findViewById<TextView>(R.id.spell_hit_2).also {
                Html.fromHtml(bottomHitArray[0], imageGetter, null).also { s ->
                    it.text = s
                }
            }
        }

        requireView().findViewById<TextView>(R.id.spell_hit_button).also {
            it.setOnClickListener {
                // The checkbox is read only when the button is clicked, so toggling it alone saves
                // nothing.
                requireView().findViewById<AppCompatCheckBox>(R.id.spell_hit_check).apply {
                    MMKVUtil.setSpellHitChecked(isChecked)
                }
                // postValue hands true to the activity's observers, and it does so again on every
                // click.
                viewModelActivity.playGame.postValue(true)
            }
        }

    }
}
