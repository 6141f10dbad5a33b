/*
 * Gathers the policy responses for one reply on top of Response: client responses keyed by string,
 * plus machine, assets and network client parts.
 */
package tr.com.lorratra.dlp.common.comm.model.policy.response;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import tr.com.lorratra.dlp.common.comm.model.policy.AssetsListCommModel;
import tr.com.lorratra.dlp.common.comm.model.response.Response;

@Data
@EqualsAndHashCode(callSuper = true)
public class MappedPolicyResponse extends Response
{
	/**
	 * Starts as an empty HashMap, so each key maps to at most one client response.
	 */
	private Map<String,ClientEndpointResponse> clientEndpointResponseMap = new HashMap<>();
	private MachineEndpointResponse machineEndpointResponse;
	private AssetsListCommModel assetsListCommModels;
	private NetworkClientPolicyResponse networkClientPolicyResponse;

}
