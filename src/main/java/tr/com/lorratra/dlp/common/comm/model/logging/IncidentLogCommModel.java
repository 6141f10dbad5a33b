/*
 * Extends the base log model with the data of one incident: its type, content and content type,
 * file details, application, destination type, policy results, action, combined group version,
 * user name, permission flag and log date. Values are set through setters after construction, and
 * no method cross-checks them, so any combination can be stored.
 */
package tr.com.lorratra.dlp.common.comm.model.logging;

import java.util.List;

import tr.com.lorratra.dlp.common.comm.model.policy.ActionCommModel;
import tr.com.lorratra.dlp.common.config.Constants;

public class IncidentLogCommModel extends LogCommModel {

    private Constants.IncidentType incidentType;
    private String content;
    private FileDetailCommModel fileDetail;
    private String applicationName;
    private Constants.DestinationType destinationType;
    private List<PolicyAnalyzeResultCommModel> policyAnalyzeResultList;
    private String combinedGroupVersion;
    private ActionCommModel action;
    /**
     * Defaults to text/plain until a setter overrides it.
     */
    private String contentType = "text/plain";
    /**
     * A boxed Boolean that starts at false, so a fresh model reads as not permitted, but the
     * setter can store null, and a caller that unboxes it would then throw NullPointerException.
     */
    private Boolean incidentPermitted = false;
    private String username;
    /**
     * Held as a Long and null until set, unlike incidentPermitted; the unit is whatever the caller
     * supplies.
     */
    private Long logDate;

    public Long getLogDate() { return logDate; }
    public void setLogDate(Long logDate) { this.logDate = logDate; }

    public Boolean getIncidentPermitted() { return incidentPermitted; }
    public void setIncidentPermitted(Boolean incidentPermitted) { this.incidentPermitted = incidentPermitted; }

    public Constants.IncidentType getIncidentType() { return incidentType; }
    public void setIncidentType(Constants.IncidentType incidentType) { this.incidentType = incidentType; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public FileDetailCommModel getFileDetail() { return fileDetail; }
    public void setFileDetail(FileDetailCommModel fileDetail) { this.fileDetail = fileDetail; }

    public String getApplicationName() { return applicationName; }
    public void setApplicationName(String applicationName) { this.applicationName = applicationName; }

    public Constants.DestinationType getDestinationType() { return destinationType; }
    public void setDestinationType(Constants.DestinationType destinationType) { this.destinationType = destinationType; }

    public List<PolicyAnalyzeResultCommModel> getPolicyAnalyzeResultList() { return policyAnalyzeResultList; }
    /**
     * Keeps the caller's list itself, so changes made to it later are visible here.
     */
    public void setPolicyAnalyzeResultList(List<PolicyAnalyzeResultCommModel> policyAnalyzeResultList) { this.policyAnalyzeResultList = policyAnalyzeResultList; }

    public String getCombinedGroupVersion() { return combinedGroupVersion; }
    public void setCombinedGroupVersion(String combinedGroupVersion) { this.combinedGroupVersion = combinedGroupVersion; }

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

    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
}
