/*
 * Lombok data holder for one discovery filter, pairing a Constants filter type with its string
 * value; equality and hashing also include the CommBase fields.
 */
package tr.com.lorratra.dlp.common.comm.model.policy;

import lombok.Data;
import lombok.EqualsAndHashCode;
import tr.com.lorratra.dlp.common.comm.model.CommBase;
import tr.com.lorratra.dlp.common.config.Constants;

@Data
@EqualsAndHashCode(callSuper = true)
public class DiscoveryFilterCommModel extends CommBase {

    private Constants.DiscoveryFilterType filterType;
    private String filterValue;

}
