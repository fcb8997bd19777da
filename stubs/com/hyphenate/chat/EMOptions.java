// Stand-in for Hyphenate's EMOptions (chat service): stores the options it is given.
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways = true;
    private boolean autoLogin = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setAutoLogin(boolean value) {
        autoLogin = value;
    }
}
