/*
 * Adds, on top of the fingerprint analysis detail, a map from integer keys to lists of piece
 * positions; the asset id is handed to the superclass constructor.
 */
package tr.com.lorratra.dlp.common.comm.model.logging;

import java.util.List;
import java.util.Map;

public class FingerprintAssetPieceCommModel extends FingerprintAssetAnalyzeDetailCommModel {

    /**
     * This is a Map keyed by Integer, with a list of positions under each key, even though the
     * name says List.
     */
    private Map<Integer, List<FingerprintPiecePosCommModel>> fingerprintPiecePosCommModelList;

    public FingerprintAssetPieceCommModel() {
    }

    /**
     * Stores the caller's map reference itself, so later changes to that map show through this
     * model.
     */
    public FingerprintAssetPieceCommModel(Long assetId, Map<Integer, List<FingerprintPiecePosCommModel>> fingerprintPiecePosCommModelList) {
        super(assetId);
        this.fingerprintPiecePosCommModelList = fingerprintPiecePosCommModelList;
    }

    public Map<Integer, List<FingerprintPiecePosCommModel>> getFingerprintPiecePosCommModelList() {
        return fingerprintPiecePosCommModelList;
    }

    public void setFingerprintPiecePosCommModelList(Map<Integer, List<FingerprintPiecePosCommModel>> fingerprintPiecePosCommModelList) {
        this.fingerprintPiecePosCommModelList = fingerprintPiecePosCommModelList;
    }

}
