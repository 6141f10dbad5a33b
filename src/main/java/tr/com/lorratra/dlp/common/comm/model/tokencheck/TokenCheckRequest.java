/*
 * Bundles three string-keyed maps of machine, client and network-client registration requests into
 * one object; Lombok generates its accessors, equals, hashCode, toString and both constructors.
 */
package tr.com.lorratra.dlp.common.comm.model.tokencheck;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import tr.com.lorratra.dlp.common.comm.model.machine.MachineRegistrationRequest;
import tr.com.lorratra.dlp.common.comm.model.registration.ClientRegistrationRequest;
import tr.com.lorratra.dlp.common.comm.model.registration.NetworkClientRegistrationRequest;

/**
 * The Class TokenCheckRequest, responsible for check authorization tokens
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TokenCheckRequest {
	/**
	 * Field order sets the parameter order of the all-args constructor, so reordering these fields
	 * breaks its callers.
	 */
	private Map<String, MachineRegistrationRequest> machineTokenMap;
	private Map<String, ClientRegistrationRequest> usernameTokenMap;
	private Map<String, NetworkClientRegistrationRequest> networkClientTokenMap;
}
