package tr.com.lorratra.dlp.common.comm.model.policy;

import lombok.Data;
import lombok.EqualsAndHashCode;
import tr.com.lorratra.dlp.common.comm.model.CommBase;

/**
 * Base of the plain and fingerprint assets, which AssetsListCommModel keeps by their id.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public abstract class AbstractAssetCommModel extends CommBase {
}
