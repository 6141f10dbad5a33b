package tr.com.lorratra.dlp.common.fingerprint;

/**
 * This class is used to manage few of the parameters, and define few of the FP
 * generation operation related common values.
 */
public class FingerprintConfig {

	public static final int CONSECUTIVE_HASH_MATCHES_FOR_FINGERPRINT_MATCH = 5;
	private static final int CONTENT_FINGERPRINT_HASH_BIT_COUNT = 24;
	private static final int CONTENT_FINGERPRINT_HASH_CHUNK_COUNT = 6;
	private static final int CONTENT_FINGERPRINT_NGRAM_SIZE = 3;
	private static final int CONTENT_FINGERPRINT_WINDOW_SIZE = 5;

	/**
	 * This instance is shared by every caller. These values derive 3 hash bytes, 4 bits per chunk,
	 * 2 chunks per byte and 16 nodes per level.
	 */
	private static FingerprintConfig contentFingerprintConfigInstance = new FingerprintConfig(
			CONTENT_FINGERPRINT_HASH_BIT_COUNT, CONTENT_FINGERPRINT_HASH_CHUNK_COUNT, CONTENT_FINGERPRINT_NGRAM_SIZE,
			CONTENT_FINGERPRINT_WINDOW_SIZE);

	/**
	 * N token size for sub-strings.
	 */
	private int ngramSize;
	/**
	 * Window size to select representative from sliding windows
	 */
	private int windowSize;
	/**
	 * Bit count for N-Gram hash value, i.e. 24
	 */
	private int hashBitCount;
	/**
	 * Hash chunk count for each N-Gram hash value.
	 */
	private int hashChunkCount;
	/**
	 * Byte count for N-Gram hash value, i.e. 3
	 */
	private int hashByteCount;
	/**
	 * Single hash chunk bit count for hash segmentation
	 */
	private int hashBitPerChunk;
	/**
	 * Hash chunk count per 1 byte
	 */
	private int hashChunkPerByte;
	/**
	 * Total node count for a single level (generally root node) of hash tree
	 */
	private int hashNodeArraySize;

	/**
	 * This function returns instance of file content fingerprint config object with
	 * default values
	 * 
	 * @return file content fingerprint config instance
	 */
	public static FingerprintConfig getContentFingerprintConfigInstance() {
		return contentFingerprintConfigInstance;
	}

	/**
	 * Generates private members of the Fingerprint Configuration
	 */
	private void generatePrivateFingerprintProperties() {
		// These are all integer divisions. hashBitCount should be a multiple of 8, hashChunkCount
		// should divide it, and the chunk width should divide 8; otherwise the values are
		// truncated. A hashChunkCount of 0, or more chunks than bits, throws ArithmeticException.
		this.hashByteCount = this.hashBitCount / 8;
		this.hashBitPerChunk = this.hashBitCount / this.hashChunkCount;
		this.hashChunkPerByte = 8 / this.hashBitPerChunk;
		// There is one node per possible chunk value: 2^4 = 16 for the defaults.
		this.hashNodeArraySize = (int) Math.pow(2, this.hashBitPerChunk);
	}

	/**
	 * Constructor for FingerprintConfig
	 * 
	 * @param hashBitCount
	 * @param hashChunkCount
	 * @param ngramSize
	 * @param windowSize
	 */
	public FingerprintConfig(int hashBitCount, int hashChunkCount, int ngramSize, int windowSize) {
		this.ngramSize = ngramSize;
		this.windowSize = windowSize;
		this.hashBitCount = hashBitCount;
		this.hashChunkCount = hashChunkCount;
		// This must run after the fields above are set, since it derives from them.
		generatePrivateFingerprintProperties();
	}

	/**
	 * Returns hashBitCount variable
	 * 
	 * @return hashBitCount
	 */
	public int getHashBitCount() {
		return hashBitCount;
	}

	/**
	 * Returns hashChunkCount variable
	 * 
	 * @return hashChunkCount
	 */
	public int getHashChunkCount() {
		return hashChunkCount;
	}

	/**
	 * Returns ngramSize variable
	 * 
	 * @return ngramSize
	 */
	public int getNgramSize() {
		return ngramSize;
	}

	/**
	 * Returns windowSize variable
	 * 
	 * @return windowSize
	 */
	public int getWindowSize() {
		return windowSize;
	}

	/**
	 * Returns hashByteCount variable
	 * 
	 * @return hashByteCount
	 */
	public int getHashByteCount() {
		return hashByteCount;
	}

	/**
	 * Returns hashBitPerChunk variable
	 * 
	 * @return hashBitPerChunk
	 */
	public int getHashBitPerChunk() {
		return hashBitPerChunk;
	}

	/**
	 * Returns hashChunkPerByte variable
	 * 
	 * @return hashChunkPerByte
	 */
	public int getHashChunkPerByte() {
		return hashChunkPerByte;
	}

	/**
	 * Returns hashNodeArraySize variable
	 * 
	 * @return hashNodeArraySize
	 */
	public int getHashNodeArraySize() {
		return hashNodeArraySize;
	}
}
