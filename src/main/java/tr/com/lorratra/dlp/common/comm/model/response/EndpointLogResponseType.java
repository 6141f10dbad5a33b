package tr.com.lorratra.dlp.common.comm.model.response;

/**
 * The Class EndpointLogResponseType.
 */
public class EndpointLogResponseType extends ResponseType {

	/**
	 * The Enum LogResponse.
	 */
	public enum LogResponse {

		/** The log inserted. */
		LOG_INSERTED,

		/** The unexpected log received. */
		UNEXPECTED_LOG_RECEIVED,

		/** The valid log format. */
		VALID_LOG_FORMAT
	}
}
