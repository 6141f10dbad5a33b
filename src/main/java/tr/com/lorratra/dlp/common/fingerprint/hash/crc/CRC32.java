/*
 * Computes the CRC-32 with the JDK class and returns its low four bytes; hash first encodes the
 * text as UTF-8.
 */
package tr.com.lorratra.dlp.common.fingerprint.hash.crc;

import java.nio.charset.Charset;

import tr.com.lorratra.dlp.common.fingerprint.hash.HasherInterface;

/**
 * The value of java.util.zip.CRC32; "123456789" gives 0xCBF43926. The 4 bytes come low byte first,
 * as in CRC16.
 */
public class CRC32 implements HasherInterface {

    private static final Charset charset = Charset.forName("UTF8");

    public byte[] calc(byte[] buffer)
    {
        java.util.zip.CRC32 crc32 = new java.util.zip.CRC32();
        crc32.update(buffer);
        long crc = crc32.getValue();
        byte[] bb = new byte[4];
        for (int i = 0; i < bb.length; i++)
        {
            // Shifts of 0, 8, 16 and 24 pick out each byte, so 0xCBF43926 becomes 26 39 F4 CB.
            bb[i] = (byte) (crc >> (8 * i));
        }
        return bb;
    }

    @Override
    public byte[] hash(String buffer) {
        return calc(buffer.getBytes(charset));
    }
}
