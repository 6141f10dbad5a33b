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
        if(hashBitCount == 16) {
            ret = ret | (long)((hash[1]<<8) |  hash[0]);
        }else if(hashBitCount == 24) {
            ret = ret | (long)((hash[2]<<16) | (hash[1]<<8) |  hash[0]);
        }else if(hashBitCount == 32) {
            ret = ret | (long)((hash[3]<<24) | (hash[2]<<16) | (hash[1]<<8) |  hash[0]);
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
