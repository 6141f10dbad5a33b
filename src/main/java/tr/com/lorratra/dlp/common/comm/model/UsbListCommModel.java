/*
 * Pairs a status string with a list of USB entries for one message. Both fields start null and are
 * filled through plain accessors.
 */
package tr.com.lorratra.dlp.common.comm.model;

import java.util.List;

public class UsbListCommModel {
    private String usbListStatus;
    private List<UsbCommModel> usbCommModelList;

    public String getUsbListStatus() {
        return usbListStatus;
    }

    public void setUsbListStatus(String usbListStatus) {
        this.usbListStatus = usbListStatus;
    }

    public List<UsbCommModel> getUsbCommModelList() {
        return usbCommModelList;
    }

    public void setUsbCommModelList(List<UsbCommModel> usbCommModelList) {
        this.usbCommModelList = usbCommModelList;
    }

}
