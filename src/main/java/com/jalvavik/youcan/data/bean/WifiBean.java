/*
 * A holder for one scanned network: its id, name, signal level, capabilities and state as text,
 * plus a checked flag for selection in a list.
 */
package com.jalvavik.youcan.data.bean;

/**
 * A scanned Wi-Fi network; lists sort with the strongest signal (highest level) first.
 */
public class WifiBean implements Comparable<WifiBean> {
    private String wifiId;
    private String wifiName;
    private String level;
    private String capabilities;
    private String state;
    private boolean checked;

    public String getWifiId() {
        return wifiId;
    }

    public void setWifiId(String wifiId) {
        this.wifiId = wifiId;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    /**
     * level must hold an integer string, because compareTo parses it.
     */
    public void setLevel(String level) {
        this.level = level;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The arguments are swapped to sort in descending order. For levels -40 and -70, compare(-70,
     * -40) is negative, so the -40 network comes first.
     */
    @Override
    public int compareTo(WifiBean other) {
        return Integer.compare(Integer.parseInt(other.level), Integer.parseInt(level));
    }
}
