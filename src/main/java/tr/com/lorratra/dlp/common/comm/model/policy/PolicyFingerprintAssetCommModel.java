/*
 * Adds no fields of its own, so equality and hash come entirely from AbstractPolicyAssetCommModel.
 */
package tr.com.lorratra.dlp.common.comm.model.policy;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PolicyFingerprintAssetCommModel extends AbstractPolicyAssetCommModel {
}
