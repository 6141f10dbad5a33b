/*
 * Declares an empty request; Lombok's @Data makes any two instances compare equal.
 */
package tr.com.lorratra.dlp.common.comm.model.machine;

import lombok.Data;

@Data
public class MachineRegistrationRequest {
}
