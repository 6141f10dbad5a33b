/*
 * Declares byte-array and String forms of symmetric encrypt and decrypt, each with and without an
 * explicit IV. Failures surface as EncryptionException.
 */
package tr.com.lorratra.dlp.common.encryption;

public interface EncryptionInterface {

    byte[] encrypt(byte[] data, byte[] key, byte[] iv) throws EncryptionException;
    byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws EncryptionException;

    /**
     * These overloads omit the IV, leaving its choice to the implementation.
     */
    byte[] encrypt(byte[] data, byte[] key) throws EncryptionException;
    byte[] decrypt(byte[] data, byte[] key) throws EncryptionException;

    String encrypt(String data, byte[] key, byte[] iv) throws EncryptionException;
    String decrypt(String data, byte[] key, byte[] iv) throws EncryptionException;

    String encrypt(String data, byte[] key) throws EncryptionException;
    String decrypt(String data, byte[] key) throws EncryptionException;

}
