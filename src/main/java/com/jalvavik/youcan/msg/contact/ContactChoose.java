/*
 * Lets the user pick up to max_count contacts from the cached contact list and returns their
 * accounts. initView parses the JSON stored under "contact_cache" and hands it to
 * ContactChooseAdapter, which shares the selects list with this activity so its check marks follow
 * it. Typing filters the adapter. Taps reach OnItemPress, which toggles an account in selects and
 * updates the confirm button. The confirm button puts selects into the launching intent as
 * "selects" and finishes with result code CODE_CHOOSE_SUCC.
 */
package com.jalvavik.youcan.msg.contact;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.msg.entity.ContactMainJson;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.ShareTool;

import java.util.ArrayList;

/**
 * 选择联系人界面
 *
 */
public class ContactChoose extends JinyouBaseTActivity implements ContactMainAdapter.LongPressListener {

    @BindView(R.id.choose_et_search)
    EditText chooseEtSearch;
    @BindView(R.id.choose_list)
    ExpandableListView chooseList;
    @BindView(R.id.choose_btn_sure)
    Button chooseBtnSure;

    /**
     * Result code passed to setResult; it is public static but not final.
     */
    public static int CODE_CHOOSE_SUCC = 1;

    private ContactMainJson.ContactInfo items = null;
    private ContactChooseAdapter adapter = null;
    /**
     * The adapter receives this same instance, so it must be changed in place and not replaced.
     */
    private ArrayList<String> selects = new ArrayList<>();

    private int max_count = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.msg_con_choose;
    }

    @Override
    protected void afterCreate() {
        showTopBack();
        setTopText("选择好友");
        selects.clear();
        getMessage();
        initView();
    }


    private void getMessage() {
        // Defaults to 1 when the extra is absent, which allows only a single choice.
        max_count = getIntent().getIntExtra("max_count", 1);
    }

    public void initView() {
        // If the cache is missing or cannot be parsed, items stays null and the adapter reports no
        // groups.
        ContactMainJson contactMainJson = ContactMainJson.getJsonObject(ShareTool.getText("contact_cache"));
        if(contactMainJson!=null){
            items = contactMainJson.getInfo();
        }

        adapter = new ContactChooseAdapter(this, items,selects);
        chooseList.setAdapter(adapter);
        adapter.setLongPressListener(this);
        // Stays disabled until at least one account is chosen.
        chooseBtnSure.setEnabled(false);
        chooseList.expandGroup(1);
        chooseList.expandGroup(0);
        chooseList.expandGroup(2);
        chooseEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The text is trimmed; a result that is empty after trimming clears the filter in
                // setSearch.
                if(s!=null) {
                    adapter.setSearch(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        chooseEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    StaticMethod.hideKeyboardEasy(ContactChoose.this);
                }
                // Returns true for every action id, so all editor actions are consumed, not only
                // search.
                return true;
            }
        });

    }



    @OnClick(R.id.choose_btn_sure)
    public void onStartClick() {
        // Reuses the starting intent, so its original extras such as max_count are returned as
        // well.
        Intent intent =getIntent();
        intent.putStringArrayListExtra("selects",selects);
        setResult(CODE_CHOOSE_SUCC,intent);
        finish();
    }

    @Override
    protected void onMenuClick(View view) {

    }

    @Override
    public void OnItemPress(int group_id, int child_id) {
        // child_id is a position in the filtered view; getChild maps it back to the item through
        // the current search.
        ContactMainJson.ContactInfo.ContactItem item = adapter.getChild(group_id, child_id);
        String account = item.getFriAccount();
        // Removing an account skips the limit check; only additions are capped. For example, with
        // max_count 3 and 3 chosen, a fourth tap shows the toast and returns before any refresh.
        if (selects.contains(account)) {
            selects.remove(account);
        } else {
            if (selects.size() >= max_count) {
                showToast("最多选择" + max_count + "人");
                return;
            }
            selects.add(account);
        }
        adapter.notifyDataSetChanged();
        chooseBtnSure.setEnabled(selects.size() != 0);
        if (selects.size() == 0) {
            chooseBtnSure.setText("确定");
        } else {
            chooseBtnSure.setText("确定(已选" + selects.size() + "人)");
        }
    }

    @Override
    public void OnItemLongPress(int group_id, int child_id) {

    }
}
