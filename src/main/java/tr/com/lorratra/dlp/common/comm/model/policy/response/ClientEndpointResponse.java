/*
 * Adds a client response type to the shared endpoint policy fields, with Lombok getters and
 * setters.
 */
package tr.com.lorratra.dlp.common.comm.model.policy.response;

import lombok.Getter;
import lombok.Setter;
import tr.com.lorratra.dlp.common.comm.model.response.PolicyResponseType;

@Getter
@Setter
public class ClientEndpointResponse extends SingleEndpointPolicyResponse
{

	private PolicyResponseType.ClientResponse clientResponse;
	
}
