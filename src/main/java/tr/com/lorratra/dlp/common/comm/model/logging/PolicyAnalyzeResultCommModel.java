/*
 * Result of analysing content against one policy: the policy id, the chosen action and three lists
 * of findings, namely plain asset matches, fingerprint similarity results and fingerprint piece
 * results. DiscoveryLogCommModel and IncidentLogCommModel each hold a list of these.
 */
package tr.com.lorratra.dlp.common.comm.model.logging;

import java.util.List;

import tr.com.lorratra.dlp.common.comm.model.policy.ActionCommModel;

public class PolicyAnalyzeResultCommModel {

    private Long policyId;
    /**
     * Separate from the action on the enclosing log model, and nothing here keeps the two in
     * agreement.
     */
    private ActionCommModel action;
    /**
     * All three lists start null rather than empty, so readers must null-check before iterating.
     */
    private List<AssetAnalyzeDetailCommModel> assetAnalyzeList;
    private List<FingerprintAssetSimilarityCommModel> fingerprintAssetSimilarityList;
    private List<FingerprintAssetPieceCommModel> fingerprintAssetPieceList;

    public Long getPolicyId() {
        return policyId;
    }
    public void setPolicyId(Long policyId) {
        this.policyId = policyId;
    }

    public ActionCommModel getAction() {
        return action;
    }
    public void setAction(ActionCommModel action) {
        this.action = action;
    }

    public List<AssetAnalyzeDetailCommModel> getAssetAnalyzeList() {
        return assetAnalyzeList;
    }
    public void setAssetAnalyzeList(List<AssetAnalyzeDetailCommModel> assetAnalyzeList) {
        this.assetAnalyzeList = assetAnalyzeList;
    }

    public List<FingerprintAssetSimilarityCommModel> getFingerprintAssetSimilarityList() {
        return fingerprintAssetSimilarityList;
    }
    public void setFingerprintAssetSimilarityList(List<FingerprintAssetSimilarityCommModel> fingerprintAssetSimilarityList) {
        this.fingerprintAssetSimilarityList = fingerprintAssetSimilarityList;
    }

    public List<FingerprintAssetPieceCommModel> getFingerprintAssetPieceList() {
        return fingerprintAssetPieceList;
    }
    public void setFingerprintAssetPieceList(List<FingerprintAssetPieceCommModel> fingerprintAssetPieceList) {
        this.fingerprintAssetPieceList = fingerprintAssetPieceList;
    }
}
