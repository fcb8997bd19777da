/*
 * Holds one spelling exercise item: a character or character combination, or a word, with its
 * phonetic forms, split forms, up to five answer options lettered a to e, an image URL, audio URLs
 * and the answer. Three private counters record how the learner did on the item. The object is
 * Parcelable, and the only constructor reads from a Parcel, so instances in this file come from
 * CREATOR or a subclass. getText, getPhonetic and getPhoneticURL each prefer the character field
 * and fall back to the word field when it is null or empty. The data fields are public and also
 * have chaining setters, and both routes change the same storage.
 */
package com.lantevio.refactor.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SpellingSubject implements Parcelable{
    /**
     * Public fields can be assigned directly, which bypasses the setters; both paths write the
     * same value.
     */
    public long spellingSubjectId;
    public long textBookId;
    public long courseLevelId;
    /**
     * Plain ints with no range check here; the parcel carries them as ints.
     */
    public int subjectType;
    public int gameType;
    /**
     * Character-side text; when present, it takes precedence over wordCode in getText.
     */
    public String charAndCharCombo;
    public String charPhonetic;
    /**
     * Word-side text, used by getText only when charAndCharCombo is null or empty.
     */
    public String wordCode;
    public String wordExplain;
    public String wordPhonetic;
    public String wordSyllableSplit;
    public String wordSplit;
    public String wordSplitPhonetic;
    /**
     * The five option slots a to e each pair with an ...OptionPhonetic and an ...OptionPhoneticURL
     * field of the same letter; all fifteen are parceled in letter order.
     */
    public String aOption;
    public String bOption;
    public String cOption;
    public String dOption;
    public String eOption;
    public String aOptionPhonetic;
    public String bOptionPhonetic;
    public String cOptionPhonetic;
    public String dOptionPhonetic;
    public String eOptionPhonetic;
    /**
     * The image URL and the audio URLs below are stored and parceled as plain strings; nothing in
     * this class checks their format.
     */
    public String subjectImageURL;
    public String charPhoneticURL;
    public String wordPhoneticURL;
    public String wordSplitPhoneticURL;
    public String aOptionPhoneticURL;
    public String bOptionPhoneticURL;
    public String cOptionPhoneticURL;
    public String dOptionPhoneticURL;
    public String eOptionPhoneticURL;
    /**
     * Stored as given; nothing in this class compares it with the options.
     */
    public String answer;

    /**
     * The three counters are private, unlike the data fields, so they change only through their
     * setters or through parceling. They start at 0.
     */
    private int performance = 0;//表现
    private int error = 0;//错误次数
    private int correct = 0;//正确次数

    /**
     * The only constructor, so a SpellingSubject is built from a Parcel. Reads follow
     * writeToParcel field by field; the stream holds 3 longs, 2 ints, 28 strings and 3 ints in
     * that order.
     */
    protected SpellingSubject(Parcel in) {
        spellingSubjectId = in.readLong();
        textBookId = in.readLong();
        courseLevelId = in.readLong();
        subjectType = in.readInt();
        gameType = in.readInt();
        charAndCharCombo = in.readString();
        charPhonetic = in.readString();
        wordCode = in.readString();
        wordExplain = in.readString();
        wordPhonetic = in.readString();
        wordSyllableSplit = in.readString();
        wordSplit = in.readString();
        wordSplitPhonetic = in.readString();
        aOption = in.readString();
        bOption = in.readString();
        cOption = in.readString();
        dOption = in.readString();
        eOption = in.readString();
        aOptionPhonetic = in.readString();
        bOptionPhonetic = in.readString();
        cOptionPhonetic = in.readString();
        dOptionPhonetic = in.readString();
        eOptionPhonetic = in.readString();
        subjectImageURL = in.readString();
        charPhoneticURL = in.readString();
        wordPhoneticURL = in.readString();
        wordSplitPhoneticURL = in.readString();
        aOptionPhoneticURL = in.readString();
        bOptionPhoneticURL = in.readString();
        cOptionPhoneticURL = in.readString();
        dOptionPhoneticURL = in.readString();
        eOptionPhoneticURL = in.readString();
        answer = in.readString();
        // The counters are read as performance, correct, error, which is not their declaration
        // order but does match writeToParcel. Swapping two of these reads would silently exchange
        // the correct and error counts.
        performance = in.readInt();
        correct = in.readInt();
        error = in.readInt();
    }

    /**
     * TextUtils.isEmpty is true for both null and zero length, so either state falls through to
     * wordCode. For example, charAndCharCombo null and wordCode "cat" gives "cat", while
     * charAndCharCombo "sh" gives "sh" whatever wordCode holds. The result is null if both are
     * null.
     */
    public String getText(){
        return !TextUtils.isEmpty(charAndCharCombo) ? charAndCharCombo : wordCode;
    }

    /**
     * Decides on its own, not in step with getText: if charAndCharCombo is empty but charPhonetic
     * is set, the text comes from the word and the phonetic from the character.
     */
    public String getPhonetic(){
        return !TextUtils.isEmpty(charPhonetic) ? charPhonetic : wordPhonetic;
    }

    /**
     * Same fallback rule as getPhonetic, decided independently from the charPhoneticURL field.
     */
    public String getPhoneticURL(){
        return !TextUtils.isEmpty(charPhoneticURL) ? charPhoneticURL : wordPhoneticURL;
    }

    /**
     * Android locates this field by the exact name CREATOR when it unparcels a SpellingSubject,
     * including inside lists and arrays.
     */
    public static final Creator<SpellingSubject> CREATOR = new Creator<SpellingSubject>() {
        @Override
        public SpellingSubject createFromParcel(Parcel in) {
            return new SpellingSubject(in);
        }

        @Override
        public SpellingSubject[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new SpellingSubject[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(spellingSubjectId);
        dest.writeLong(textBookId);
        dest.writeLong(courseLevelId);
        dest.writeInt(subjectType);
        dest.writeInt(gameType);
        // Null strings are written as null markers and read back as null, so unset fields keep
        // their null state across the transfer.
        dest.writeString(charAndCharCombo);
        dest.writeString(charPhonetic);
        dest.writeString(wordCode);
        dest.writeString(wordExplain);
        dest.writeString(wordPhonetic);
        dest.writeString(wordSyllableSplit);
        dest.writeString(wordSplit);
        dest.writeString(wordSplitPhonetic);
        dest.writeString(aOption);
        dest.writeString(bOption);
        dest.writeString(cOption);
        dest.writeString(dOption);
        dest.writeString(eOption);
        dest.writeString(aOptionPhonetic);
        dest.writeString(bOptionPhonetic);
        dest.writeString(cOptionPhonetic);
        dest.writeString(dOptionPhonetic);
        dest.writeString(eOptionPhonetic);
        dest.writeString(subjectImageURL);
        dest.writeString(charPhoneticURL);
        dest.writeString(wordPhoneticURL);
        dest.writeString(wordSplitPhoneticURL);
        dest.writeString(aOptionPhoneticURL);
        dest.writeString(bOptionPhoneticURL);
        dest.writeString(cOptionPhoneticURL);
        dest.writeString(dOptionPhoneticURL);
        dest.writeString(eOptionPhoneticURL);
        dest.writeString(answer);
        // Same order as the constructor's reads: performance, correct, error.
        dest.writeInt(performance);
        dest.writeInt(correct);
        dest.writeInt(error);
    }

    public long getSpellingSubjectId() {
        return spellingSubjectId;
    }

    /**
     * Setters return this, so a caller can chain assignments, e.g. setWordCode(w).setAnswer(a).
     */
    public SpellingSubject setSpellingSubjectId(long spellingSubjectId) {
        this.spellingSubjectId = spellingSubjectId;
        return this;
    }

    public long getTextBookId() {
        return textBookId;
    }

    public SpellingSubject setTextBookId(long textBookId) {
        this.textBookId = textBookId;
        return this;
    }

    public long getCourseLevelId() {
        return courseLevelId;
    }

    public SpellingSubject setCourseLevelId(long courseLevelId) {
        this.courseLevelId = courseLevelId;
        return this;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public SpellingSubject setSubjectType(int subjectType) {
        this.subjectType = subjectType;
        return this;
    }

    public int getGameType() {
        return gameType;
    }

    public SpellingSubject setGameType(int gameType) {
        this.gameType = gameType;
        return this;
    }

    public String getCharAndCharCombo() {
        return charAndCharCombo;
    }

    public SpellingSubject setCharAndCharCombo(String charAndCharCombo) {
        this.charAndCharCombo = charAndCharCombo;
        return this;
    }

    public String getCharPhonetic() {
        return charPhonetic;
    }

    public SpellingSubject setCharPhonetic(String charPhonetic) {
        this.charPhonetic = charPhonetic;
        return this;
    }

    public String getWordCode() {
        return wordCode;
    }

    public SpellingSubject setWordCode(String wordCode) {
        this.wordCode = wordCode;
        return this;
    }

    public String getWordExplain() {
        return wordExplain;
    }

    public SpellingSubject setWordExplain(String wordExplain) {
        this.wordExplain = wordExplain;
        return this;
    }

    public String getWordPhonetic() {
        return wordPhonetic;
    }

    public SpellingSubject setWordPhonetic(String wordPhonetic) {
        this.wordPhonetic = wordPhonetic;
        return this;
    }

    public String getWordSyllableSplit() {
        return wordSyllableSplit;
    }

    public SpellingSubject setWordSyllableSplit(String wordSyllableSplit) {
        this.wordSyllableSplit = wordSyllableSplit;
        return this;
    }

    public String getWordSplit() {
        return wordSplit;
    }

    public SpellingSubject setWordSplit(String wordSplit) {
        this.wordSplit = wordSplit;
        return this;
    }

    public String getWordSplitPhonetic() {
        return wordSplitPhonetic;
    }

    public SpellingSubject setWordSplitPhonetic(String wordSplitPhonetic) {
        this.wordSplitPhonetic = wordSplitPhonetic;
        return this;
    }

    public String getSubjectImageURL() {
        return subjectImageURL;
    }

    public SpellingSubject setSubjectImageURL(String subjectImageURL) {
        this.subjectImageURL = subjectImageURL;
        return this;
    }

    public String getCharPhoneticURL() {
        return charPhoneticURL;
    }

    public SpellingSubject setCharPhoneticURL(String charPhoneticURL) {
        this.charPhoneticURL = charPhoneticURL;
        return this;
    }

    public String getWordPhoneticURL() {
        return wordPhoneticURL;
    }

    public SpellingSubject setWordPhoneticURL(String wordPhoneticURL) {
        this.wordPhoneticURL = wordPhoneticURL;
        return this;
    }

    public String getWordSplitPhoneticURL() {
        return wordSplitPhoneticURL;
    }

    public SpellingSubject setWordSplitPhoneticURL(String wordSplitPhoneticURL) {
        this.wordSplitPhoneticURL = wordSplitPhoneticURL;
        return this;
    }

    public String getaOption() {
        return aOption;
    }

    public SpellingSubject setaOption(String aOption) {
        this.aOption = aOption;
        return this;
    }

    public String getbOption() {
        return bOption;
    }

    public SpellingSubject setbOption(String bOption) {
        this.bOption = bOption;
        return this;
    }

    public String getcOption() {
        return cOption;
    }

    public SpellingSubject setcOption(String cOption) {
        this.cOption = cOption;
        return this;
    }

    public String getdOption() {
        return dOption;
    }

    public SpellingSubject setdOption(String dOption) {
        this.dOption = dOption;
        return this;
    }

    public String geteOption() {
        return eOption;
    }

    public SpellingSubject seteOption(String eOption) {
        this.eOption = eOption;
        return this;
    }

    public String getaOptionPhonetic() {
        return aOptionPhonetic;
    }

    public SpellingSubject setaOptionPhonetic(String aOptionPhonetic) {
        this.aOptionPhonetic = aOptionPhonetic;
        return this;
    }

    public String getbOptionPhonetic() {
        return bOptionPhonetic;
    }

    public SpellingSubject setbOptionPhonetic(String bOptionPhonetic) {
        this.bOptionPhonetic = bOptionPhonetic;
        return this;
    }

    public String getcOptionPhonetic() {
        return cOptionPhonetic;
    }

    public SpellingSubject setcOptionPhonetic(String cOptionPhonetic) {
        this.cOptionPhonetic = cOptionPhonetic;
        return this;
    }

    public String getdOptionPhonetic() {
        return dOptionPhonetic;
    }

    public SpellingSubject setdOptionPhonetic(String dOptionPhonetic) {
        this.dOptionPhonetic = dOptionPhonetic;
        return this;
    }

    public String geteOptionPhonetic() {
        return eOptionPhonetic;
    }

    public SpellingSubject seteOptionPhonetic(String eOptionPhonetic) {
        this.eOptionPhonetic = eOptionPhonetic;
        return this;
    }

    public String getaOptionPhoneticURL() {
        return aOptionPhoneticURL;
    }

    public SpellingSubject setaOptionPhoneticURL(String aOptionPhoneticURL) {
        this.aOptionPhoneticURL = aOptionPhoneticURL;
        return this;
    }

    public String getbOptionPhoneticURL() {
        return bOptionPhoneticURL;
    }

    public SpellingSubject setbOptionPhoneticURL(String bOptionPhoneticURL) {
        this.bOptionPhoneticURL = bOptionPhoneticURL;
        return this;
    }

    public String getcOptionPhoneticURL() {
        return cOptionPhoneticURL;
    }

    public SpellingSubject setcOptionPhoneticURL(String cOptionPhoneticURL) {
        this.cOptionPhoneticURL = cOptionPhoneticURL;
        return this;
    }

    public String getdOptionPhoneticURL() {
        return dOptionPhoneticURL;
    }

    public SpellingSubject setdOptionPhoneticURL(String dOptionPhoneticURL) {
        this.dOptionPhoneticURL = dOptionPhoneticURL;
        return this;
    }

    public String geteOptionPhoneticURL() {
        return eOptionPhoneticURL;
    }

    public SpellingSubject seteOptionPhoneticURL(String eOptionPhoneticURL) {
        this.eOptionPhoneticURL = eOptionPhoneticURL;
        return this;
    }

    public String getAnswer() {
        return answer;
    }

    public SpellingSubject setAnswer(String answer) {
        this.answer = answer;
        return this;
    }

    /**
     * Unlike the public data fields, performance is reachable only through this getter and its
     * setter.
     */
    public int getPerformance() {
        return performance;
    }

    /**
     * No bounds are enforced; any int, including a negative one, is stored as given.
     */
    public SpellingSubject setPerformance(int performance) {
        this.performance = performance;
        return this;
    }

    public int getError() {
        return error;
    }

    /**
     * Overwrites the count; any increment has to be computed by the caller, e.g.
     * setError(getError() + 1).
     */
    public SpellingSubject setError(int error) {
        this.error = error;
        return this;
    }

    public int getCorrect() {
        return correct;
    }

    /**
     * Same overwrite semantics as setError; correct and error are independent and are not checked
     * against each other.
     */
    public SpellingSubject setCorrect(int correct) {
        this.correct = correct;
        return this;
    }
}
