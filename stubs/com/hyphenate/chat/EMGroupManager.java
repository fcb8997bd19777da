// Stand-in for Hyphenate's group manager (chat service): there are no groups to load here.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
