/*
 * Declares an empty class with no fields or methods of its own.
 */
package tr.com.lorratra.dlp.common.comm.model.heartbeat;

public class UserInformation {
}
