/*
 * Fingerprints a word buffer by winnowing. Words are normalized, grouped into overlapping n-grams,
 * and hashed and winnowed by a Window, and each newly selected minimum becomes a fingerprint.
 * Fingerprints are either stored in the HashTree under a file id or looked up in it to build a
 * similarity result. Sizes and bit count come from the tree's fingerprint config, so setHashTree
 * must be called before either public entry point.
 */
package tr.com.lorratra.dlp.common.fingerprint.winnowing;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.com.lorratra.dlp.common.fingerprint.buffer.ContentBufferInterface;
import tr.com.lorratra.dlp.common.fingerprint.hash.ContentCompareResult;
import tr.com.lorratra.dlp.common.fingerprint.hash.FileList;
import tr.com.lorratra.dlp.common.fingerprint.hash.HashResult;
import tr.com.lorratra.dlp.common.fingerprint.hash.HashTree;

public class Winnowing{
    private ContentBufferInterface contentBuffer;
    private HashTree hashTree;
    StringNormalizer stringNormalizer = new StringNormalizer();
    private int lastContentIndex;
    public static final Logger logger = LoggerFactory.getLogger(Winnowing.class);


    public boolean addContentToHashTree(ContentBufferInterface contentBuffer, int fileId){
        return addContentToHashTree(contentBuffer, fileId, null);
    }

    public ContentCompareResult checkContentSimilarityWithHashTree(ContentBufferInterface contentBufferInterface) {
        Ngram ng = getFirstNgram(contentBufferInterface);
        this.lastContentIndex = 0;
        Hash hash;
        Window window = new Window(this.hashTree.getFingerprintConfig().getWindowSize(), this.hashTree.getFingerprintConfig().getHashBitCount());
        ContentCompareResult contentCompareResult = new ContentCompareResult();
        // Each fingerprint found in the tree credits every listed file at the fingerprint's
        // position; j skips only a file id repeated in adjacent list entries. Every fingerprint,
        // matched or not, counts toward the compared total.
        while((hash = getNextFingerprintHash(contentBufferInterface, window, ng)) != null){
            HashResult hr = this.hashTree.findHashInTree(hash.getHash());
            if(hr != null){
                FileList fileList = hr.getFileList();
                int j = -1;
                for(int i = 0; i < fileList.size(); i++){
                    if(j != fileList.get(i)){
                        contentCompareResult.addSimilarityWithFile(fileList.get(i), hash.getPosition());
                        j = fileList.get(i);
                    }
                }
            }
            contentCompareResult.incrementComparedHashCount(contentBufferInterface.getContentIndex());
        }
        contentCompareResult.endAllSimilarities(contentBufferInterface.getContentIndex());
        return contentCompareResult;
    }

    /**
     * A null buffer returns false without touching the tree; otherwise every fingerprint is stored
     * under fileId and true is returned. When changes is given, each stored hash is also recorded
     * there as "a" followed by the hash in hex and then the file id.
     */
    public boolean addContentToHashTree(ContentBufferInterface contentBuffer, int fileId, List<String> changes){
        if(contentBuffer == null){
            return false;
        }
        Ngram ng = this.getFirstNgram(contentBuffer);
        Hash hash;
        Window window = new Window(hashTree.getFingerprintConfig().getWindowSize(), hashTree.getFingerprintConfig().getHashBitCount());
        while((hash = this.getNextFingerprintHash(contentBuffer, window, ng)) != null){
            hashTree.addHash(hash.getHash(),fileId);
            if(changes != null){
                changes.add("a".concat(hash.getHashAsHexString().concat(Integer.toString(fileId))));
            }
        }

        return true;
    }

    /**
     * Each word is normalized and stored with the buffer's previous content index, read right
     * after that word.
     */
    private Ngram getFirstNgram(ContentBufferInterface contentBuffer){
        Ngram ng = new Ngram(hashTree.getFingerprintConfig().getNgramSize());
        int counter = 0;
        String str;
        // One word short of a full n-gram: getNextFingerprintHash adds each next word before hashing.
        while((++counter < hashTree.getFingerprintConfig().getNgramSize()) && ((str = contentBuffer.getNextWord()) != null)){
            ng.addString(stringNormalizer.normalizeWord(str), contentBuffer.getPreviousContentIndex());
        }
        return ng;
    }

    /**
     * The same window and ng must be passed for the whole buffer, because both carry state between
     * calls. Each word read completes a new n-gram. A hash is returned only when the window
     * selects a different object, and null once the buffer runs out. A rescan that reselects the
     * same minimum returns nothing new, so each selected hash is returned once.
     */
    public Hash getNextFingerprintHash(ContentBufferInterface contentBuffer, Window window, Ngram ng){
        Hash hash = window.getLastHash();
        String str;
        while((str = contentBuffer.getNextWord()) != null){
            ng.addString(stringNormalizer.normalizeWord(str), contentBuffer.getPreviousContentIndex());
            window.addNgram(ng);
            Hash hashNew = window.getLastHash();
            if(hashNew != hash){
                hash = hashNew;
                return hash;
            }
        }
        return null;
    }

    public ContentBufferInterface getContentBuffer() {
        return contentBuffer;
    }

    public void setContentBuffer(ContentBufferInterface contentBuffer) {
        this.contentBuffer = contentBuffer;
    }

    public HashTree getHashTree() {
        return hashTree;
    }

    public void setHashTree(HashTree hashTree) {
        this.hashTree = hashTree;
    }

}
