/*
 * Holds the descriptive values of one graphics card, all kept as plain strings with no parsing or
 * validation. Callers either fill it through setters after the no-argument constructor or pass all
 * five values at once, and toString prints every field quoted.
 */
package tr.com.lorratra.dlp.common.comm.model.heartbeat.components;

public class GraphicsCard {

    private String name;
    private String chipType;
    private String manufacturer;
    private String deviceType;
    private String dacType;

    /**
     * Leaves all five fields null, so the object is usable only once setters have filled it.
     */
    public GraphicsCard() {
    }

    /**
     * All five parameters are strings, so swapping two still compiles but stores values in the
     * wrong fields.
     */
    public GraphicsCard(String name, String chipType, String manufacturer, String deviceType, String dacType) {
        this.name = name;
        this.chipType = chipType;
        this.manufacturer = manufacturer;
        this.deviceType = deviceType;
        this.dacType = dacType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChipType() {
        return chipType;
    }

    public void setChipType(String chipType) {
        this.chipType = chipType;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDacType() {
        return dacType;
    }

    public void setDacType(String dacType) {
        this.dacType = dacType;
    }

    /**
     * A null field prints as 'null' inside quotes, which looks the same as the literal text null.
     */
    @Override
    public String toString() {
        return "GraphicsCard{" +
                "name='" + name + '\'' +
                ", chipType='" + chipType + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", dacType='" + dacType + '\'' +
                '}';
    }
}
