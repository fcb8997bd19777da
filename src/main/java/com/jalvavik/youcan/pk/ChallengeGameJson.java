/*
 * Gson mappings for the challenge contest feature. The outer object holds a status code, a size
 * and a list of ChallData, read in one step by getJsonObject. ChallData describes one contest: its
 * schedule, sign-up limits and reward settings. ChallSaveData is a progress record that is turned
 * into a JSON string for local storage and parsed back. ChallUploadData pairs a question id with
 * an answer letter. Every parse or serialize call builds a fresh Gson and swallows all exceptions,
 * returning null when parsing and "" when serializing, so every caller has to check the result.
 */
package com.jalvavik.youcan.pk;

import com.google.gson.Gson;

import java.util.List;

/**
 * 挑战赛数据结构
 */

public class ChallengeGameJson {

    /**
     * No field in this file carries a naming annotation, so Gson matches each field to the JSON
     * key with exactly the same name; renaming a field leaves it at its default (0, false or null)
     * after parsing, without any error.
     */
    private int status;
    private int size;

    /**
     * Stays null when the JSON has no data key, so callers must null-check it before iterating.
     */
    private List<ChallData> data;
    /**
     * 数据结构
     */
    public static class ChallData {
        /**
         * Boxed, so it is null when the key is absent. ChallengeWait passes getId() to long
         * parameters such as ChallengeGameSave.getChallItem, so it relies on this key being
         * present.
         */
        private Long id;
        private String books;
        /**
         * Also a boxed Long, so it can be null, unlike the primitive time fields below, which
         * default to 0.
         */
        private Long conTime;
        private long createTim;
        private String name;
        /**
         * ChallengeWait formats endTime and startTime with StaticMethod.formatTime and compares
         * startTime and enterDeadline with System.currentTimeMillis(), so these values are read as
         * epoch milliseconds.
         */
        private long endTime;
        private String qualification;
        /**
         * ChallengeWait lets the start button be used only while the server-corrected clock is at
         * or before this value.
         */
        private long enterDeadline;
        private long startTime;
        private int currSignNum;
        private int limitNumber;
        private int fromSource;
        private String fromSourceName;
        private String resourceUrl;
        //是否已经报名
        private int isSign;
        /**
         * ChallengeWait shows firstNum, fourthToTen and otherNum as 优钻 amounts, but only when
         * lineRadio is 1.
         */
        private int firstNum;
        private int secondNum;
        private int thirdNum;
        private int fourthToTen;
        private int eleventhToFiftieth;
        private int fiftiethToHundredth;

        /**
         * Not filled by any shown code except Gson; null when the key is missing.
         */
        private List<String> schNameList;

        private int isCount;

        private long signUpDeadline;

        private String note;

        /**
         * The value 13 tells ChallengeWait to show the free text in fourToTenOther instead of the
         * text StaticMethod gives for this code.
         */
        private int fourToTenRadio;
        private String fourToTenOther;

        /**
         * Selects how ChallengeWait describes rewards. With 0 it uses the radio codes and note
         * texts. With 1 it uses the numeric 优钻 counts. Any other value shows no reward text at
         * all.
         */
        private int lineRadio;
        /**
         * The value 9 tells ChallengeWait to show note as the top-three reward instead of the text
         * StaticMethod gives for this code.
         */
        private int oneToThreeRadio;
        /**
         * Shown as the "其他奖励" amount only in the lineRadio 1 layout.
         */
        private int otherNum;

        public List<String> getSchNameList() {
            return schNameList;
        }

        public void setSchNameList(List<String> schNameList) {
            this.schNameList = schNameList;
        }

        public Long getId() {
            return id;
        }

        public String getBooks() {
            return books;
        }

        public void setBooks(String books) {
            this.books = books;
        }

        public Long getConTime() {
            return conTime;
        }

        public void setConTime(Long conTime) {
            this.conTime = conTime;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public long getCreateTim() {
            return createTim;
        }

        public void setCreateTim(long createTim) {
            this.createTim = createTim;
        }

        public int getCurrSignNum() {
            return currSignNum;
        }

        public void setCurrSignNum(int currSignNum) {
            this.currSignNum = currSignNum;
        }

        public int getEleventhToFiftieth() {
            return eleventhToFiftieth;
        }

        public void setEleventhToFiftieth(int eleventhToFiftieth) {
            this.eleventhToFiftieth = eleventhToFiftieth;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getEnterDeadline() {
            return enterDeadline;
        }

        public void setEnterDeadline(long enterDeadline) {
            this.enterDeadline = enterDeadline;
        }

        public int getFiftiethToHundredth() {
            return fiftiethToHundredth;
        }

        public void setFiftiethToHundredth(int fiftiethToHundredth) {
            this.fiftiethToHundredth = fiftiethToHundredth;
        }

        public int getFirstNum() {
            return firstNum;
        }

        public void setFirstNum(int firstNum) {
            this.firstNum = firstNum;
        }

        public int getFourthToTen() {
            return fourthToTen;
        }

        public void setFourthToTen(int fourthToTen) {
            this.fourthToTen = fourthToTen;
        }

        public int getFromSource() {
            return fromSource;
        }

        public void setFromSource(int fromSource) {
            this.fromSource = fromSource;
        }

        public String getFromSourceName() {
            return fromSourceName;
        }

        public void setFromSourceName(String fromSourceName) {
            this.fromSourceName = fromSourceName;
        }

        public int getIsCount() {
            return isCount;
        }

        public void setIsCount(int isCount) {
            this.isCount = isCount;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public int getLimitNumber() {
            return limitNumber;
        }

        public void setLimitNumber(int limitNumber) {
            this.limitNumber = limitNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOtherNum() {
            return otherNum;
        }

        public void setOtherNum(int otherNum) {
            this.otherNum = otherNum;
        }

        public String getQualification() {
            return qualification;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public int getSecondNum() {
            return secondNum;
        }

        public void setSecondNum(int secondNum) {
            this.secondNum = secondNum;
        }

        public long getSignUpDeadline() {
            return signUpDeadline;
        }

        public void setSignUpDeadline(long signUpDeadline) {
            this.signUpDeadline = signUpDeadline;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getThirdNum() {
            return thirdNum;
        }

        public void setThirdNum(int thirdNum) {
            this.thirdNum = thirdNum;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getFourToTenOther() {
            return fourToTenOther;
        }

        public void setFourToTenOther(String fourToTenOther) {
            this.fourToTenOther = fourToTenOther;
        }

        public int getLineRadio() {
            return lineRadio;
        }

        public void setLineRadio(int lineRadio) {
            this.lineRadio = lineRadio;
        }

        public int getOneToThreeRadio() {
            return oneToThreeRadio;
        }

        public void setOneToThreeRadio(int oneToThreeRadio) {
            this.oneToThreeRadio = oneToThreeRadio;
        }

        public int getFourToTenRadio() {
            return fourToTenRadio;
        }

        public void setFourToTenRadio(int fourToTenRadio) {
            this.fourToTenRadio = fourToTenRadio;
        }

        /**
         * 返回json字符串
         * @return
         */
        public String toJson() {
            // Gson leaves out null fields by default, so a missing name or id simply does not
            // appear in the output. Any exception becomes "", which ChallengeWait would then pass
            // on as the info text.
            try{
                Gson gson = new Gson();
                return gson.toJson(this);
            }catch (Exception e){
                return "";
            }
        }

        /**
         * 解析json格式数据
         * @param json
         * @return
         */
        public static ChallData getJsonObject(String json){
            // Returns null on malformed JSON, and Gson also returns null for null or empty input.
            // ChallengeWait relies on this null when the "info" intent extra is missing.
            try{
                Gson gson = new Gson();
                return gson.fromJson(json, ChallData.class);
            }catch (Exception e){
                return null;
            }
        }
    }

    /**
     * 挑战赛本地存储的数据结构
     */
    public static class ChallSaveData{
        /**
         * The contest id this record belongs to. ChallengeGameSave stores the record under its own
         * "chall_"+id key, which is supplied separately from this field.
         */
        private long contestId;
        private long countTime;
        private long challEndTime;
        private int countRight;
        private int countWrong;
        /**
         * Both word fields hold JSON text that is already serialized. toJson embeds them as
         * escaped string values rather than nested objects, so readers must parse them a second
         * time.
         */
        private String wrongWordJson;
        private String rightWordJson;

        /**
         * 返回json字符串
         * @return
         */
        public String toJson() {
            // ChallengeGameSave.saveChallItem stores this output, and ChallengeWait puts it in the
            // "chall_data" extra. A "" result from an exception would be stored and later read
            // back as if no record existed.
            try{
                Gson gson = new Gson();
                return gson.toJson(this);
            }catch (Exception e){
                return "";
            }
        }

        /**
         * 解析json格式数据
         * @param json
         * @return
         */
        public static ChallSaveData getJsonObject(String json){
            // ChallengeGameSave.getChallItem calls this only after ruling out an empty string, so
            // a null here means the stored text could not be parsed.
            try{
                Gson gson = new Gson();
                return gson.fromJson(json, ChallSaveData.class);
            }catch (Exception e){
                return null;
            }
        }

        public int getCountRight() {
            return countRight;
        }

        public void setCountRight(int countRight) {
            this.countRight = countRight;
        }

        public int getCountWrong() {
            return countWrong;
        }

        public void setCountWrong(int countWrong) {
            this.countWrong = countWrong;
        }

        public long getChallEndTime() {
            return challEndTime;
        }

        public void setChallEndTime(long challEndTime) {
            this.challEndTime = challEndTime;
        }

        public long getCountTime() {
            return countTime;
        }

        public void setCountTime(long countTime) {
            this.countTime = countTime;
        }

        public String getRightWordJson() {
            return rightWordJson;
        }

        public void setRightWordJson(String rightWordJson) {
            this.rightWordJson = rightWordJson;
        }

        public String getWrongWordJson() {
            return wrongWordJson;
        }

        public void setWrongWordJson(String wrongWordJson) {
            this.wrongWordJson = wrongWordJson;
        }

        public long getContestId() {
            return contestId;
        }

        public void setContestId(long contestId) {
            this.contestId = contestId;
        }
    }

    /**
     * 上传挑战赛信息的数据结构
     */
    public static class ChallUploadData{
        /**
         * Serialized under the key "qId" exactly as written, because Gson uses the field name.
         */
        private Long qId;
        private String answer;

        public ChallUploadData(){}

        /**
         * Maps a 0-based option index to a letter: 0→A, 1→B, 2→C, 3→D. Any other index, for
         * example -1 for no choice or 4, becomes the fixed "我不会" text.
         */
        public ChallUploadData(Long qId, int choice){
            this.qId = qId;
            switch (choice){
                case 0:
                    answer = "A";
                    break;
                case 1:
                    answer = "B";
                    break;
                case 2:
                    answer = "C";
                    break;
                case 3:
                    answer = "D";
                    break;
                default:
                    answer = "我不会";
                    break;
            }
        }

        /**
         * Stores the answer text as given, with no mapping and no check.
         */
        public ChallUploadData(Long qId, String answer){
            this.qId = qId;
            this.answer = answer;
        }

        public Long getqId() {
            return qId;
        }

        public void setqId(Long qId) {
            this.qId = qId;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }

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

    public List<ChallData> getData() {
        return data;
    }

    public void setData(List<ChallData> data) {
        this.data = data;
    }

    /**
     * 解析json格式数据
     * @param json
     * @return
     */
    public static ChallengeGameJson getJsonObject(String json){
        // Same pattern as the nested parsers: null for malformed, null or empty input, otherwise a
        // fresh object whose list may itself be null.
        try{
            Gson gson = new Gson();
            return gson.fromJson(json, ChallengeGameJson.class);
        }catch (Exception e){
            return null;
        }
    }

}
