package tr.com.lorratra.dlp.common.comm.model.response;

public class ResponseType {
	
	/**
	 * Status shared by every response; subclasses add their own enums.
	 */
	public enum GeneralResponse {
		/** The valid request format. */
		VALID_REQUEST_FORMAT,

		/** The invalid request format. */
		INVALID_REQUEST_FORMAT,

		/** The internal server error. */
		INTERNAL_SERVER_ERROR,
		
		/** The endpoint already updated. */
		ENDPOINT_ALREADY_UPDATED
	}
}
