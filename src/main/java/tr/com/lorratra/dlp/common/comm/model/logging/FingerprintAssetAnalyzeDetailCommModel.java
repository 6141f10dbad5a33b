package tr.com.lorratra.dlp.common.comm.model.logging;

/**
 * Names the fingerprint asset that an analyze detail belongs to.
 */
public class FingerprintAssetAnalyzeDetailCommModel {

    private Long assetId;

    public FingerprintAssetAnalyzeDetailCommModel() {
    }

    public FingerprintAssetAnalyzeDetailCommModel(Long assetId) {
        this.assetId = assetId;
    }

    public Long getAssetId() {
        return assetId;
    }
}
