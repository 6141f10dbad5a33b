/*
 * Bundles plain asset entries and fingerprint asset entries into one message body. Access goes
 * through plain getters and setters. The setters store the list reference they are given, so later
 * changes the caller makes to that list show through here.
 */
package tr.com.lorratra.dlp.common.comm.model;

import java.util.List;

import tr.com.lorratra.dlp.common.comm.model.policy.AssetCommModel;
import tr.com.lorratra.dlp.common.comm.model.policy.FingerprintAssetCommModel;

public class AssetsCommModel {
    /**
     * Both lists stay null until they are set.
     */
    private List<AssetCommModel> assetCommModelList;
    private List<FingerprintAssetCommModel> fingerprintAssetCommModelList;

    public List<AssetCommModel> getAssetCommModelList() {
        return assetCommModelList;
    }

    public void setAssetCommModelList(List<AssetCommModel> assetCommModelList) {
        this.assetCommModelList = assetCommModelList;
    }

    public List<FingerprintAssetCommModel> getFingerprintAssetCommModelList() {
        return fingerprintAssetCommModelList;
    }

    public void setFingerprintAssetCommModelList(List<FingerprintAssetCommModel> fingerprintAssetCommModelList) {
        this.fingerprintAssetCommModelList = fingerprintAssetCommModelList;
    }
}
