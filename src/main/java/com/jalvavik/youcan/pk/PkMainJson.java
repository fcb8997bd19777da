/*
 * Models the PK list response: a status code, a size and a list of PkData rows, each describing
 * one challenge between a challenger and a challenged user. getJsonObject parses a JSON string
 * with Gson, which maps keys onto the private field names, and it returns null instead of throwing
 * when parsing fails. Each PkData holds both sides' names, image URLs, values and right/wrong
 * counts, along with the challenge type, coins, times and status that PkMainAdapter turns into a
 * row.
 */
package com.jalvavik.youcan.pk;

import com.google.gson.Gson;

import java.util.List;

public class PkMainJson {
    /**
     * Response-level status, separate from the status carried by each PkData.
     */
    private int status;
    /**
     * Taken as given from the JSON; nothing here checks it against the length of data.
     */
    private int size;
    /**
     * Gson leaves this null when the key is absent, so callers need to check it before iterating.
     */
    private List<PkData> data;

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

    public List<PkData> getData() {
        return data;
    }

    public void setData(List<PkData> data) {
        this.data = data;
    }

    /**
     * Any exception during parsing, including malformed JSON, is swallowed and returned as null,
     * so callers must check the result for null.
     */
    public static PkMainJson getJsonObject(String str) {
        try {
            return new Gson().fromJson(str, PkMainJson.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One challenge row; the adapter pairs the beChallenger fields and the b-prefixed counts with
     * the challenged user, and the challenger fields and c-prefixed counts with the user who
     * issued it.
     */
    public static class PkData {
        private String beChallenger;
        private String beChallengerImageUrl;
        private String beChallengerName;
        /**
         * Boxed Double, so it stays null when the key is missing, unlike the primitive fields,
         * which default to 0.
         */
        private Double beChallengerValue;
        /**
         * Username compared with the signed-in user to decide which side of the row is "mine".
         */
        private String challenger;
        private String challengerImageUrl;
        private String challengerName;
        private Double challengerValue;
        private String chanName;
        /**
         * In the adapter, 1 compares the two values, 3 compares accuracy, and other values hide
         * the bar content.
         */
        private int chanType;
        /**
         * Shown after "× " in the row.
         */
        private int coins;
        /**
         * Passed to StaticMethod.formatTime to build the "MM月dd日" date label.
         */
        private long createTim;
        /**
         * Passed to StaticMethod.getCountDownTimeNoDay to build the time label.
         */
        private long deadline;
        private int id;
        /**
         * The adapter labels -1, 0, 1, 3 and 9, and only 3 and 9 fill the score bar.
         */
        private int status;
        private String winner;
        /**
         * Right and wrong counts feed formatRateInt; as primitives they read as 0 when the key is
         * missing.
         */
        private int brightCount;
        private int bwrongCount;
        private int crightCount;
        private int cwrongCount;

        public String getBeChallenger() {
            return beChallenger;
        }

        public void setBeChallenger(String beChallenger) {
            this.beChallenger = beChallenger;
        }

        public String getBeChallengerImageUrl() {
            return beChallengerImageUrl;
        }

        public void setBeChallengerImageUrl(String beChallengerImageUrl) {
            this.beChallengerImageUrl = beChallengerImageUrl;
        }

        public String getBeChallengerName() {
            return beChallengerName;
        }

        public void setBeChallengerName(String beChallengerName) {
            this.beChallengerName = beChallengerName;
        }

        public Double getBeChallengerValue() {
            return beChallengerValue;
        }

        public void setBeChallengerValue(Double beChallengerValue) {
            this.beChallengerValue = beChallengerValue;
        }

        public String getChallenger() {
            return challenger;
        }

        public void setChallenger(String challenger) {
            this.challenger = challenger;
        }

        public String getChallengerImageUrl() {
            return challengerImageUrl;
        }

        public void setChallengerImageUrl(String challengerImageUrl) {
            this.challengerImageUrl = challengerImageUrl;
        }

        public String getChallengerName() {
            return challengerName;
        }

        public void setChallengerName(String challengerName) {
            this.challengerName = challengerName;
        }

        public Double getChallengerValue() {
            return challengerValue;
        }

        public void setChallengerValue(Double challengerValue) {
            this.challengerValue = challengerValue;
        }

        public String getChanName() {
            return chanName;
        }

        public void setChanName(String chanName) {
            this.chanName = chanName;
        }

        public int getChanType() {
            return chanType;
        }

        public void setChanType(int chanType) {
            this.chanType = chanType;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public long getCreateTim() {
            return createTim;
        }

        public void setCreateTim(long createTim) {
            this.createTim = createTim;
        }

        public long getDeadline() {
            return deadline;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getWinner() {
            return winner;
        }

        public void setWinner(String winner) {
            this.winner = winner;
        }

        public int getBrightCount() {
            return brightCount;
        }

        public void setBrightCount(int brightCount) {
            this.brightCount = brightCount;
        }

        public int getBwrongCount() {
            return bwrongCount;
        }

        public void setBwrongCount(int bwrongCount) {
            this.bwrongCount = bwrongCount;
        }

        public int getCrightCount() {
            return crightCount;
        }

        public void setCrightCount(int crightCount) {
            this.crightCount = crightCount;
        }

        public int getCwrongCount() {
            return cwrongCount;
        }

        public void setCwrongCount(int cwrongCount) {
            this.cwrongCount = cwrongCount;
        }
    }
}
