/*
 * Plain holder for one multiple-choice question: its text, four option strings, the answer and an
 * analysis string. Each setter returns this, so a question can be built in one chained expression
 * such as new DayQuestion().setQuestionContent(q).setaOption(a).setAnswer(x). Unlike the other
 * beans here it does not implement Parcelable, so it cannot be put into an Intent or Bundle as
 * one.
 */
package com.lantevio.refactor.data.model.bean;

public class DayQuestion {
    private String questionContent; //题目内容
  
    private String aOption; //A选项
    private String bOption; //B选项
    private String cOption; //C选项
    private String dOption; //D选项
    private String answer; //题目答案
    private String analysis;

    public String getQuestionContent() {
        return questionContent;
    }

    public DayQuestion setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
        return this;
    }

    public String getaOption() {
        return aOption;
    }

    public DayQuestion setaOption(String aOption) {
        this.aOption = aOption;
        return this;
    }

    public String getbOption() {
        return bOption;
    }

    public DayQuestion setbOption(String bOption) {
        this.bOption = bOption;
        return this;
    }

    public String getcOption() {
        return cOption;
    }

    public DayQuestion setcOption(String cOption) {
        this.cOption = cOption;
        return this;
    }

    public String getdOption() {
        return dOption;
    }

    public DayQuestion setdOption(String dOption) {
        this.dOption = dOption;
        return this;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * The answer is a free string; nothing here checks that it matches one of the four options.
     */
    public DayQuestion setAnswer(String answer) {
        this.answer = answer;
        return this;
    }

    public String getAnalysis() {
        return analysis;
    }

    public DayQuestion setAnalysis(String analysis) {
        this.analysis = analysis;
        return this;
    }
}
