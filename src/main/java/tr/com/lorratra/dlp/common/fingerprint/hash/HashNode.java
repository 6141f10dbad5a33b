/*
 * Base for tree nodes, holding the shared config, the byte helper and a type tag that tells blocks
 * from results.
 */
package tr.com.lorratra.dlp.common.fingerprint.hash;

import tr.com.lorratra.dlp.common.fingerprint.ByteHelper;
import tr.com.lorratra.dlp.common.fingerprint.FingerprintConfig;

public abstract class HashNode {
	
	protected static final byte NODE_TYPE_BLOCK = 1;
	
	protected static final byte NODE_TYPE_RESULT = 2;
	
	/**
	 * Set by the HashBlock and HashResult constructors; getType and the is checks read it.
	 */
	protected byte type;
	
	protected ByteHelper byteHelper;
	
	protected FingerprintConfig fingerprintConfig;
	public byte getType() { return type; }
	
	public boolean isBlock() { return type == NODE_TYPE_BLOCK; }
	
	public boolean isResult() { return type == NODE_TYPE_RESULT; }

	protected HashNode(FingerprintConfig fingerprintConfig, ByteHelper byteHelper) {
		this.byteHelper = byteHelper;
		this.fingerprintConfig = fingerprintConfig;
	}
	
}
