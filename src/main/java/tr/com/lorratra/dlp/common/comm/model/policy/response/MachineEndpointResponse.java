/*
 * Extends the shared endpoint policy response with a machine response type.
 */
package tr.com.lorratra.dlp.common.comm.model.policy.response;

import lombok.Data;
import lombok.EqualsAndHashCode;
import tr.com.lorratra.dlp.common.comm.model.response.PolicyResponseType;

/**
 * Because callSuper is true, equality and hashing also compare the inherited fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MachineEndpointResponse extends SingleEndpointPolicyResponse
{
	private PolicyResponseType.MachineResponse machineResponseType;
	
}
