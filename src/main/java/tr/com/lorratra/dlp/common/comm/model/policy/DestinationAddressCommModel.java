/*
 * Lombok data holder for one policy destination: a string value plus its Constants address type,
 * with equality and hashing also covering the CommBase fields.
 */
package tr.com.lorratra.dlp.common.comm.model.policy;

import lombok.Data;
import lombok.EqualsAndHashCode;
import tr.com.lorratra.dlp.common.comm.model.CommBase;
import tr.com.lorratra.dlp.common.config.Constants;

@Data
@EqualsAndHashCode(callSuper = true)
public class DestinationAddressCommModel extends CommBase {

    private String destinationValue;
    private Constants.PolicyDestinationAddressType addressType;

}
