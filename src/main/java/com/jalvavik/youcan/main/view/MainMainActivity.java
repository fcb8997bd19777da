/*
 * Creates one instance of each tab fragment when the activity object is constructed and exposes
 * them through getters, so other code always reaches the same instances for the activity's
 * lifetime. Nothing in this class attaches, shows or recreates them.
 */
package com.jalvavik.youcan.main.view;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvavik.youcan.main.view.fragment.HomeFragment;
import com.jalvavik.youcan.mine.view.fragment.MyFragment;
import com.jalvavik.youcan.msg.view.fragment.ContactFragment1;
import com.jalvavik.youcan.msg.view.fragment.ConversationFragment;
import com.jalvavik.youcan.pk.PkMain;

/**
 * The older main screen: holds the message, contact, home, PK and mine tabs that MsgTimerListener refreshes.
 */
public class MainMainActivity extends AppCompatActivity {

    private final ConversationFragment tabMessage = new ConversationFragment();
    private final ContactFragment1 tabContact = new ContactFragment1();
    /**
     * Built through the static factory rather than a constructor, unlike the other four tabs.
     */
    private final HomeFragment tabBabarrier = HomeFragment.newInstance();
    private final PkMain tabPk = new PkMain();
    private final MyFragment tabMine = new MyFragment();

    public ConversationFragment getTabMessage() {
        return tabMessage;
    }

    public ContactFragment1 getTabContact() {
        return tabContact;
    }

    public HomeFragment getTabBabarrier() {
        return tabBabarrier;
    }

    public PkMain getTabPk() {
        return tabPk;
    }

    public MyFragment getTabMine() {
        return tabMine;
    }
}
