package tr.com.lorratra.dlp.common.fingerprint;

/**
 * This class holds constant values for Fingerprint implementation
 *
 */
public class FingerprintConstants {

	/**
	 * Paths are built by plain concatenation, so the trailing slash is required.
	 */
	public static final String FINGERPRINTS_PATH = "/mnt/fingerprints/";
	// 20 MB
	public static final long MAX_FILE_SIZE_SUPPORT_FOR_REMOTE_SERVER_FINGERPRINT = 20 * 1024 * 1024L;
	public static final String FILE_SERVER_JOB_GROUP_NAME = "FILE_SERVER_JOB";
	public static final String FINGERPRINT_FILE_PREFIX = "fingerprint_";
	/**
	 * The suffixes are appended in this order: fingerprint_<id>_changes_compressed.
	 */
	public static final String FINGERPRINT_CHANGES_FILE_SUFFIX = "_changes";
	public static final String FINGERPRINT_COMPRESSED_FILE_SUFFIX = "_compressed";

	/**
	 * This constructor prevents instantiation, since all fields are public static
	 */
	private FingerprintConstants() {

	}

}
