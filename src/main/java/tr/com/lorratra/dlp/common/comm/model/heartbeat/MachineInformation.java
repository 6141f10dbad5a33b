/*
 * Holds a machine token and a version string for a policy section, set through the constructor or
 * the setters.
 */
package tr.com.lorratra.dlp.common.comm.model.heartbeat;

public class MachineInformation {

    private String machineToken;
    private String version;

    /**
     * Leaves both fields null.
     */
    public MachineInformation() {}

    public MachineInformation(String machineToken, String version) {


        this.machineToken = machineToken;
        this.version = version;
    }


    public String getMachineToken() {
        return machineToken;
    }

    public void setMachineToken(String machineToken) {
        this.machineToken = machineToken;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
