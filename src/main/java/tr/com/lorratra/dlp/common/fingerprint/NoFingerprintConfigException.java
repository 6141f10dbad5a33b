/*
 * Empty checked throwable that extends Throwable directly, so catch blocks for Exception do not
 * catch it.
 */
package tr.com.lorratra.dlp.common.fingerprint;

public class NoFingerprintConfigException extends Throwable {
	
}
