/*
 * Groups three lists of time-spent records under the JSON keys web, mcq and pdf for Gson. Each
 * getter replaces a null list with a new empty ArrayList and keeps it. Callers can therefore add
 * to the returned list, and later reads see the same items. A setter may store null, which the
 * next getter call replaces again.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class TimeSpentBatch {
    @Expose
    @SerializedName("web")
    private List<WebTimeSpent> webTimeSpentList = null;
    @Expose
    @SerializedName("mcq")
    private List<SubjectMcqTimeSpent> subjectMcqTimeSpentList = null;
    @Expose
    @SerializedName("pdf")
    private List<PdfTimeSpent> pdfTimeSpentList = null;

    public List<PdfTimeSpent> getPdfTimeSpentList() {
        // Creating the list on first read means that a batch parsed without this key, or never
        // filled, still yields an empty list rather than null.
        if (pdfTimeSpentList == null) pdfTimeSpentList = new ArrayList<>();
        return pdfTimeSpentList;
    }

    public List<SubjectMcqTimeSpent> getSubjectMcqTimeSpentList() {
        if (subjectMcqTimeSpentList == null) subjectMcqTimeSpentList = new ArrayList<>();
        return subjectMcqTimeSpentList;
    }

    public List<WebTimeSpent> getWebTimeSpentList() {
        if (webTimeSpentList == null) webTimeSpentList = new ArrayList<>();
        return webTimeSpentList;
    }

    public void setPdfTimeSpentList(List<PdfTimeSpent> list) {
        this.pdfTimeSpentList = list;
    }

    public void setSubjectMcqTimeSpentList(List<SubjectMcqTimeSpent> list) {
        this.subjectMcqTimeSpentList = list;
    }

    public void setWebTimeSpentList(List<WebTimeSpent> list) {
        this.webTimeSpentList = list;
    }
}
