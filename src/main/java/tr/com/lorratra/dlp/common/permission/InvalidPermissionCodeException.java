/*
 * Checked exception, with no message or cause, for undecodable permission keys.
 */
package tr.com.lorratra.dlp.common.permission;

public class InvalidPermissionCodeException extends Exception {
}
