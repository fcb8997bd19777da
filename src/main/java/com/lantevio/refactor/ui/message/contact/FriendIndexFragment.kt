/*
 * Shows one contact's profile page: avatar, name, coin count and practice-time totals, plus a
 * single action button whose role is fixed by the integer type passed in the arguments. The view
 * model sends companion or friend requests, sends the PK notification and loads study time, and
 * the observers in createObserver turn each result into a toast, a TokenEvent or text updates. For
 * a PK, the page either starts the word or grammar PK activity as the initiator and then notifies
 * the contact, or joins as the responder and closes at once.
 */
package com.lantevio.refactor.ui.message.contact

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.jalvavik.youcan.R
import com.jalvavik.youcan.loader.imageloader.ImageLoader
import com.jalvavik.youcan.pk.view.activity.FriendPKGrammarActivity
import com.jalvavik.youcan.pk.view.activity.FriendPKWordActivity
import com.jalvavik.youcan.utils.tools.DateTool
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.showErrorToast
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.showSuccessToast
import com.lantevio.refactor.app.ext.statusBarColor
import com.lantevio.refactor.app.ext.title
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.ContactUser
import com.lantevio.refactor.data.model.bean.PkUser
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import me.youcan.basis.ext.parseState
import me.youcan.basis.state.TokenEvent
import org.greenrobot.eventbus.EventBus
import android.widget.ImageView
import android.widget.TextView

class FriendIndexFragment :
    YcBaseFragment<FriendIndexViewModel>() {
    /**
     * Each of these getters runs findViewById on every access, so they work only while the
     * fragment's view exists; calling them before onCreateView or after onDestroyView throws from
     * requireView.
     */
    private val common_toolbar_back: View get() = requireView().findViewById(R.id.common_toolbar_back)
    private val common_toolbar_title: TextView get() = requireView().findViewById(R.id.common_toolbar_title)
    private val item_contact_avatar: ImageView get() = requireView().findViewById(R.id.item_contact_avatar)
    private val item_contact_name: TextView get() = requireView().findViewById(R.id.item_contact_name)
    private val item_contact_coin_count: TextView get() = requireView().findViewById(R.id.item_contact_coin_count)
    private val friend_index_btn: TextView get() = requireView().findViewById(R.id.friend_index_btn)
    private val friend_index_yesterday: TextView get() = requireView().findViewById(R.id.friend_index_yesterday)
    private val friend_index_7: TextView get() = requireView().findViewById(R.id.friend_index_7)
    private val friend_index_30: TextView get() = requireView().findViewById(R.id.friend_index_30)
    private val friend_index_des: View get() = requireView().findViewById(R.id.friend_index_des)
    /**
     * Action mode read from the arguments: 1 and 2 send requests, 3 and 4 hide the button, 5
     * starts a PK and 6 accepts one; any other value leaves the layout's button state and shows an
     * error toast on click.
     */
    private var type: Int = 0
    private lateinit var user: ContactUser
    /**
     * Textbook type of an incoming PK, used only by disposeFriendPK; stays -1 when the argument is
     * absent.
     */
    private var notifitionTextBookType: Int = -1
    companion object {
        @JvmStatic
        fun newInstance(user: ContactUser, type: Int, textBookType: Int) =
            FriendIndexFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable("FriendIndex_user", user)
                        putInt("FriendIndex_type", type)
                        putInt("TextbookType", textBookType)
                    }
                }
    }
    override fun layoutId(): Int = R.layout.fragment_friend_index
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            type = it.getInt("FriendIndex_type")
            // The -1 default means a missing key makes disposeFriendPK start no activity while
            // still closing the host.
            notifitionTextBookType = it.getInt("TextbookType",-1)
            // The contact is required: a missing parcelable throws here rather than failing later
            // on first use of user.
            user = it.getParcelable("FriendIndex_user")?:throw NullPointerException()
        }
        // For example, type 5 shows the button with the PK label, and its click goes to
        // startFriendPK; types 1 and 2 keep the layout's label.
        when(type){
            1->{
                friend_index_btn.visibility = View.VISIBLE //显示申请为同伴
            }
            2->{
                friend_index_btn.visibility = View.VISIBLE //显示申请为好友
            }
            3->{
                friend_index_btn.visibility = View.GONE
            }
            4->{
                friend_index_btn.visibility = View.GONE
            }
            5->{
                friend_index_btn.visibility = View.VISIBLE
                friend_index_btn.text = "好友PK"
            }
            6->{
                friend_index_btn.visibility = View.VISIBLE
                friend_index_btn.text = "同意PK"
            }
        }
        // The toolbar back button closes the whole host activity, not just this fragment.
        common_toolbar_back.visibility().setOnClickListener { requireActivity().finish() }
        common_toolbar_title.title("好友信息")
        ImageLoader.loadHeadImageShouldReplace(context,user.headPhoto?:"",item_contact_avatar)
        item_contact_name.text = user.studentName?:""
        item_contact_coin_count.text = user.coins.toString()
        friend_index_btn.setOnClickListener {
            when(type){
                1->{
                    // A contact with a null phone throws on click here; the friend request below
                    // also requires a non-null classId.
                    viewModel.sendCompanion(user.studentId,user.studentPhone?:throw NullPointerException())
                }
                2->{
                    viewModel.sendFriend(user.classId?:throw NullPointerException(),user.studentId,user.studentPhone?:throw NullPointerException())
                }
                5->{
                    startFriendPK()
                }
                6->{
                    disposeFriendPK()
                }
                else -> showErrorToast("系统错误")
            }
        }
        // The study-time answer arrives through sendFriendIndexResult, handled in createObserver.
        viewModel.queryMyFriendStudyTime(user.studentId)
    }

    /**
     * The current global textbook type picks the PK screen: 0 opens the word PK, 1 the grammar PK,
     * and any other value opens nothing, yet the contact is still notified.
     */
    private fun startFriendPK(){
        var textbookType = MMKVUtil.getCurrentTextbookType()
        when(textbookType){
            0->{
                val intent = Intent(context, FriendPKWordActivity::class.java)
                val bundle = Bundle()
                // userA is always the signed-in user, with an empty avatar when no user record
                // exists; userB is the contact, with -1 standing in for a null schoolId.
                intent.putExtra("userA", PkUser(UserDataUtil.getUserId(),UserDataUtil.getUserName(),if(UserDataUtil.getUser()==null) "" else UserDataUtil.getUser()!!.headPhoto?:"",UserDataUtil.getUserSchoolId()))
                intent.putExtra("userB", PkUser(user.studentId,user.studentName,user.headPhoto,user.schoolId?:-1))
                // True marks this side as the one that started the PK; disposeFriendPK passes
                // false for the accepting side.
                intent.putExtra("isStartUser",true)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            1->{
                val intent = Intent(context, FriendPKGrammarActivity::class.java)
                val bundle = Bundle()
                intent.putExtra("userA", PkUser(UserDataUtil.getUserId(),UserDataUtil.getUserName(),if(UserDataUtil.getUser()==null) "" else UserDataUtil.getUser()!!.headPhoto?:"",UserDataUtil.getUserSchoolId()))
                intent.putExtra("userB", PkUser(user.studentId,user.studentName,user.headPhoto,user.schoolId?:-1))
                intent.putExtra("isStartUser",true)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // The PK activity is launched before this request; the host activity is closed only when
        // its result comes back in the sendToFriendNotificationResult observer.
        viewModel.sendToFriendNotification(user.studentId,user.studentPhone?:"",textbookType)
    }

    /**
     * Accepting side: picks the PK screen from the textbook type carried in the arguments rather
     * than the current global one, sends no request, and finishes the host straight after
     * launching.
     */
    private fun disposeFriendPK(){
        when(notifitionTextBookType){
            0->{
                val intent = Intent(context, FriendPKWordActivity::class.java)
                val bundle = Bundle()
                intent.putExtra("userA", PkUser(UserDataUtil.getUserId(),UserDataUtil.getUserName(),if(UserDataUtil.getUser()==null) "" else UserDataUtil.getUser()!!.headPhoto?:"",UserDataUtil.getUserSchoolId()))
                intent.putExtra("userB", PkUser(user.studentId,user.studentName,user.headPhoto,user.schoolId?:-1))
                intent.putExtra("isStartUser",false)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            1->{
                val intent = Intent(context, FriendPKGrammarActivity::class.java)
                val bundle = Bundle()
                intent.putExtra("userA", PkUser(UserDataUtil.getUserId(),UserDataUtil.getUserName(),if(UserDataUtil.getUser()==null) "" else UserDataUtil.getUser()!!.headPhoto?:"",UserDataUtil.getUserSchoolId()))
                intent.putExtra("userB", PkUser(user.studentId,user.studentName,user.headPhoto,user.schoolId?:-1))
                intent.putExtra("isStartUser",false)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        activity?.finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the status bar colour is set again after returning from another
        // screen.
        statusBarColor(R.color.colorPrimary)
    }
    override fun createObserver() {
        // All observers are bound to viewLifecycleOwner, so they stop receiving when the view is
        // destroyed; parseState routes a server response to the first lambda and a request error
        // to the second.
        viewModel.sendFriendResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                if(it.isSucces()){
                    showSuccessToast("发送成功")
                }else if(it.isTokenFailure()){
                    // A token failure is only broadcast as a TokenEvent; no toast is shown here.
                    EventBus.getDefault().post(TokenEvent())
                }else{
                    showMessage(it.msg)
                }
            },{
                showMessage(it.errorMsg)
            })
        })
        viewModel.sendCompanionResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                if(it.isSucces()){
                    showSuccessToast("发送成功")
                }else if(it.isTokenFailure()){
                    EventBus.getDefault().post(TokenEvent())
                }else{
                    showMessage(it.msg)
                }
            },{
                showMessage(it.errorMsg)
            })
        })

        viewModel.sendFriendIndexResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                if(it.isSucces()){
                    // A successful response with no data hides the whole practice-time block
                    // instead of showing zero values.
                    if(it.obj!=null){
                        // The three fields hold milliseconds, converted to minutes before being
                        // placed in the label.
                        friend_index_yesterday.text = "练习${DateTool.msToMinutes(it.obj!!.yesterdayStudyTime)}分钟"
                        friend_index_7.text = "练习${DateTool.msToMinutes(it.obj!!.studyTime7)}分钟"
                        friend_index_30.text = "练习${DateTool.msToMinutes(it.obj!!.studyTime30)}分钟"
                    }else{
                        friend_index_des.setVisibility(View.GONE)
                    }
                }else if(it.isTokenFailure()){
                    EventBus.getDefault().post(TokenEvent())
                }else{
                    showMessage(it.msg)
                }
            },{
                showMessage(it.errorMsg)
            })
        })

        viewModel.sendToFriendNotificationResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                if(it.isSucces()){
                    showSuccessToast("向 ${user.studentName} 发送PK成功")
                }else if(it.isTokenFailure()){
                    EventBus.getDefault().post(TokenEvent())
                }else{
                    showErrorToast("向 ${user.studentName} 发送PK失败,请返回重试")
                }
                // Every server response, success, token failure or other failure, closes the host
                // activity; the request-error branch below closes it too, so the initiator never
                // stays on this page after sending.
                activity?.finish()
            },{
                showErrorToast("向 ${user.studentName} 发送PK失败,请返回重试")
                activity?.finish()
            })
        })
    }
}
