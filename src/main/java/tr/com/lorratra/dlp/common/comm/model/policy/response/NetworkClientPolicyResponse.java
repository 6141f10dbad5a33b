/*
 * Adds a network client response type to the shared endpoint policy fields, readable and writable
 * under two names.
 */
package tr.com.lorratra.dlp.common.comm.model.policy.response;

import lombok.Data;
import lombok.EqualsAndHashCode;
import tr.com.lorratra.dlp.common.comm.model.response.PolicyResponseType;

@Data
@EqualsAndHashCode(callSuper = true)
public class NetworkClientPolicyResponse extends SingleEndpointPolicyResponse
{

	private PolicyResponseType.NetworkClientResponse networkClientResponseType;

	// Alternative accessors for networkClientResponseType
	public PolicyResponseType.NetworkClientResponse getNetworkClientPolicyType()
	{
		// Returns the same field as the Lombok getter getNetworkClientResponseType.
		return networkClientResponseType;
	}

	public void setNetworkClientPolicyType(PolicyResponseType.NetworkClientResponse networkClientResponseType)
	{
		// Writes the same field as setNetworkClientResponseType, so whichever setter runs last
		// wins.
		this.networkClientResponseType = networkClientResponseType;
	}
	
}
