/*
 * Converts a HashTree to and from a compact byte stream carried by a ByteBufferInterface. The
 * stream starts with six big-endian ints: the file hash, the version, then ngram size, window
 * size, hash bit count and hash chunk count. The tree follows in depth-first order. Each slot of a
 * block gets a 2-bit tag, packed four to a byte; a child block's tags follow its own tag directly,
 * while a result's hash bytes and id list follow only after its tag byte is flushed. The cursor
 * fields are shared by all recursive calls of one conversion, so an instance runs one conversion
 * at a time.
 */
package tr.com.lorratra.dlp.common.fingerprint;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.com.lorratra.dlp.common.fingerprint.buffer.ByteBufferInterface;
import tr.com.lorratra.dlp.common.fingerprint.hash.FileList;
import tr.com.lorratra.dlp.common.fingerprint.hash.HashBlock;
import tr.com.lorratra.dlp.common.fingerprint.hash.HashNode;
import tr.com.lorratra.dlp.common.fingerprint.hash.HashResult;
import tr.com.lorratra.dlp.common.fingerprint.hash.HashTree;

public class HashTreeConverter {
	
	/**
	 * Bits per byte, used as the shift step when splitting ints into big-endian bytes.
	 */
	public static final int BYTE_SIZE = 8;
	/**
	 * Tag values: 0 empty slot, 1 block follows, 2 result follows, 3 rest of block empty.
	 */
	private static final int FINAL_NODE = 0;
	private static final int NODE_FOLLOWING = 1;
	private static final int RESULT_FOLLOWING = 2;
	private static final int NO_MORE_NODES_IN_BLOCK = 3;
	
	/**
	 * Taken from the tree being written, or from the tree created while reading; it packs and
	 * unpacks the 2-bit tags.
	 */
	private ByteHelper byteHelper;
	/**
	 * Position 0..3 of the next 2-bit tag inside the current tag byte; reaching 4 means the byte
	 * is full.
	 */
	private int byteIndex;
	/**
	 * Tag byte being built while writing; it is written out when it holds four tags, when a result
	 * tag is set, or at the end of the tree.
	 */
	private byte lastByte;
	
	/**
	 * Supplies the slot count per block, plus the depth and hash-length limits used while reading.
	 */
	private FingerprintConfig fingerprintConfig;
    
    public static final Logger logger = LoggerFactory.getLogger(HashTreeConverter.class);
	
	/**
	 * Writes the header and the tree, then commits. Any failure returns false instead of throwing.
	 * The buffer must already be in write mode and is left open.
	 */
	public boolean writeHashTreeToByteBuffer(HashTree hashTree, ByteBufferInterface byteBufferInterface) throws IOException {
		
		// Resets the cursor so tags from an earlier call cannot leak into this stream.
		byteIndex = 0;
		lastByte = 0;
		byteHelper = hashTree.getByteHelper();
		
		try {
			
			// Must be set before toByteArrRec, which reads the slot count from it.
			fingerprintConfig = hashTree.getFingerprintConfig();
			
			writeSingleIntToByteBuffer(hashTree.getHashOfFile(), byteBufferInterface);
			writeHashVersionToByteBuffer(hashTree.getVersion(), byteBufferInterface);
			writeFingerprintConfigToByteBuffer(hashTree.getFingerprintConfig(), byteBufferInterface);
			toByteArrRec(hashTree.getHashHead(), byteBufferInterface);
			
			// Writes out a tag byte that holds one to three tags and never filled up.
			if (byteIndex != 0)
				byteBufferInterface.writeSingleByte(lastByte);
			
			byteBufferInterface.commit();
		
		} catch(Exception e) {
            // Every exception, checked or runtime, ends here and becomes a false result.
            logger.error(e.getMessage());
			return false;
		} finally {
			System.gc();
		}
		
		return true;
		
	}
	
	/**
	 * Reads the header and the tree, then closes the buffer whether or not decoding succeeds;
	 * errors are logged and rethrown. The buffer must be in read mode and positioned at the start
	 * of a stream made by writeHashTreeToByteBuffer.
	 */
	public HashTree readHashTreeFromByteBuffer(ByteBufferInterface byteBufferInterface) throws Exception {
		
		HashTree ret = null;
		
		// Makes the first tag lookup fetch a new byte.
		byteIndex = 0;
		
		HashBlock head;
		try {
			int hash = readSingleIntFromByteBuffer(byteBufferInterface);
			int version = readSingleIntFromByteBuffer(byteBufferInterface);
			fingerprintConfig = getFingerprintConfigFromByteBuffer(byteBufferInterface);
			ret = new HashTree(fingerprintConfig);
			ret.setHashOfFile(hash);
			ret.setVersion(version);
			
			// Read from the new tree so that every block and result built below shares it.
			byteHelper = ret.getByteHelper();
			head = new HashBlock(fingerprintConfig, byteHelper);
			// The head is depth 0; each nested block or result adds one.
			head = fromByteArrRec(head, byteBufferInterface, 0);	
		} catch (Exception e) {
            logger.error(e.getMessage());
			throw e;
		} finally {
			byteBufferInterface.close();
			System.gc();
		}
	
		ret.setHashHead(head);
		return ret;
		
	}
	
	/**
	 * Reads the next four bytes as a big-endian int, the layout writeHashVersionToByteBuffer
	 * produces. In a full stream the version is the second int, after the file hash.
	 */
	public int readHashVersionFromByteBuffer(ByteBufferInterface byteBufferInterface) throws IOException {
		return readSingleIntFromByteBuffer(byteBufferInterface);
	}
	
	public void writeHashVersionToByteBuffer(int version, ByteBufferInterface byteBufferInterface) throws IOException {
		writeSingleIntToByteBuffer(version, byteBufferInterface);
	}
	
	/**
	 * The order here must match getFingerprintConfigFromByteBuffer: ngram, window, bit count,
	 * chunk count.
	 */
	private void writeFingerprintConfigToByteBuffer(FingerprintConfig fingerprintConfig, ByteBufferInterface byteBufferInterface) throws IOException {
		writeSingleIntToByteBuffer(fingerprintConfig.getNgramSize(), byteBufferInterface);
		writeSingleIntToByteBuffer(fingerprintConfig.getWindowSize(), byteBufferInterface);	
		writeSingleIntToByteBuffer(fingerprintConfig.getHashBitCount(), byteBufferInterface);
		writeSingleIntToByteBuffer(fingerprintConfig.getHashChunkCount(), byteBufferInterface);		
	}
	
	//we need an additional data layer in the bytebuffer
	//after writing a block node, we need to say if the next node is a resultnode or blocknode. We can do that by 2 bits.
	private void toByteArrRec(HashNode node, ByteBufferInterface byteBufferInterface) throws IOException {
		
		// Keeps the slot index within 0..3 on entry.
		if (byteIndex % 4 == 0)
			byteIndex = 0;
		if (node != null) {
			if (node.isBlock()) {
				HashBlock hb = (HashBlock) node;
				// Slots are visited in order and each gets a tag, so the reader rebuilds positions
				// by counting tags.
				for (short i = 0; i < fingerprintConfig.getHashNodeArraySize(); i++) {
					HashNode hn = hb.getElement(i);
					if (hn == null) {
						// Looks ahead for any later non-null slot to choose between the empty-slot
						// tag and the end-of-block tag.
						short j;
						for (j = i; j < fingerprintConfig.getHashNodeArraySize(); j++)
							if (hb.getElement(j) != null)
								break;
						// Example with 4 slots [A, null, null, null]: at slot 1 nothing non-null
						// lies ahead, so a single tag 3 stands in for three tag 0s and the loop
						// stops.
						if (j == fingerprintConfig.getHashNodeArraySize()) {
							lastByte |= byteHelper.setNumericalValueInByte(NO_MORE_NODES_IN_BLOCK, byteIndex, 2);
							byteIndex ++;
							if (byteIndex % 4 == 0) {
								byteBufferInterface.writeSingleByte(lastByte);
								lastByte = 0;
								byteIndex = 0;
							}
							// No more tags for this block; the reader sets the remaining slots to
							// null.
							break;
						} else {
							lastByte |= byteHelper.setNumericalValueInByte(FINAL_NODE, byteIndex, 2);
							byteIndex ++;
							if (byteIndex % 4 == 0) {
								byteBufferInterface.writeSingleByte(lastByte);
								lastByte = 0;
								byteIndex = 0;
							}
						}
					} else {						
						// A child block's tags continue in the same tag byte, so no flush is
						// needed here.
						if (hn.isBlock()) {
							lastByte |= byteHelper.setNumericalValueInByte(NODE_FOLLOWING, byteIndex, 2);
							byteIndex ++;
							if (byteIndex % 4 == 0) {
								byteBufferInterface.writeSingleByte(lastByte);
								lastByte = 0;
								byteIndex = 0;
							}
						} else {
							// The tag byte is written at once, even if not full, because the
							// result's raw bytes follow immediately; the reader likewise starts a
							// fresh tag byte after a result.
							lastByte |= byteHelper.setNumericalValueInByte(RESULT_FOLLOWING, byteIndex, 2);
							byteBufferInterface.writeSingleByte(lastByte);
							lastByte = 0;
							byteIndex = 0;
						}
						// Writes the child's tags or result bytes before moving to the next slot,
						// which gives depth-first order.
						toByteArrRec(hn, byteBufferInterface);
					}
				}
			} else if (node.isResult()) {
				HashResult hr = (HashResult) node;
				writeHashResultToFileBuffer(hr, byteBufferInterface);
				// A result always closes the current tag byte, so the next tag starts a new one.
				byteIndex = 0;
				lastByte = 0;
			}
		}
		
	}
	
	/**
	 * Writes every hash byte as is, with no length prefix; the reader derives the length from the
	 * depth.
	 */
	private void writeHashResultToFileBuffer(HashResult hr, ByteBufferInterface byteBufferInterface) throws IOException {
		byte[] hashArr = hr.getHash();
		for (int i = 0; i < hashArr.length; i++) {
			byteBufferInterface.writeSingleByte(hashArr[i]);
		}
		writeIntegerListTofileBuffer(hr.getFileList(), byteBufferInterface);
	}
	
	/**
	 * Each id is written as little-endian 7-bit groups with bit 7 clear, then a final byte holding
	 * the top 6 bits with bit 7 set. Bit 6 of that final byte is set only on the last id. Example:
	 * id 100 becomes 0x64 then 0x80. The reader always decodes at least one id, so the list is
	 * expected to be non-empty.
	 */
	private boolean writeIntegerListTofileBuffer(FileList list, ByteBufferInterface byteBufferInterface) throws IOException {
		
		for (int i = 0; i < list.size(); i++) {
			int fileId = list.get(i);
			// Counts the 7-bit groups needed before the 6-bit final group.
			int byteCounter = getRequiredByteCountForInt(fileId);
			byte b = 0;
			for (int j = 0; j < byteCounter; j++) {
				if (j == byteCounter-1) {
					b = (byte) (fileId & 63);
					b |= (1 << 7);
				} else {
					b = (byte) (fileId & 127);
					byteBufferInterface.writeSingleByte(b);
					fileId >>>= 7;
				}
			}
			// Marks the end of the list for the reader.
			if (i == list.size()-1) {
				b |= (1 << 6);
			}
			byteBufferInterface.writeSingleByte(b);
			
		}
		return true;
		
	}
	
	/**
	 * Rebuilds one block from its tags, recursing for child blocks and reading results inline;
	 * returns the block it was given.
	 */
	private HashBlock fromByteArrRec(HashBlock block, ByteBufferInterface byteBufferInterface, int depth) throws IOException {
		
		// Bounds recursion by the chunk count, so a stream whose tags keep nesting stops with an
		// IOException.
		if (depth < 0 || depth > fingerprintConfig.getHashChunkCount())
			throw new IOException("Hash tree depth exceeds hash chunk count");
		int val;
		for (short i = 0; i < fingerprintConfig.getHashNodeArraySize(); i++) {
			// A new tag byte is fetched only when the previous one is used up; the tag value is
			// then taken from getLastReadByte.
			if (byteIndex % 4 == 0) {
				byteIndex = 0;
				byteBufferInterface.readSingleByte();
			}
			val = byteHelper.getNumericalValueFromByte(byteBufferInterface.getLastReadByte(), byteIndex, 2);
			// Tag 0: empty slot, so scanning goes on.
			if (val == FINAL_NODE) {
				block.set(i, null);
				byteIndex++;
				continue;
			} else if (val == NO_MORE_NODES_IN_BLOCK) {
				// Tag 3: the rest of the block is empty. A full block carries no such tag and ends
				// when the loop does.
				for (int j = i; j < fingerprintConfig.getHashNodeArraySize(); j++) 
					block.set(j, null);
				byteIndex++;
				return block;
			} else if (val == NODE_FOLLOWING) {
				// Tag 1: the child's tags follow in the same tag byte.
				byteIndex++;
				HashBlock hb = new HashBlock(fingerprintConfig, byteHelper);
				block.set(i, fromByteArrRec(hb, byteBufferInterface, depth+1));
			} else {
				// Remaining tag 2: the writer flushed this tag byte, so after the result the next
				// tag starts a fresh byte.
				byteIndex = 0;
				block.set(i, getNextHashResultFromByteBuffer(byteBufferInterface, depth+1));
			} 			
		}
		return block;
	}
	
	private HashResult getNextHashResultFromByteBuffer(ByteBufferInterface byteBufferInterface, int depth) throws IOException {
		//has to be attached to the file byte buffer
		if (depth < 0 || depth > fingerprintConfig.getHashChunkCount())
			throw new IOException("Hash tree depth exceeds hash chunk count");
		HashResult hr = new HashResult(fingerprintConfig, byteHelper);
		
		// Deeper results store fewer hash bytes. For example, with 4 hash bytes and 2 chunks per
		// byte, a result at depth 3 reads 4 - 3/2 = 3 bytes.
		int hashLength = fingerprintConfig.getHashByteCount() - depth / fingerprintConfig.getHashChunkPerByte();
		if (hashLength < 0)
			throw new IOException("Invalid hash length: " + hashLength);
		byte[] hash = new byte[hashLength];
		for (int i = 0; i < hash.length; i++) {
			hash[i] = byteBufferInterface.readSingleByte();
		}
		
		hr.setHash(hash, fingerprintConfig.getHashChunkCount() - depth, 0);
		FileList fileList = getNextIntegerListFromFileByteBuffer(byteBufferInterface);
		hr.setFileList(fileList);
		
		return hr;
	}
	
	/**
	 * Decodes the format of writeIntegerListTofileBuffer. It reads at least one id and stops after
	 * the id whose final byte has bit 6 set.
	 */
	private FileList getNextIntegerListFromFileByteBuffer(ByteBufferInterface byteBufferInterface) throws IOException {
		
		FileList retList = new FileList();
		byte b;
		do {
			int tmp = 0;
			int counter = 0;
			b = byteBufferInterface.readSingleByte();
			
			// Bytes with bit 7 clear each carry 7 low-order bits.
			while ((byte)(b & 128) == 0) {
				tmp |= (b & 127) << (counter * 7);
				b = byteBufferInterface.readSingleByte();
				counter++;
			}
			
			// The final byte adds its 6 bits above the groups read so far.
			tmp |= (b & 63) << (counter * 7);
			retList.add(tmp);
		} while ((byte)(b & 64) == 0);
		return retList;
		
	}
	
	/**
	 * Big-endian: the first byte is the most significant, and & 255 stops a negative byte from
	 * sign-extending. Example: bytes 01 02 03 04 give 0x01020304.
	 */
	private int readSingleIntFromByteBuffer(ByteBufferInterface byteBufferInterface) throws IOException {
		
		int ret = 0;
		int tmp;
		byte b;
		
		for (int i = 0; i < 4; i++) {
			b = byteBufferInterface.readSingleByte();
			tmp = ((b & 255) << (3 - i) * BYTE_SIZE);
			ret |= tmp;
		}
		return ret;
		
	}
	
	/**
	 * Writes the most significant byte first; the cast keeps the low 8 bits of each shift.
	 */
	private void writeSingleIntToByteBuffer(int i, ByteBufferInterface byteBufferInterface) throws IOException {
		
		byte b;
		for (int j = 3; j > -1; j--) {
			b = (byte) (i >>> (j*BYTE_SIZE));
			byteBufferInterface.writeSingleByte(b);
		}
		
	}
	
	/**
	 * Returns 1 plus the number of i with 2^(6+7i) <= num. Examples: 63 gives 1, 64 gives 2, 8192
	 * gives 3.
	 */
	private int getRequiredByteCountForInt(int num) {
		
		int counter = 0;
		for (int i = 0; Math.pow(2, 6 + (7 * i)) <= num; i++) 
			counter++;
		return counter + 1;
		
	}
	
	/**
	 * Reads the four ints in stream order. The constructor takes its arguments in a different
	 * order, with bit count and chunk count first.
	 */
	private FingerprintConfig getFingerprintConfigFromByteBuffer(ByteBufferInterface byteBufferInterface) throws IOException {
		
		int ngram = readSingleIntFromByteBuffer(byteBufferInterface);
		int window = readSingleIntFromByteBuffer(byteBufferInterface);
		int hashBitCount = readSingleIntFromByteBuffer(byteBufferInterface);
		int hashChunkCount = readSingleIntFromByteBuffer(byteBufferInterface);
		
		return new FingerprintConfig(hashBitCount, hashChunkCount, ngram, window);
		
	}

}
