/*
 * Holds one parsed server reply listing match records, with win, loss and draw totals plus the
 * record list, and builds it from a JSON string through Gson. Gson fills the private fields by
 * matching their names to JSON keys, so renaming a field stops that key from being read. Keys
 * missing from the JSON leave numbers at 0 and strings and the list at null. RecordData describes
 * one match from both sides: the user fields and the ob-prefixed opponent fields.
 */
package com.jalvavik.youcan.pk;

import com.google.gson.Gson;

import java.util.List;

public class TotalRecordJson {
    private int status;
    /**
     * Read straight from the JSON; nothing here ties it to the length of data.
     */
    private int size;
    /**
     * The totals come from the reply and are not recounted from data here.
     */
    private int winCounts;
    private int loseCounts;
    private int equalCounts;
    /**
     * Null when the key is absent, so check it before iterating.
     */
    private List<RecordData> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getWinCounts() {
        return winCounts;
    }

    public void setWinCounts(int winCounts) {
        this.winCounts = winCounts;
    }

    public int getLoseCounts() {
        return loseCounts;
    }

    public void setLoseCounts(int loseCounts) {
        this.loseCounts = loseCounts;
    }

    public int getEqualCounts() {
        return equalCounts;
    }

    public void setEqualCounts(int equalCounts) {
        this.equalCounts = equalCounts;
    }

    public List<RecordData> getData() {
        return data;
    }

    public void setData(List<RecordData> data) {
        this.data = data;
    }

    public static class RecordData {
        /**
         * Long value passed to the adapter's date formatter; it is 0 when the key is missing.
         */
        private long createTim;
        private String exName;
        /**
         * The adapter treats 3 as the type with a fixed label and uses exName for any other value.
         */
        private int exType;//3 竞技场
        private int id;
        /**
         * A missing key parses as 0, which the adapter shows as a draw.
         */
        private int isWin;//0-平局,1-赢,-1-输
        private String name;
        private String obName;
        private int obRanking;
        /**
         * The opponent's time, which the adapter formats the same way as userTime.
         */
        private int obUseTime;
        private String obUsername;
        private String obUsernameImage;
        private int obValue;
        private int userRanking;
        private int userTime;
        private int userValue;
        private String username;
        private String usernameImage;

        public long getCreateTim() {
            return createTim;
        }

        public void setCreateTim(long createTim) {
            this.createTim = createTim;
        }

        public String getExName() {
            return exName;
        }

        public void setExName(String exName) {
            this.exName = exName;
        }

        public int getExType() {
            return exType;
        }

        public void setExType(int exType) {
            this.exType = exType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsWin() {
            return isWin;
        }

        public void setIsWin(int isWin) {
            this.isWin = isWin;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getObName() {
            return obName;
        }

        public void setObName(String obName) {
            this.obName = obName;
        }

        public int getObRanking() {
            return obRanking;
        }

        public void setObRanking(int obRanking) {
            this.obRanking = obRanking;
        }

        public int getObUseTime() {
            return obUseTime;
        }

        public void setObUseTime(int obUseTime) {
            this.obUseTime = obUseTime;
        }

        public String getObUsername() {
            return obUsername;
        }

        public void setObUsername(String obUsername) {
            this.obUsername = obUsername;
        }

        public String getObUsernameImage() {
            return obUsernameImage;
        }

        public void setObUsernameImage(String obUsernameImage) {
            this.obUsernameImage = obUsernameImage;
        }

        public int getObValue() {
            return obValue;
        }

        public void setObValue(int obValue) {
            this.obValue = obValue;
        }

        public int getUserRanking() {
            return userRanking;
        }

        public void setUserRanking(int userRanking) {
            this.userRanking = userRanking;
        }

        public int getUserTime() {
            return userTime;
        }

        public void setUserTime(int userTime) {
            this.userTime = userTime;
        }

        public int getUserValue() {
            return userValue;
        }

        public void setUserValue(int userValue) {
            this.userValue = userValue;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsernameImage() {
            return usernameImage;
        }

        public void setUsernameImage(String usernameImage) {
            this.usernameImage = usernameImage;
        }
    }

    /**
     * Returns null when Gson throws, for example on malformed JSON or a string where an int is
     * expected. Callers must therefore handle a null result rather than catch an exception.
     */
    public static TotalRecordJson getJsonObject(String jsonStr) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, TotalRecordJson.class);
        } catch (Exception e) {
            return null;
        }
    }
}
