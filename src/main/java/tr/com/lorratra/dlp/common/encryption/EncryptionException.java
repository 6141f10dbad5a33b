/*
 * A checked exception type that declares no constructors or fields of its own.
 */
package tr.com.lorratra.dlp.common.encryption;

public class EncryptionException extends Exception {
}
