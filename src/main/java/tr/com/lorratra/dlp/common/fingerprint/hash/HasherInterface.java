/*
 * Contract for turning a string into a hash byte array.
 */
package tr.com.lorratra.dlp.common.fingerprint.hash;

public interface HasherInterface {

    byte[] hash(String str);
}
