// Stand-in for Baidu's BDLocation (location service): a fix with its result type; here only failed fixes are made.
package com.baidu.location;

public class BDLocation {
    /** Result type of a fix that the location service could not give. */
    public static final int TypeServerError = 167;

    private int locType;
    /**
     * With no setters here, latitude and longitude always read 0.0, unlike Baidu's BDLocation.
     */
    private double latitude;
    private double longitude;

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
