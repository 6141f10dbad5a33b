/*
 * Holds one fingerprint hash and the content position of the n-gram it came from. It also reads
 * the hash bytes as an unsigned little-endian number, so the window can compare hashes by size.
 */
package tr.com.lorratra.dlp.common.fingerprint.winnowing;

import tr.com.lorratra.dlp.common.fingerprint.ByteHelper;

public class Hash {
    private byte[] hash;
    private int hashBitCount;
    private int position; //starting position of file

    public Hash(int hashBitCount) {
        this.hashBitCount = hashBitCount;
    }

    public byte[] getHash() {
        return hash;
    }

    public void setHash(byte[] hash) {
        this.hash = hash;
    }

    public long getNumericalValue(){
        long ret = 0l;
        // Only 16, 24 and 32 bits are decoded; any other bit count returns 0. For 32 bits the int
        // is masked with 0xFFFFFFFFL so a set top bit doesn't sign-extend, e.g. {0x00, 0x00, 0x00,
        // 0x80} gives 2147483648.
        if(hashBitCount == 16) {
            ret = ret | (long)(((hash[1] & 0xFF)<<8) |  (hash[0] & 0xFF));
        }else if(hashBitCount == 24) {
            ret = ret | (long)(((hash[2] & 0xFF)<<16) | ((hash[1] & 0xFF)<<8) |  (hash[0] & 0xFF));
        }else if(hashBitCount == 32) {
            ret = ret | ((long)(((hash[3] & 0xFF)<<24) | ((hash[2] & 0xFF)<<16) | ((hash[1] & 0xFF)<<8) |  (hash[0] & 0xFF)) & 0xFFFFFFFFL);
        }
        return ret;
    }

    public String getHashAsHexString(){
        return ByteHelper.byteArrayToHexString(hash);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
