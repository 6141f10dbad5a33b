package tr.com.lorratra.dlp.common.comm.model.response;

/**
 * The Class PolicyResponseType.
 */
public class PolicyResponseType extends ResponseType {

	/**
	 * The Enum MachineResponse.
	 */
	public enum MachineResponse {

		/** The machine updated. */
		MACHINE_UPDATED,

		/** The machine updating error. */
		MACHINE_UPDATING_ERROR,

		/** The machine not found. */
		MACHINE_NOT_FOUND,

		/** The machine already updated. */
		MACHINE_ALREADY_UPDATED,

		/** The empty machine token. */
		EMPTY_MACHINE_TOKEN,

		/** The internal server error. */
		INTERNAL_SERVER_ERROR
	}

	/**
	 * The Enum ClientResponse.
	 */
	public enum ClientResponse {

		/** The client not found. */
		CLIENT_NOT_FOUND,

		/** The client updated. */
		CLIENT_UPDATED,

		/** The empty client token. */
		EMPTY_CLIENT_TOKEN,

		/** The client already updated. */
		CLIENT_ALREADY_UPDATED,

		/** The client inactive. */
		CLIENT_INACTIVE,

		/** The internal server error. */
		INTERNAL_SERVER_ERROR
	}

	/**
	 * The Enum NetworkClientResponse.
	 */
	public enum NetworkClientResponse {

		/** The NC updated. */
		NC_UPDATED,

		/** The NC updating error. */
		NC_UPDATING_ERROR,

		/** The NC not found. */
		NC_NOT_FOUND,

		/** The NC already updated. */
		NC_ALREADY_UPDATED,

		/** The empty NC token. */
		EMPTY_NC_TOKEN,

		/** The internal server error. */
		INTERNAL_SERVER_ERROR
	}
}
