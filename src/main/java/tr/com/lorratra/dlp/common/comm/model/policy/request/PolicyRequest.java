/*
 * Groups several client policy requests with one machine request and one network client request.
 */
package tr.com.lorratra.dlp.common.comm.model.policy.request;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class PolicyRequest
{
	/**
	 * Starts as an empty list rather than null.
	 */
	private List<ClientPolicyRequest> clientPolicyRequests = new ArrayList<>();
	private MachinePolicyRequest machinePolicyRequest;
	private NetworkClientPolicyRequest networkClientPolicyRequest;
	
}
