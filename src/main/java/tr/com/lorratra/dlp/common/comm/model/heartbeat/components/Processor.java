/*
 * Carries ten processor attributes, from model and cache size to temperature and load, all as
 * strings, so nothing here parses, ranges or checks a number. Objects are filled either by the
 * ten-argument constructor or field by field through setters after the no-argument constructor,
 * and toString prints all ten fields in declaration order.
 */
package tr.com.lorratra.dlp.common.comm.model.heartbeat.components;

public class Processor {

    private String modelName;
    private String model;
    private String cacheSize;
    private String family;
    private String mhz;
    /**
     * Core count is kept as text, so callers must parse it themselves, and a non-numeric value is
     * accepted.
     */
    private String numCores;
    private String temperature;
    private String stepping;
    private String vendorId;
    /**
     * No range is enforced on this load value; any text is stored as given.
     */
    private String cpuLoad;

    /**
     * Every field stays null until a setter runs.
     */
    public Processor() {
    }

    /**
     * All ten parameters are strings, so the compiler cannot catch a swapped pair such as model
     * and modelName; pass them in the order the fields are declared.
     */
    public Processor(String modelName, String model, String cacheSize, String family, String mhz, String numCores, String temperature, String stepping, String vendorId, String cpuLoad) {
        this.modelName = modelName;
        this.model = model;
        this.cacheSize = cacheSize;
        this.family = family;
        this.mhz = mhz;
        this.numCores = numCores;
        this.temperature = temperature;
        this.stepping = stepping;
        this.vendorId = vendorId;
        this.cpuLoad = cpuLoad;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(String cacheSize) {
        this.cacheSize = cacheSize;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getMhz() {
        return mhz;
    }

    public void setMhz(String mhz) {
        this.mhz = mhz;
    }

    public String getNumCores() {
        return numCores;
    }

    public void setNumCores(String numCores) {
        this.numCores = numCores;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getStepping() {
        return stepping;
    }

    public void setStepping(String stepping) {
        this.stepping = stepping;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getCpuLoad() {
        return cpuLoad;
    }

    public void setCpuLoad(String cpuLoad) {
        this.cpuLoad = cpuLoad;
    }

    /**
     * Null fields print as 'null' inside quotes, the same as the literal text.
     */
    @Override
    public String toString() {
        return "Processor{" +
                "modelName='" + modelName + '\'' +
                ", model='" + model + '\'' +
                ", cacheSize='" + cacheSize + '\'' +
                ", family='" + family + '\'' +
                ", mhz='" + mhz + '\'' +
                ", numCores='" + numCores + '\'' +
                ", temperature='" + temperature + '\'' +
                ", stepping='" + stepping + '\'' +
                ", vendorId='" + vendorId + '\'' +
                ", cpuLoad='" + cpuLoad + '\'' +
                '}';
    }
}
