package tr.com.lorratra.dlp.common.comm.model.response;

import tr.com.lorratra.dlp.common.comm.model.response.ResponseType.GeneralResponse;

/**
 * The Class LogResponse, responsible for Log related communication.
 */
public class LogResponse extends Response {

	/** The log response. */
	private EndpointLogResponseType.LogResponse logResponse = EndpointLogResponseType.LogResponse.VALID_LOG_FORMAT;

	/**
	 * Instantiates a new log response.
	 */
	public LogResponse() {

	}

	/**
	 * Instantiates a new log response.
	 *
	 * @param logResponse the log response
	 */
	public LogResponse(EndpointLogResponseType.LogResponse logResponse) {
		// The general response stays at its default VALID_REQUEST_FORMAT, as the implicit super
		// call uses the no-argument constructor.
		this.logResponse = logResponse;
	}

	/**
	 * Instantiates a new log response.
	 *
	 * @param generalResponse the general response
	 */
	public LogResponse(GeneralResponse generalResponse) {
		// Only the general response is set; the log response keeps its default VALID_LOG_FORMAT.
		super(generalResponse);
	}

	/**
	 * Gets the log response.
	 *
	 * @return the log response
	 */
	public EndpointLogResponseType.LogResponse getLogResponse() {
		return logResponse;
	}

	/**
	 * Sets the log response.
	 *
	 * @param logResponse the new log response
	 */
	public void setLogResponse(EndpointLogResponseType.LogResponse logResponse) {
		this.logResponse = logResponse;
	}
}
