/*
 * Computes a two-byte CRC-16 of raw bytes, or of a string's UTF-8 encoding, with a table-free
 * shift-and-XOR loop that starts from 0xFFFF; the checksum is returned low byte first.
 */
package tr.com.lorratra.dlp.common.fingerprint.hash.crc;

import java.nio.charset.Charset;

import tr.com.lorratra.dlp.common.fingerprint.hash.HasherInterface;

public class CRC16 implements HasherInterface {

    private static final Charset charset = Charset.forName("UTF8");

    public byte[] calc(byte[] buffer)
    {
        int crc = 0xFFFF;
        byte[] bb = new byte[2];
        for (int j = 0; j < buffer.length; j++)
        {
            crc = ((crc  >>> 8) | (crc  << 8) )& 0xffff;
            crc ^= (buffer[j] & 0xff);//byte to int, trunc sign
            crc ^= ((crc & 0xff) >> 4);
            crc ^= (crc << 12) & 0xffff;
            crc ^= ((crc & 0xFF) << 5) & 0xffff;
        }
        // An empty buffer skips the loop and keeps 0xFFFF, so the result is {0xFF, 0xFF}.
        crc &= 0xffff;
        bb[0]=(byte) (crc);
        bb[1]=(byte) (crc >> 8);
        return bb;

    }

    @Override
    public byte[] hash(String buffer) {
        return calc(buffer.getBytes(charset));
    }
}
