/*
 * Task contract: play runs it; getName identifies it for removal.
 */
package tr.com.lorratra.dlp.common.client.scheduler;

public interface Playable {
	void play();
	String getName();
}
