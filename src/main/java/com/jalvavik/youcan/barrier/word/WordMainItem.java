/*
 * Holds one barrier's display state: lock flag, diamond count, course and barrier names, pass type
 * and pass id. The adapters and page view read it to draw a cell.
 */
package com.jalvavik.youcan.barrier.word;

public class WordMainItem {

	// 是否锁定
	private boolean isLocked;
	// 钻石
	private int diamondCount;
	private String className;
	private String barrierName;
	/**
	 * Type 3 is drawn with a fixed label and no diamonds; WordMainPageView uses -5 for the review
	 * slot it inserts.
	 */
	private int passType;
	private Long passId;
	

	/**
	 * Defaults are locked, zero diamonds, type 0, id 0 and empty names, so a bare item renders as
	 * a locked cell.
	 */
	public WordMainItem() {
		isLocked = true;
		diamondCount = 0;
		passType = 0;
		passId = 0L;
		className = "";
		barrierName = "";
	}
	
	/**
	 * Starts locked with zero diamonds; callers unlock it and set diamonds afterwards from saved
	 * progress.
	 */
	public WordMainItem(Long passId,int passType,String className,String barrierName) {
		isLocked = true;
		diamondCount = 0;
		this.passId=passId;
		this.passType = passType;
		this.className = className;
		this.barrierName=barrierName;
	}

	

	public boolean isLocked() {
		return isLocked;
	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	public int getDiamondCount() {
		return diamondCount;
	}

	public void setDiamondCount(int diamondCount) {
		this.diamondCount = diamondCount;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getBarrierName() {
		return barrierName;
	}

	public void setBarrierName(String barrierName) {
		this.barrierName = barrierName;
	}

	public int getPassType() {
		return passType;
	}

	public void setPassType(int passType) {
		this.passType = passType;
	}

	public Long getPassId() {
		return passId;
	}

	public void setPassId(Long passId) {
		this.passId = passId;
	}

}
