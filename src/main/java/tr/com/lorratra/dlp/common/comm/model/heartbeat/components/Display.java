/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package tr.com.lorratra.dlp.common.comm.model.heartbeat.components;

public class Display {
}
