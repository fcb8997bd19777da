/*
 * Static helpers over the system WifiManager: whether WiFi is on, the latest scan results, those
 * results reduced to one per network name, and a dBm reading mapped to four bars. A missing
 * WifiManager counts as WiFi off and as an empty scan list, so these methods never return null.
 */
package com.lantevio.refactor.ui.start;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * WiFi helpers of the school WiFi setup: state, scan results, one entry per name, signal level.
 */
public class WifiSupport {

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isOpenWifi(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public static List<ScanResult> getWifiScanResult(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        if (wifiManager == null) {
            return new ArrayList<>();
        }
        List<ScanResult> results = wifiManager.getScanResults();
        return results == null ? new ArrayList<>() : results;
    }

    /**
     * Keeps the strongest result of each network name; results without a name are dropped.
     */
    public static List<ScanResult> noSameName(List<ScanResult> results) {
        // LinkedHashMap keeps names in first-seen order, while the result stored under a name can
        // be replaced by a stronger one.
        Map<String, ScanResult> byName = new LinkedHashMap<>();
        if (results != null) {
            for (ScanResult result : results) {
                if (TextUtils.isEmpty(result.SSID)) {
                    continue;
                }
                ScanResult kept = byName.get(result.SSID);
                // Levels are negative dBm, so -50 beats -70; on a tie the earlier result stays.
                if (kept == null || result.level > kept.level) {
                    byName.put(result.SSID, result);
                }
            }
        }
        return new ArrayList<>(byName.values());
    }

    /**
     * Signal strength (dBm) as a level from 1 (weak) to 4 (strong).
     */
    public static int getLevel(int level) {
        // abs makes the sign irrelevant: -45 gives 4, -60 gives 3, -80 gives 2 and -95 gives 1.
        if (Math.abs(level) < 50) {
            return 4;
        } else if (Math.abs(level) < 75) {
            return 3;
        } else if (Math.abs(level) < 90) {
            return 2;
        } else {
            return 1;
        }
    }
}
