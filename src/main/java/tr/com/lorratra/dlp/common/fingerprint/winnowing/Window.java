/*
 * Performs the winnowing selection over hashed n-grams. Each n-gram is hashed with the CRC for the
 * configured bit count and stored in a ring of the last windowSize hashes, and the smallest hash
 * still in range is exposed as the current fingerprint. windowCounter counts how many more
 * additions that minimum stays in range, and when it expires the ring is rescanned. Callers detect
 * a new fingerprint when getLastHash returns a different object.
 */
package tr.com.lorratra.dlp.common.fingerprint.winnowing;

import tr.com.lorratra.dlp.common.fingerprint.hash.HasherInterface;
import tr.com.lorratra.dlp.common.fingerprint.hash.crc.CRC16;
import tr.com.lorratra.dlp.common.fingerprint.hash.crc.CRC24;
import tr.com.lorratra.dlp.common.fingerprint.hash.crc.CRC32;

public class Window {
    private int windowSize;
    private Hash[] hashes;
    private Hash lastMinHash;
    private long lastMinHashNumericalValue;
    private int index;
    private int windowCounter;
    private int hashBitCount;
    private HasherInterface hasher;

    public Window(int windowSize, int hashBitCount) {
        this.windowSize = windowSize;
        this.hashes = new Hash[windowSize];
        index = 0;
        this.windowCounter = windowSize;
        lastMinHashNumericalValue = Long.MAX_VALUE;
        this.hashBitCount = hashBitCount;
        // Any other bit count leaves hasher null, and addNgram then throws NullPointerException.
        if(hashBitCount == 16) {
            hasher = new CRC16();
        } else if(hashBitCount == 24) {
            hasher = new CRC24();
        } else if(hashBitCount == 32) {
            hasher = new CRC32();
        }
    }

    public void addNgram(Ngram ngram){
        Hash newHash = new Hash(hashBitCount);
        newHash.setHash(hasher.hash(ngram.getAppendedNgram()));
        newHash.setPosition(ngram.getOldestPosition());
        hashes[this.index] = newHash;
        // The comparison is strictly smaller, so an equal hash keeps the older minimum.
        if(newHash.getNumericalValue() < lastMinHashNumericalValue){
            lastMinHash = newHash;
            lastMinHashNumericalValue = lastMinHash.getNumericalValue();
            windowCounter = windowSize;
        }
        index++;
        if(index == windowSize){
            index = 0;
        }
        windowCounter--;
        if(windowCounter == 0){
            getNewHashFromNgrams();
        }
    }

    /**
     * Scans from oldest to newest, so ties go to the oldest hash, and sets the counter to its
     * offset plus one. E.g. with size 4, adding 50, 70, 60, 80 and then 90 makes this scan see 70,
     * 60, 80, 90 and pick 60 at offset 1, with counter 2.
     */
    private void getNewHashFromNgrams(){
        long minHash = Long.MAX_VALUE;
        int newWindowCounter = 0;
        Hash newHash = null;
        for(int i = 0; i < windowSize ; i++){
            Hash hash = this.hashes[(i + this.index)%windowSize];
            if(hash != null){
                if(hash.getNumericalValue() < minHash){
                    minHash = hash.getNumericalValue();
                    newHash = hash;
                    newWindowCounter = i + 1;
                }
            }
        }
        if(newHash != null){
            lastMinHash = newHash;
            lastMinHashNumericalValue = newHash.getNumericalValue();
            windowCounter = newWindowCounter;
        }
    }

    public Hash getLastHash(){
        return lastMinHash;
    }
}
