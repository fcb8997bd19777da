/*
 * Collects POST parameters for ConnectEasy in two maps, one for string values and one for
 * FileBinary uploads. put returns this so calls can be chained.
 */
package com.jalvavik.youcan.utils.connect;

import com.jalvavik.youcan.msg.tool.MsgTimerListener;
import com.yolanda.nohttp.FileBinary;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ConnectList {
    private Map<String, String> map = null;
    private Map<String, FileBinary> mapFile = null;

    public ConnectList() {
        map = new HashMap<>();
        mapFile = new HashMap<>();
    }

    public ConnectList put(String key, String value) {
        // A null value is stored as "", so the key is still sent.
        map.put(key, value == null ? "" : value);
        return this;
    }

    public ConnectList put(String key, long value) {
        // Converts the number by string concatenation, so 42 becomes "42".
        return put(key, "" + value);
    }

    public ConnectList put(String key, File file) {
        // A null file is skipped and no key is added.
        if (file != null) {
            mapFile.put(key, new FileBinary(file));
        }
        return this;
    }

    public ConnectList putToken() {
        return put("token", ServerURL.getUserToken());
    }

    public ConnectList putUserName() {
        return put("username", ServerURL.getUserName());
    }

    public ConnectList putMsgTime() {
        return put("createTim", MsgTimerListener.LAST_TIME);
    }

    public Map<String, String> getMap() {
        return map;
    }

    public Map<String, FileBinary> getFileMap() {
        return mapFile;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
