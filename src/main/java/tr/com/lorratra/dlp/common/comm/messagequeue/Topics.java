/*
 * Holds the topic names shared by producers and consumers, so both sides spell each topic
 * identically.
 */
package tr.com.lorratra.dlp.common.comm.messagequeue;

public class Topics {

    public static final String HEARTBEAT = "heartbeat";
    public static final String POKE = "poke";
    public static final String INCIDENT = "incident";
    public static final String NETWORK_INCIDENT = "network_incident";
    public static final String DISCOVERY = "discovery";

}
