package tr.com.lorratra.dlp.common.comm.model.tokencheck;

import java.util.Map;

import lombok.Data;

/**
 * The Class TokenCheckResponse, responsible for check authorization tokens' responses
 */
@Data
public class TokenCheckResponse {
	TokenValidationPair machineTokenStatus;
	TokenValidationPair networkTokenStatus;
	Map<String,TokenValidationPair> userTokenStatusMap;
}
