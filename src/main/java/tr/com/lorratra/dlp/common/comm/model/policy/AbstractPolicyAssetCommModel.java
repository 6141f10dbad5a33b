/*
 * Abstract Lombok data holder carrying a policy id, a gravity value and an asset id; equality and
 * hashing also include the CommBase fields.
 */
package tr.com.lorratra.dlp.common.comm.model.policy;

import lombok.Data;
import lombok.EqualsAndHashCode;
import tr.com.lorratra.dlp.common.comm.model.CommBase;

@Data
@EqualsAndHashCode(callSuper = true)
public abstract class AbstractPolicyAssetCommModel extends CommBase {

    protected Long policyId;
    protected Integer gravity;
    protected Long assetId;

}
