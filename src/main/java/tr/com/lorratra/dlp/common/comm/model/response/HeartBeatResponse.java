package tr.com.lorratra.dlp.common.comm.model.response;

import tr.com.lorratra.dlp.common.comm.model.response.ResponseType.GeneralResponse;

/**
 * The Class HeartBeatResponse.
 */
public class HeartBeatResponse extends Response{
	
	/** The heart beat response. */
	private HeartBeatResponseType.HeartBeatResponse heartBeatResponse = HeartBeatResponseType.HeartBeatResponse.VALID_HEARTBEAT_FORMAT;

	/**
	 * Instantiates a new heart beat response.
	 */
	public HeartBeatResponse() {
	}

	/**
	 * Instantiates a new heart beat response.
	 *
	 * @param heartBeatResponse the heart beat response
	 */
	public HeartBeatResponse(HeartBeatResponseType.HeartBeatResponse heartBeatResponse) {
		// The general response keeps its default VALID_REQUEST_FORMAT, since the implicit super
		// call uses the no-argument constructor.
		this.heartBeatResponse = heartBeatResponse;
	}
	
	/**
	 * Instantiates a new heart beat response.
	 *
	 * @param generalResponse the general response
	 */
	public HeartBeatResponse(GeneralResponse generalResponse) {
		// Only the general response is set here; the heartbeat response keeps its default
		// VALID_HEARTBEAT_FORMAT.
		super(generalResponse);
	}

	/**
	 * Gets the heart beat response.
	 *
	 * @return the heart beat response
	 */
	public HeartBeatResponseType.HeartBeatResponse getHeartBeatResponse() {
		return heartBeatResponse;
	}

	/**
	 * Sets the heart beat response.
	 *
	 * @param heartBeatResponse the new heart beat response
	 */
	public void setHeartBeatResponse(HeartBeatResponseType.HeartBeatResponse heartBeatResponse) {
		this.heartBeatResponse = heartBeatResponse;
	}
}
