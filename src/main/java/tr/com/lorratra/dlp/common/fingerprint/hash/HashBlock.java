package tr.com.lorratra.dlp.common.fingerprint.hash;

import tr.com.lorratra.dlp.common.fingerprint.ByteHelper;
import tr.com.lorratra.dlp.common.fingerprint.FingerprintConfig;

/**
 * Inner node of the hash tree, with one child slot per chunk value. The slot count comes from the
 * config.
 */
public class HashBlock extends HashNode {
	
	// Elements that this block contains
	private HashNode[] hashArray;
	
	public HashBlock(FingerprintConfig fingerprintConfig, ByteHelper byteHelper) {
		super(fingerprintConfig, byteHelper);	
		type = NODE_TYPE_BLOCK;
		
		// Initialize our new hash block
		hashArray = new HashNode[this.fingerprintConfig.getHashNodeArraySize()];
		for(int i = 0; i < this.fingerprintConfig.getHashNodeArraySize(); i++) {
			hashArray[i] = null;
		}
	}
	
	/**
	 * Returns the element at the given index of the hash block.
	 */
	public HashNode getElement(/* unsigned */ short index) { return hashArray[index]; }
	
	public void set(int index, HashNode node) {
		hashArray[index] = node;
	}
	
	/**
	 * An all-empty block tells the tree remover that the parent can unlink it.
	 */
	public boolean isAllEmpty() {
		for(/* unsigned */ short i = 0; i < fingerprintConfig.getHashNodeArraySize(); i++) {
			if(hashArray[i] != null) {
				return false;
			}
		}
		return true;
	}
}
