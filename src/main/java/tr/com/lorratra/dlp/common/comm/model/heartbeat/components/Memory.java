/*
 * Holds free and allocated memory as strings with no units or numeric checks, filled either by
 * setters or by the two-argument constructor.
 */
package tr.com.lorratra.dlp.common.comm.model.heartbeat.components;

public class Memory {

    private String freeMemory;
    private String allocatedMemory;

    public Memory() {
    }

    /**
     * Both arguments are strings in the order free then allocated, so swapping them compiles
     * silently.
     */
    public Memory(String freeMemory, String allocatedMemory) {
        this.freeMemory = freeMemory;
        this.allocatedMemory = allocatedMemory;
    }

    public String getFreeMemory() {
        return freeMemory;
    }

    public void setFreeMemory(String freeMemory) {
        this.freeMemory = freeMemory;
    }

    public String getAllocatedMemory() {
        return allocatedMemory;
    }

    public void setAllocatedMemory(String allocatedMemory) {
        this.allocatedMemory = allocatedMemory;
    }

    @Override
    public String toString() {
        return "Memory{" +
                "freeMemory='" + freeMemory + '\'' +
                ", allocatedMemory='" + allocatedMemory + '\'' +
                '}';
    }
}
