/*
 * Adds no fields, so equality and hash come entirely from EndpointRequest.
 */
package tr.com.lorratra.dlp.common.comm.model.policy.request;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ClientPolicyRequest extends EndpointRequest
{
}
