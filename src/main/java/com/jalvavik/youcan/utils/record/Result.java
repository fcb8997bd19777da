package com.jalvavik.youcan.utils.record;

/**
 * Score of one speech evaluation, read from the evaluation's XML result.
 */
public class Result {
    /** Total score of the reading, 0 to 5. */
    public float total_score;
    /** True when the evaluation could not match the reading to the text. */
    public boolean is_rejected;
}
