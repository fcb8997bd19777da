/*
 * Shows the word and phonetic of a spelling subject passed in as a Parcelable argument, lets the
 * user replay its audio from local storage, and tells the activity-scoped SpellViewModel through
 * wrongShowFinish when the user taps next. Create it with newInstance, because initView reads that
 * argument under the same key.
 */
package com.lantevio.refactor.ui.spell.game

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.media.MediaHelper
import com.jalvavik.youcan.utils.tools.FileTool
import com.lantevio.refactor.app.base.EmptyViewModel
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.data.model.bean.SpellingSubject
import com.lantevio.refactor.ui.spell.SpellViewModel

/**
 * DES:     回合错误答案界面
 */
class SpellWrongFragment : YcBaseFragment<EmptyViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(data: SpellingSubject): SpellWrongFragment {
            val fragment = SpellWrongFragment()
            val bundle = Bundle()
            bundle.putParcelable("SpellingSubject", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModelActivity by activityViewModels<SpellViewModel>()
    private lateinit var data: SpellingSubject
    override fun layoutId(): Int {
        return R.layout.fragment_spell_wrong
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The !! throws if the fragment was created without a "SpellingSubject" argument, as
        // happens when it is not made through newInstance.
        data = arguments?.getParcelable<SpellingSubject>("SpellingSubject")!!
        requireView().findViewById<TextView>(R.id.spell_wrong_word).text = data.text
        requireView().findViewById<TextView>(R.id.spell_wrong_phonetic).text = data.phonetic
        // The phonetic is filled in but stays hidden, and INVISIBLE keeps its space in the layout.
        requireView().findViewById<TextView>(R.id.spell_wrong_phonetic).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.spell_wrong_next).setOnClickListener {
            // postValue hands the event to the ViewModel shared with the activity, which decides
            // what follows this screen.
            viewModelActivity.wrongShowFinish.postValue(true)
        }
        requireView().findViewById<LinearLayout>(R.id.spell_wrong_play).setOnClickListener {
            playSound(data.phoneticURL)
        }
    }

    private fun playSound(path: String?) {
        // A null phoneticURL plays nothing. Otherwise "spelling/books" is removed from the path
        // and the "books" base save path is put in front, so "spelling/books/u1/cat.mp3" becomes
        // base + "/u1/cat.mp3".
        path?.let {
            MediaHelper.playSound(
                FileTool.getBaseSavePath("books") + path.replace("spelling/books", ""),null
            )
        }
    }
}
