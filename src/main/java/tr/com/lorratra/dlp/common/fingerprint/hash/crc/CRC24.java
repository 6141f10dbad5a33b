/*
 * Computes a 24-bit CRC one bit at a time and returns it as three bytes; hash first encodes the
 * text as UTF-8.
 */
package tr.com.lorratra.dlp.common.fingerprint.hash.crc;

import java.nio.charset.Charset;

import tr.com.lorratra.dlp.common.fingerprint.hash.HasherInterface;

/**
 * The standard CRC-24 (initial value 0xB704CE, polynomial 0x864CFB); "123456789" gives 0x21CF02.
 * The 3 bytes come low byte first, as in CRC16.
 */
public class CRC24 implements HasherInterface {

    private static final Charset charset = Charset.forName("UTF8");

    public byte[] calc(byte[] buffer)
    {
        int crc = 0xB704CE;
        byte[] bb = new byte[3];
        for (int j = 0; j < buffer.length; j++)
        {
            // Each byte enters at bits 16 to 23, so every left shift below pushes the current top
            // bit into bit 24.
            crc ^= (buffer[j] & 0xff) << 16;
            for (int i = 0; i < 8; i++)
            {
                crc <<= 1;
                // When bit 24 is set the value has outgrown 24 bits, and XOR with the polynomial
                // plus that bit clears it.
                if ((crc & 0x1000000) != 0)
                    crc ^= 0x1864CFB;
            }
        }
        crc &= 0xffffff;
        bb[0]=(byte) (crc);
        bb[1]=(byte) (crc >> 8);
        bb[2]=(byte) (crc >> 16);
        return bb;
    }

    @Override
    public byte[] hash(String buffer) {
        return calc(buffer.getBytes(charset));
    }
}
