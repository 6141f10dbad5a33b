package tr.com.lorratra.dlp.common.comm.model.response;

import lombok.Data;
import tr.com.lorratra.dlp.common.comm.model.response.ResponseType.GeneralResponse;

/**
 * The Class Response.
 */
@Data
public class Response {

	/** The general response. */
	private GeneralResponse generalResponse = GeneralResponse.VALID_REQUEST_FORMAT;

	/**
	 * Instantiates a new response.
	 */
	public Response() {

	}

	/**
	 * Instantiates a new response.
	 *
	 * @param generalResponse the general response
	 */
	public Response(GeneralResponse generalResponse) {
		// A null argument is stored as is, replacing the VALID_REQUEST_FORMAT default.
		this.generalResponse = generalResponse;
	}
}
