/*
 * Lets the user look up a companion or a friend by account and shows any matches in a list; the
 * account can be typed, passed in as an argument, or scanned from a code. initView reads the type
 * and the prefilled account, sets up the toolbar and the input field, and registers the
 * scan-result launcher. Input and search actions go through queryFriend, which picks one of two
 * view-model queries based on the type. createObserver draws each result as a FriendAdapter list
 * whose rows open FriendIndexActivity, and scanStudyCard starts the scanner only once camera
 * permission is held.
 */
package com.lantevio.refactor.ui.message.contact

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.showErrorToast
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.title
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.data.model.bean.ContactUser
import com.lantevio.refactor.ui.mlkit.BarcodeScanningActivity
import com.lantevio.refactor.ui.start.view.activity.StudyCardDetailActivity
import me.youcan.basis.ext.parseState
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class AddFriendFragment : YcBaseFragment<AddFriendViewModel>() {
    companion object {
        /**
         * The bundle keys written here must match the ones read at the start of initView; if
         * account is left at its default, the input field starts empty.
         */
        @JvmStatic
        fun newInstance(type: Int,account:String = "") =
            AddFriendFragment().apply {
                arguments = Bundle().apply {
                    putInt("AddFriend_type",type)
                    putString("AddFriend-Account",account)
                }
            }
    }

    /**
     * Assigned near the end of initView, so scanStudyCard must not run before initView, or the
     * lateinit access throws.
     */
    private lateinit var registerForActivityResult: ActivityResultLauncher<Intent>
    /**
     * queryFriend does nothing for any other value, and initView finishes the activity for it.
     */
    private var addFriendType = 0 // 1为添加伙伴，2为添加好友
    private var account = ""

    override fun layoutId()= R.layout.fragment_add_friend

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            addFriendType = it.getInt("AddFriend_type")
            account = it.getString("AddFriend-Account","")
        }

        requireView().findViewById<FrameLayout>(R.id.common_toolbar_back).visibility().setOnClickListener {
            requireActivity().finish()
        }
        // Type 1 and type 2 only change the title here; the same value later chooses the query in
        // queryFriend and travels with each result row.
        when(addFriendType) {
            1 -> {
                requireView().findViewById<TextView>(R.id.common_toolbar_title).title("添加陪伴号")
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.common_toolbar_title).title("添加好友")
            }
            else -> {
                requireActivity().finish()
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_right_icon).visibility().setBackgroundResource(R.drawable.add_friend_scan)
        requireView().findViewById<FrameLayout>(R.id.common_toolbar_menu).visibility().setOnClickListener {
            scanStudyCard()
        }

        requireView().findViewById<EditText>(R.id.et_add_friend).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // Runs a query on every edit once the text passes 10 characters: typing an
                        // 11th character queries, a 12th queries again, and 10 characters never
                        // do.
                        if(it.length > 10) {
                            queryFriend(it.toString())
                        }
                    }
                }
            })
            // Pressing search queries whatever text is there, even short text that the watcher
            // would skip.
            setOnEditorActionListener { v, actionId, _ ->
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    queryFriend(v.text.toString())
                }
                // Returning true consumes every editor action, not only search.
                true
            }
            // Set after the watcher is attached, so a prefilled account longer than 10 characters
            // starts a query right away.
            setText(account)
        }
        registerForActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // A result that has no intent data, or no scan-result extra, is dropped without
                // any message.
                it?.data?.let { data ->
                    data.getStringExtra("BarcodeScanningActivity.scan_result")?.let { content ->
                        if (content.isEmpty()) {
                            Toast.makeText(activity, "扫描错误", Toast.LENGTH_SHORT).show()
                        } else {
                            // Content of exactly 11 characters is treated as an account and always
                            // opens the friend flow (type 2), whatever type this screen has; any
                            // other non-empty content, such as 8 or 20 characters, opens the study
                            // card detail.
                            if(content.length == 11) {
                                // 跳转到添加好友页
                                startActivity(Intent(context,AddFriendActivity::class.java).apply {
                                    putExtra("AddFriend-type",2)
                                    putExtra("AddFriend-Account",content)
                                })
                            } else {
                                // 跳转到卡片详情
                                Intent(activity, StudyCardDetailActivity::class.java).apply {
                                    putExtra("studyCardQRCode", content)
                                    startActivity(this)
                                }
                            }
                        }
                    }
                }
            }

    }

    /**
     * Sends the raw text unchanged to the query chosen by addFriendType; results come back through
     * the observers in createObserver.
     */
    private fun queryFriend(friend: String) {
        when(addFriendType) {
            1 -> {
                viewModel.queryCompanion(friend)
            }
            2 -> {
                viewModel.queryFriend(friend)
            }
        }
    }

    override fun createObserver() {
        // The friend query returns a list; an empty list shows a toast, and any other result
        // builds a new adapter that replaces whatever the list showed before.
        viewModel.queryFriendResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                if(it.isEmpty()){
                    showErrorToast("查无此人")
                } else {
                    val friendAdapter = FriendAdapter(it)
                    // A row tap passes the chosen user together with the current type, so
                    // FriendIndexActivity knows which flow it came from.
                    friendAdapter.listener = {user ->
                        Intent(context,FriendIndexActivity::class.java).apply {
                            putExtra("FriendIndexActivity",user)
                            putExtra("FriendIndexActivity-type",addFriendType)
                            startActivity(this)
                        }
                    }
                    requireView().findViewById<RecyclerView>(R.id.add_friend_rx).init(LinearLayoutManager(context),friendAdapter)
                }
            }, {
                // On failure, only the error message is shown, and the previous list stays on
                // screen.
                showMessage(it.errorMsg)
            })
        })

        // The companion query returns a single user or null; a non-null user is wrapped in a
        // one-item list so it can reuse the same adapter and tap handling.
        viewModel.queryCompanionResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                if(it == null){
                    showErrorToast("查无此人")
                } else {
                    val resultList = arrayListOf<ContactUser>(it)
                    val friendAdapter = FriendAdapter(resultList)
                    friendAdapter.listener = {user ->
                        Intent(context,FriendIndexActivity::class.java).apply {
                            putExtra("FriendIndexActivity",user)
                            putExtra("FriendIndexActivity-type",addFriendType)
                            startActivity(this)
                        }
                    }
                    requireView().findViewById<RecyclerView>(R.id.add_friend_rx).init(LinearLayoutManager(context),friendAdapter)
                }
            }, {
                showMessage(it.errorMsg)
            })
        })
    }

    /**
     * EasyPermissions calls this method again after request code 1 is granted, which is why the
     * code matches the one used in the permission request below.
     */
    @AfterPermissionGranted(1)
    private fun scanStudyCard() {
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            // With permission in hand, the scanner's reply arrives in the launcher callback
            // registered in initView.
            registerForActivityResult.launch(Intent(requireActivity(), BarcodeScanningActivity::class.java))
        } else {
            EasyPermissions.requestPermissions(PermissionRequest.Builder(this, 1, Manifest.permission.CAMERA)
                .setRationale(R.string.rationale_scan)
                .setPositiveButtonText("确定")
                .setNegativeButtonText("取消")
                .setTheme(R.style.EasyPermissions_theme)
                .build())
        }
    }
}
