/*
 * Tree leaf that stores the remaining chunks of a hash, packed several to a byte, with the sorted
 * list of file ids that carry it. Callers compare an incoming hash with the stored tail, count
 * shared leading chunks and drop chunks from the front as the leaf moves deeper.
 */
package tr.com.lorratra.dlp.common.fingerprint.hash;

import tr.com.lorratra.dlp.common.fingerprint.ByteHelper;
import tr.com.lorratra.dlp.common.fingerprint.FingerprintConfig;

public class HashResult extends HashNode {

	// Files that contains info or matches this file.
	private FileList fileList;

	// Contains rest of the hash
	private /* unsigned */ byte[] hash;

	private /* unsigned */ short hashSizeInChunks;

	public HashResult(FingerprintConfig fingerprintConfig, ByteHelper byteHelper) {
		super(fingerprintConfig, byteHelper);
		type = NODE_TYPE_RESULT;
		hash = new byte[this.fingerprintConfig.getHashByteCount()];
		fileList = new FileList();
		hashSizeInChunks = 0;
	}

	public boolean addFileIdToList(int fileId) {
		fileList.add(fileId);
		return true;
	}

	public void setHash(byte[] hash, int hashSizeInChunks, int startChunkIndex) {

		int hashIndex = 0;
		if(hashSizeInChunks <= 0) {
			this.hash = new byte[0];
			this.hashSizeInChunks = 0;
			return;
        }
        // Bytes needed, rounded up: with two chunks per byte, five chunks take three bytes.
        this.hash = new byte[(int) Math.ceil( 1.0 * hashSizeInChunks / fingerprintConfig.getHashChunkPerByte())];
        this.hash[0] = 0;
        for (int i = 0; i < hashSizeInChunks; i++) {
            if(i != 0 && i % fingerprintConfig.getHashChunkPerByte() == 0) {
                this.hash[++hashIndex] = 0;
            }
            // Reads chunk startChunkIndex from the source byte and slot, and ORs it into slot i of
            // the current target byte, zeroed when first reached.
            this.hash[hashIndex] |= byteHelper.setNumericalValueInByte(byteHelper.getNumericalValueFromByte(hash[startChunkIndex / fingerprintConfig.getHashChunkPerByte()], startChunkIndex % fingerprintConfig.getHashChunkPerByte()), i % fingerprintConfig.getHashChunkPerByte());
            startChunkIndex++;
        }
		this.hashSizeInChunks = (short) hashSizeInChunks;
	}

	public int compareHash(byte[] hash, int startChunkIndex) {
		// A nonzero start first drops that many chunks from the argument, so its tail lines up
		// with the stored hash.
		if(startChunkIndex != 0) {
			hash = byteHelper.shiftHashLeftByChunks(hash, hashSizeInChunks, startChunkIndex);
		}
		// Compares over the argument's length as signed Java bytes; the first difference decides
		// the sign.
		for(int i = 0; i < hash.length; i++) {
			if(hash[i] > this.hash[i]) { return 1; }
			if(hash[i] < this.hash[i]) { return -1; }
		}
		return 0;
	}
	
	public boolean shiftHashLeft(int chunkCount) {
		if(chunkCount > hashSizeInChunks) {
			chunkCount = hashSizeInChunks;
		}
		
		hash = byteHelper.shiftHashLeftByChunks(hash, hashSizeInChunks, chunkCount);
		hashSizeInChunks -= chunkCount;
		return true;
	}
	
	public int getSimilarChunkCount(byte[] hash, int chunkCount) {
		int retVal  = 0;
		// Stops at the first mismatch, so the result is the common prefix length, capped by
		// chunkCount and the stored size.
		for(int i = 0; i < chunkCount && i < hashSizeInChunks; i++) {
			if(byteHelper.getNumericalValueFromByte(hash[i / fingerprintConfig.getHashChunkPerByte()], i % fingerprintConfig.getHashChunkPerByte()) == byteHelper.getNumericalValueFromByte(this.hash[i / fingerprintConfig.getHashChunkPerByte()], i % fingerprintConfig.getHashChunkPerByte()) ) {
				retVal++;
			} else {
				break;
			}
		}
		return retVal;
	}

	public boolean fileExists(int fileId) {
		// TODO look the file id in list
		return true;
	}

	public boolean removeFile(int fileId) {
		fileList.remove(fileId);
		return true;
	}

	public int getFileCount() {
		return fileList.size();
	}

	public byte[] getHash() {
		return hash;
	}

	public FileList getFileList() {
		return fileList;
	}


	public void setFileList(FileList fileList) {
		this.fileList = fileList;
	}

	public short getHashSizeInChunks() {
		return hashSizeInChunks;
	}
}
