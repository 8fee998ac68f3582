/*
 * Gathers, in one flat object, the values needed to show a student's overall state. These are the
 * class and grade ranks, a measure date and four results held as text, a trend series, a list of
 * measure records, and one study and one knowledge entry. It also holds analysis objects in two
 * shapes, TestAnalyze and TestAnalyzeV2, each with a plain and a corrected variant. It has no
 * logic. Each getter returns what its setter stored, and nothing here links one field to another.
 */
package com.zentavio.model;

import com.zentavio.entity.Knowledge;
import com.zentavio.entity.MeasureRecord;
import com.zentavio.entity.Study;
import com.zentavio.entity.TestAnalyze;

import java.util.ArrayList;
import java.util.List;

public class HomeDataModel {

    /**
     * Ranks are kept as Strings, so any numeric comparison needs parsing first.
     */
    private String classRank;
    private String gradeRank;
    private String measureDate;
    /**
     * Unlike the float results in ExaminationVo, these four results are text. Callers must parse
     * them before doing any arithmetic, and the text may be null when unset.
     */
    private String nakedLeftResult;
    private String nakedRightResult;
    private String correctedLeftResult;
    private String correctedRightResult;
    /**
     * Holds the chart series; see TrendModel for its two lists.
     */
    private TrendModel trend;
    /**
     * Starts empty so a freshly built instance can be iterated without a null check, but the
     * setter can still install null.
     */
    private List<MeasureRecord> measureList = new ArrayList<>();
    private Study onlineStudy;
    private Knowledge knowledge;
    private TestAnalyze analyze;
    /**
     * Paired with analyze as a corrected counterpart. The two are set independently, and either
     * can be null.
     */
    private TestAnalyze correctedAnalyze;
    /**
     * A single String rather than a collection. Any structure inside it is left to whoever
     * produces and reads it.
     */
    private String healthReports;
    /**
     * TestAnalyzeV2 fields sit beside the TestAnalyze ones rather than replacing them. Both pairs
     * may be filled at once, and this class does not choose between them.
     */
    private TestAnalyzeV2 analyzeV2;
    private TestAnalyzeV2 correctedAnalyzeV2;

    public String getClassRank() {
        return classRank;
    }

    public void setClassRank(String classRank) {
        this.classRank = classRank;
    }

    public String getGradeRank() {
        return gradeRank;
    }

    public void setGradeRank(String gradeRank) {
        this.gradeRank = gradeRank;
    }

    public String getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }

    public String getNakedLeftResult() {
        return nakedLeftResult;
    }

    public void setNakedLeftResult(String nakedLeftResult) {
        this.nakedLeftResult = nakedLeftResult;
    }

    public String getNakedRightResult() {
        return nakedRightResult;
    }

    public void setNakedRightResult(String nakedRightResult) {
        this.nakedRightResult = nakedRightResult;
    }

    public String getCorrectedLeftResult() {
        return correctedLeftResult;
    }

    public void setCorrectedLeftResult(String correctedLeftResult) {
        this.correctedLeftResult = correctedLeftResult;
    }

    public String getCorrectedRightResult() {
        return correctedRightResult;
    }

    public void setCorrectedRightResult(String correctedRightResult) {
        this.correctedRightResult = correctedRightResult;
    }

    public TrendModel getTrend() {
        return trend;
    }

    public void setTrend(TrendModel trend) {
        this.trend = trend;
    }

    public List<MeasureRecord> getMeasureList() {
        return measureList;
    }

    public void setMeasureList(List<MeasureRecord> measureList) {
        this.measureList = measureList;
    }

    public Study getOnlineStudy() {
        return onlineStudy;
    }

    public void setOnlineStudy(Study onlineStudy) {
        this.onlineStudy = onlineStudy;
    }

    public Knowledge getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(Knowledge knowledge) {
        this.knowledge = knowledge;
    }

    public TestAnalyze getAnalyze() {
        return analyze;
    }

    public void setAnalyze(TestAnalyze analyze) {
        this.analyze = analyze;
    }

    public TestAnalyze getCorrectedAnalyze() {
        return correctedAnalyze;
    }

    public void setCorrectedAnalyze(TestAnalyze correctedAnalyze) {
        this.correctedAnalyze = correctedAnalyze;
    }

    public String getHealthReports() {
        return healthReports;
    }

    public void setHealthReports(String healthReports) {
        this.healthReports = healthReports;
    }

    public TestAnalyzeV2 getAnalyzeV2() {
        return analyzeV2;
    }

    public void setAnalyzeV2(TestAnalyzeV2 analyzeV2) {
        this.analyzeV2 = analyzeV2;
    }

    public TestAnalyzeV2 getCorrectedAnalyzeV2() {
        return correctedAnalyzeV2;
    }

    public void setCorrectedAnalyzeV2(TestAnalyzeV2 correctedAnalyzeV2) {
        this.correctedAnalyzeV2 = correctedAnalyzeV2;
    }
}
