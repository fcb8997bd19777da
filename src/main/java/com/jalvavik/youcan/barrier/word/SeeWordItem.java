/*
 * Holds one word for the word list: its English text, its Chinese meaning, whether it is selected
 * and which of the two is shown, and the adapter changes the last two on taps.
 */
package com.jalvavik.youcan.barrier.word;

public class SeeWordItem {
	/**
	 * Starts true, so a new list begins with every word selected.
	 */
	private boolean isChecked = true;//多选框
	
	private String english = "";//英语
	private String chinese = "";//中文解释
	/**
	 * False means the English word is shown.
	 */
	private boolean isChineseState = false;//中英状态
	
	public SeeWordItem(){
	}
	
	public SeeWordItem(String english, String chinese){
		this.english = english;
		this.chinese = chinese;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getEnglish() {
		return english;
	}

	public void setEnglish(String english) {
		this.english = english;
	}

	public String getChinese() {
		return chinese;
	}

	public void setChinese(String chinese) {
		this.chinese = chinese;
	}

	public boolean isChineseState() {
		return isChineseState;
	}

	public void setChineseState(boolean isChineseState) {
		this.isChineseState = isChineseState;
	}
}
