/*
 * Pairs an asset id with the offsetLenSeq string, whose format is neither parsed nor checked here.
 */
package tr.com.lorratra.dlp.common.comm.model.logging;

public class AssetAnalyzeDetailCommModel {

    private Long assetId;
    private String offsetLenSeq;

    public AssetAnalyzeDetailCommModel() {
    }

    public AssetAnalyzeDetailCommModel(Long assetId, String offsetLenSeq) {
        this.assetId = assetId;
        this.offsetLenSeq = offsetLenSeq;
    }

    /**
     * Widens an int id to long for callers that hold int ids; a null id can only come through the
     * Long constructor or the setter.
     */
    public AssetAnalyzeDetailCommModel(int assetId, String offsetLenSeq) {
        this.assetId = (long) assetId;
        this.offsetLenSeq = offsetLenSeq;
    }

    public Long getAssetId() {
        return assetId;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public String getOffsetLenSeq() {
        return offsetLenSeq;
    }

    public void setOffsetLenSeq(String offsetLenSeq) {
        this.offsetLenSeq = offsetLenSeq;
    }
}
