/*
 * Pairs a list of PkData records with one PKReportInfo and is the type that
 * PkDataView.showPkDataList receives. Both fields stay null until they are set.
 */
package com.jalvavik.youcan.pk.entity;

import java.util.List;

public class PKDataWrapper {
    private List<PkData> list;
    private PKReportInfo userStudyReportPKVO;

    public List<PkData> getList() {
        return list;
    }

    public void setList(List<PkData> list) {
        this.list = list;
    }

    public PKReportInfo getUserStudyReportPKVO() {
        return userStudyReportPKVO;
    }

    public void setUserStudyReportPKVO(PKReportInfo userStudyReportPKVO) {
        this.userStudyReportPKVO = userStudyReportPKVO;
    }
}
