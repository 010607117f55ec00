/*
 * Serializable request body for addReport, holding a report type, the reported user's id, an info
 * id and a reason, each null until set. The key constants spell the field names, and the TYPE_
 * constants are reportType values; nothing here checks that reportType holds one of them.
 */
package com.valnevik.musicalinstruments.net.user.requset;

import java.io.Serializable;

public class ReportBody implements Serializable {

    public final static String REPORT_TYPE = "reportType";

    public final static String TO_REPORT_USER_ID = "toReportUserId";

    public final static String INFO_ID = "infoId";

    public final static String TYPE_USER = "user";

    public final static String TYPE_INFO = "info";

    public final static String TYPE_MSG = "msg";

    private String reportType;
    private String toReportUserId;
    private String infoId;
    private String reason;

    public String getToReportUserId() {
        return toReportUserId;
    }

    public void setToReportUserId(String toReportUserId) {
        this.toReportUserId = toReportUserId;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
