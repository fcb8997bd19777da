/*
 * Wraps StudyReportWrongWord for a sectioned list adapter. One constructor builds a header row
 * with a title, the other an item row carrying a word.
 */
package com.jalvavik.youcan.mine.view.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class StudyReportWrongWordSection extends SectionEntity<StudyReportWrongWord> {
    public StudyReportWrongWordSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public StudyReportWrongWordSection(StudyReportWrongWord wrongWordInfo) {
        super(wrongWordInfo);
    }
}
