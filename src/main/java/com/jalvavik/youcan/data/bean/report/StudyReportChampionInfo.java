/*
 * A read-only holder. The name is filled when the report is deserialized.
 */
package com.jalvavik.youcan.data.bean.report;

/**
 * The best learner shown in a study report.
 */
public class StudyReportChampionInfo {
    private String name;

    public String getName() {
        return name;
    }
}
