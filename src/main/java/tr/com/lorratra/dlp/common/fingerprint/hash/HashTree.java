package tr.com.lorratra.dlp.common.fingerprint.hash;

import java.util.Arrays;

import tr.com.lorratra.dlp.common.fingerprint.ByteHelper;
import tr.com.lorratra.dlp.common.fingerprint.FingerprintConfig;
import tr.com.lorratra.dlp.common.fingerprint.HashTreeConverter;

/**
 * Trie over hash chunks, with one chunk consumed per level. A branch ends in a HashResult that
 * holds the rest of the hash.
 */
public class HashTree {  
	
	public static final int BYTE_SIZE = 8;

	private HashBlock head = null; // First block of the tree
	
	private ByteHelper byteHelper;
	
	private int version;
	
	private FingerprintConfig fingerprintConfig;
	
	public HashTree(FingerprintConfig fingerprintConfig) {
		this.fingerprintConfig = fingerprintConfig;
		this.byteHelper = new ByteHelper(this.fingerprintConfig);
		head = new HashBlock(this.fingerprintConfig, byteHelper);
		hashTreeConverter = new HashTreeConverter(); 
	}

	private HashTreeConverter hashTreeConverter;
	
	private int hashOfFile;

	/**
	 * Adds hash value of a sentence in to search tree.
	 * 
	 * @param hash
	 * 				hash value to add into search tree
	 * @param fileId
	 * 				identifier of file that contains sentence that hashed.
	 * @return does operation completed successfully.
	 */
	public boolean addHash(byte[] hash, int fileId) {
		HashNode hn;
		HashBlock hb;
		hb = head;
		boolean end = false;
		int hashSizeInChunks = fingerprintConfig.getHashChunkCount();
		for(int i = 0; i < fingerprintConfig.getHashByteCount(); i++) {
			for(int j = 0; j < fingerprintConfig.getHashChunkPerByte(); j++) {
				/* unsigned */ short hashNumericalValue = byteHelper.getNumericalValueFromByte(hash[0], 0);
				hash = byteHelper.shiftHashLeftByChunks(hash, hashSizeInChunks--, 1);
				hn = hb.getElement(hashNumericalValue);
				if(hn == null) {
					// Create new HashResult to insert the rest of the hash
					HashResult hr = new HashResult(fingerprintConfig, byteHelper);
					// The stored leaf gets its own copy of the remaining bytes.
					hash = Arrays.copyOfRange(hash, 0, hash.length);
					hr.setHash(hash, hashSizeInChunks, 0);
					hr.addFileIdToList(fileId);
					hb.set(hashNumericalValue, hr);
					end = true;
					break;
				} else if(hn.getType() == HashNode.NODE_TYPE_RESULT) {
					HashResult hr = (HashResult)hn;
					if(hr.compareHash(hash, 0) == 0) {
						// Means we found the exact value, add file id into this values list
						hr.addFileIdToList(fileId);
						end = true;
					} else {
						// Create new block to hold the 2 different hash value
						HashBlock hbNew = new HashBlock(fingerprintConfig, byteHelper);
						hb.set(hashNumericalValue, hbNew);
						hb = hbNew;
						// Calculate common chunk at start
						int diff = hr.getSimilarChunkCount(hash, fingerprintConfig.getHashChunkCount() - (i * fingerprintConfig.getHashChunkPerByte() + j));
						hash = byteHelper.shiftHashLeftByChunks(hash, fingerprintConfig.getHashChunkCount() - (i * fingerprintConfig.getHashChunkPerByte() + j + 1), diff);
						hashSizeInChunks -= diff;
						for(int n = 0; n < diff; n++) {
							hbNew = new HashBlock(fingerprintConfig, byteHelper);
							hb.set(byteHelper.getNumericalValueFromByte(hr.getHash()[0], 0), hbNew);
							hb = hbNew;
							hr.shiftHashLeft(1);
						}
						int newIndex = byteHelper.getNumericalValueFromByte(hash[0], 0);
						HashResult hrNew = new HashResult(fingerprintConfig, byteHelper);
						// Each leaf drops its first chunk, since that chunk is now its slot index.
						hrNew.setHash(hash, hashSizeInChunks - 1, 1);
						hrNew.addFileIdToList(fileId);
						hb.set(newIndex, hrNew);
						newIndex = byteHelper.getNumericalValueFromByte(hr.getHash()[0], 0);
						hr.shiftHashLeft(1);
						hb.set(newIndex, hr);
						end = true;
					}
					break;
				} else if(hn.getType() == HashNode.NODE_TYPE_BLOCK) {
					hb = (HashBlock)hn;
				}
			}
			if(end) {
				break;
			}
		}
		// Always returns true.
		return true;
	}

	/**
	 * Tries to find a hash value in hash tree
	 * 
	 * @param hash
	 * 				hash value to search tree.
	 * @return Found HashResult or null if cannot find.
	 */
	public HashResult findHashInTree(byte[] hash) {
		// Set current node position to head
		HashBlock hb = head;
		
		// Will hold Hash Node that we found at current hash chunk
		HashNode hn;
		
		// Find it
		for(int i = 0; i < fingerprintConfig.getHashByteCount(); i++) {
			for(int j = 0; j < fingerprintConfig.getHashChunkPerByte(); j++) {
				/* unsigned */ short chunkNumericalValue = byteHelper.getNumericalValueFromByte(hash[i], j);
				hn = hb.getElement(chunkNumericalValue);

				if(hn == null) {
					return null;
				}
				if(hn.getType() == HashNode.NODE_TYPE_BLOCK) {
					hb = (HashBlock)hn;
					continue;
				} else {
					// Node is a HashResult, compare the rest of the hash with it
					hash = byteHelper.shiftHashLeftByChunks(hash, fingerprintConfig.getHashChunkCount(), i * fingerprintConfig.getHashChunkPerByte() + j + 1);
					HashResult hr = (HashResult)hn;
					if(hr.compareHash(hash, 0) == 0) {
						return hr;
					}
					
					return null;
				}
			}
		}
		return null;
	}

	public boolean removeFile(int fileId) {
		removeFileRecursive(head, fileId);
		return true;
	}

	/**
	 * Returns true when the caller may unlink this node: a leaf with no files left, or an
	 * all-empty block. The head is never unlinked.
	 */
	private boolean removeFileRecursive(HashNode hn, int fileId) {
		if(hn == null)
		{
			return false;
		}
		else if(hn.getType() == HashNode.NODE_TYPE_BLOCK) {
			HashBlock hb = (HashBlock)hn;
			for(/* unsigned int */ short i = 0; i < fingerprintConfig.getHashNodeArraySize(); i++) {
				if(removeFileRecursive(hb.getElement(i), fileId)) {
					hb.set(i, null);
				}
			}
			return hb.isAllEmpty();
		} else if(hn.getType() == HashNode.NODE_TYPE_RESULT) {
			HashResult hr = (HashResult)hn;
			hr.removeFile(fileId);
			if(hr.getFileCount() == 0) {
				return true;
			}
		}
		
		return false;
	}
	
	public boolean processMultipleCommands(String multipleCommands) {
		// Commands are separated by '|' and blank ones are skipped. Processing stops at the first
		// failure; earlier commands stay applied.
		for(String str : multipleCommands.split("\\|")) {
			str = str.trim();
			if(!str.isEmpty()) {
				if(!processSingleCommand(str)) { return false; }
			}
		}
		return true;
	}
	
	public boolean processSingleCommand(String singleCommand) {
		if(singleCommand.isEmpty()) {
			return false;
		} else {
			char command = singleCommand.charAt(0);
			if(command == 'a') {
				// Format is 'a', then 2 hex chars per hash byte, then a decimal file id. An 8-byte
				// hash needs at least 18 chars.
				if(singleCommand.length() < 2 + fingerprintConfig.getHashByteCount() * 2) {
					return false;
				}
				String hashHexValue = singleCommand.substring(1, 1 + fingerprintConfig.getHashByteCount() * 2);
				int fileId = 0;
				try {
					fileId = Integer.parseInt(singleCommand.substring(1 + fingerprintConfig.getHashByteCount() * 2));
				} catch(Exception ignored) {
					return false;
				}
				
				byte[] hash = byteHelper.getByteArrayFromHexString(hashHexValue);
				addHash(hash, fileId);
			} else if(command == 'r') {
				int fileId = 0;
				try {
					// Format is 'r' followed by a decimal file id.
					fileId = Integer.parseInt(singleCommand.substring(1));
				} catch(Exception ignored) {
					return false;
				}
				
				removeFile(fileId);
			} else {
				return false;
			}	
		}
		return true;
	}
	
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public HashBlock getHashHead() {
		return head;
	}

	public void setHashHead(HashBlock head) {
		this.head = head;
	}

	public ByteHelper getByteHelper() {
		return byteHelper;
	}

	public int getHashOfFile() {
		return hashOfFile;
	}

	public void setHashOfFile(int hashOfFile) {
		this.hashOfFile = hashOfFile;
	}

	public FingerprintConfig getFingerprintConfig() {
		return fingerprintConfig;
	}

	public void setFingerprintConfig(FingerprintConfig fingerprintConfig) {
		this.fingerprintConfig = fingerprintConfig;
	}
	
}
