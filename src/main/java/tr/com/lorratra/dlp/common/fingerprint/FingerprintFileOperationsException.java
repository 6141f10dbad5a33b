package tr.com.lorratra.dlp.common.fingerprint;

/**
 * Custom exception class to provide information about the exceptions caused by
 * FingerprintFileOperations class
 */
public class FingerprintFileOperationsException extends Exception {

	public FingerprintFileOperationsException() {
	}

	public FingerprintFileOperationsException(String message) {
		super(message);
	}

	public FingerprintFileOperationsException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Every catch in FingerprintFileOperations wraps through this constructor, so the original
	 * failure stays available as the cause.
	 */
	public FingerprintFileOperationsException(Throwable cause) {
		super(cause);
	}

}
