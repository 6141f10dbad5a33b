/*
 * Groups the machine, per-user and network-client details of a heartbeat's policy section. @Data
 * skips any method that is already written by hand, so the getters and setters here are the
 * explicit ones. equals, hashCode and toString still come from Lombok and cover all three fields.
 */
package tr.com.lorratra.dlp.common.comm.model.heartbeat;

import java.util.List;

import lombok.Data;

@Data
public class PolicyInformation {

    private MachineInformation machineInformation;
    /**
     * Holds zero or more user entries and stays null until set.
     */
    private List<UserInformation> userInformation;
    private NetworkClientInformation networkClientInformation;

    public PolicyInformation() {}

    public PolicyInformation(MachineInformation machineInformation, List<UserInformation> userInformation, NetworkClientInformation networkClientInformation) {
        this.machineInformation = machineInformation;
        this.userInformation = userInformation;
        this.networkClientInformation = networkClientInformation;
    }

    public MachineInformation getMachineInformation() {
        return machineInformation;
    }

    public List<UserInformation> getUserInformation() {
        return userInformation;
    }

    public NetworkClientInformation getNetworkClientInformation() {
        return networkClientInformation;
    }

    public void setMachineInformation(MachineInformation machineInformation) {
        this.machineInformation = machineInformation;
    }

    public void setUserInformation(List<UserInformation> userInformation) {
        this.userInformation = userInformation;
    }

    public void setNetworkClientInformation(NetworkClientInformation networkClientInformation) {
        this.networkClientInformation = networkClientInformation;
    }
}
