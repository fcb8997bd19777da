/*
 * A package row: id and money are boxed, so they are null when missing, while coins defaults to 0;
 * checked is the only field with a setter.
 */
package com.jalvavik.youcan.mine.view.entity;

/**
 * @Description: 可购买的优钻套餐（购买优钻列表的一项）
 */
public class DiamondBuyData {

    private Long id;
    private int coins;//优钻数量
    /**
     * Boxed, so unboxing a missing price throws NullPointerException.
     */
    private Double money;//价格（元）
    private boolean checked;//是否选中（只在本地使用）

    public Long getId() {
        return id;
    }

    public int getCoins() {
        return coins;
    }

    public Double getMoney() {
        return money;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
