/*
 * A plain holder for one answer option: its id, the text shown, an explanation and a flag for the
 * correct choice. It has no logic, so the correct option is found by calling isAnswer on each one.
 */
package com.jalvavik.youcan.data.bean;

/**
 * One answer option of a question while the options are shuffled; answer marks the right one.
 */
public class Option {
    private Long id;
    private String content;
    private String explain;
    private boolean answer;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public boolean isAnswer() {
        return answer;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }
}
