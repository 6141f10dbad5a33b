/*
 * Extends the base log model with one discovery scan result: the scan token, scanned content and
 * its type, file details, per-policy analysis results, the chosen action, a combined group version
 * and a date held as a Long. All fields are set through setters, and only contentType has a
 * default.
 */
package tr.com.lorratra.dlp.common.comm.model.logging;

import java.util.List;

import tr.com.lorratra.dlp.common.comm.model.policy.ActionCommModel;

public class DiscoveryLogCommModel extends LogCommModel {

    private String scanToken;
    private String content;

    private FileDetailCommModel fileDetail;

    private List<PolicyAnalyzeResultCommModel> policyAnalyzeResultList;
    private ActionCommModel action;

    /**
     * Defaults to text/plain, so a caller that never sets it still reports plain text; setting
     * null replaces that default.
     */
    private String contentType = "text/plain";

    private String combinedGroupVersion;

    /**
     * Kept as a Long rather than a Date, so the unit is whatever the caller supplies.
     */
    private Long discoveryLogDate;

    public String getScanToken() {
        return scanToken;
    }
    public void setScanToken(String scanToken) {
        this.scanToken = scanToken;
    }

    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }

    public FileDetailCommModel getFileDetail() {
        return fileDetail;
    }
    public void setFileDetail(FileDetailCommModel fileDetail) {
        this.fileDetail = fileDetail;
    }

    public List<PolicyAnalyzeResultCommModel> getPolicyAnalyzeResultList() {
        return policyAnalyzeResultList;
    }
    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * model.
     */
    public void setPolicyAnalyzeResultList(List<PolicyAnalyzeResultCommModel> policyAnalyzeResultList) {
        this.policyAnalyzeResultList = policyAnalyzeResultList;
    }

    public ActionCommModel getAction() {
        return action;
    }
    public void setAction(ActionCommModel action) {
        this.action = action;
    }

    public String getContentType() {
        return contentType;
    }
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCombinedGroupVersion() {
        return combinedGroupVersion;
    }
    public void setCombinedGroupVersion(String combinedGroupVersion) {
        this.combinedGroupVersion = combinedGroupVersion;
    }

    public Long getDiscoveryLogDate() {
        return discoveryLogDate;
    }
    public void setDiscoveryLogDate(Long discoveryLogDate) {
        this.discoveryLogDate = discoveryLogDate;
    }
}
