package tr.com.lorratra.dlp.common.comm.model.response;

/**
 * The Class HeartBeatResponseType.
 */
public class HeartBeatResponseType extends ResponseType{

	/**
	 * The Enum HeartBeatResponse.
	 */
	public enum HeartBeatResponse {

		/** The heartbeat received. */
		HEARTBEAT_RECEIVED,

		/** The valid heartbeat format. */
		VALID_HEARTBEAT_FORMAT,

		/** The empty heartbeat received. */
		EMPTY_HEARTBEAT_RECEIVED,

		/** The empty machine token. */
		EMPTY_MACHINE_TOKEN,
	}
}
