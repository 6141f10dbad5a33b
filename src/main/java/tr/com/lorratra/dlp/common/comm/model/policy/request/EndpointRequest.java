/*
 * Holds a token, combined group version and endpoint type, with Lombok accessors and equality.
 */
package tr.com.lorratra.dlp.common.comm.model.policy.request;

import lombok.Data;
import tr.com.lorratra.dlp.common.config.Constants;

@Data
public class EndpointRequest
{
	private String token;
	private String combinedGroupVersion;
	private Constants.EndpointType endpointType;
	
}
