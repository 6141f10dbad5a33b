/*
 * Holds the policy list, group version and token shared by the endpoint response subclasses.
 */
package tr.com.lorratra.dlp.common.comm.model.policy.response;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import tr.com.lorratra.dlp.common.comm.model.policy.PolicyCommModel;

@Data
public abstract class SingleEndpointPolicyResponse
{
	/**
	 * Starts empty rather than null.
	 */
	private List<PolicyCommModel> policyCommModels = new ArrayList<>();
	/**
	 * Reads "N/A" until a version is set.
	 */
	private String combinedGroupVersion = "N/A";
	private String token;

}
