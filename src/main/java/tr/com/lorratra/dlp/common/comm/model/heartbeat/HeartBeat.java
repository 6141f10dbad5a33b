/*
 * Describes one status report from a machine: component and policy details, plus version, host
 * name, MAC address and a time value. It can be built empty and filled through setters, or filled
 * at once through the six-argument constructor. Nothing is validated. toString prints the two
 * nested objects with their own toString.
 */
package tr.com.lorratra.dlp.common.comm.model.heartbeat;

public class HeartBeat {

    private ComponentInformation componentInformation;
    private PolicyInformation policyInformation;
    private String appVersion;
    private String fqdn;
    private String mac;
    /**
     * A boxed Long, so a missing time stays null rather than becoming 0.
     */
    private Long time;

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public HeartBeat() {
    }

    /**
     * Stores each argument as given, with no null checks.
     */
    public HeartBeat(ComponentInformation componentInformation, PolicyInformation policyInformation, String appVersion, String fqdn, String mac, Long time) {
        this.componentInformation = componentInformation;
        this.policyInformation = policyInformation;
        this.appVersion = appVersion;
        this.fqdn = fqdn;
        this.mac = mac;
        this.time = time;
    }

    public ComponentInformation getComponentInformation() {
        return componentInformation;
    }

    public void setComponentInformation(ComponentInformation componentInformation) {
        this.componentInformation = componentInformation;
    }

    public PolicyInformation getPolicyInformation() {
        return policyInformation;
    }

    public void setPolicyInformation(PolicyInformation policyInformation) {
        this.policyInformation = policyInformation;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getFqdn() {
        return fqdn;
    }

    public void setFqdn(String fqdn) {
        this.fqdn = fqdn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // String fields are printed inside single quotes; nested objects print through their own
        // toString, or as null when absent.
        return "HeartBeat{" +
                "componentInformation=" + componentInformation +
                ", policyInformation=" + policyInformation +
                ", appVersion='" + appVersion + '\'' +
                ", fqdn='" + fqdn + '\'' +
                ", mac='" + mac + '\'' +
                ", time=" + time +
                '}';
    }


}
