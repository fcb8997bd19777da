package com.jalvavik.youcan.breakthrough.view.tool;

/**
 * 是否是最后的一列或者最后的一行。
 */
public interface PageDecorationLastJudge {
    /**
     * Determine the last line method
     */
    boolean isLastRow(int parent);

    /**
     * Determine the last column method
     */
    boolean isLastColumn(int parent);

    /**
     * 在有多页的情况下，是否是每页滚动的最后一列
     */
    boolean isPageLast(int parent);
}
