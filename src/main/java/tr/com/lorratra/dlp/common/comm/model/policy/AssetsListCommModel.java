/*
 * Keeps two HashMaps keyed by id, one for ordinary assets and one for fingerprint assets, with
 * add, lookup and existence methods that share generic private helpers working over either map.
 */
package tr.com.lorratra.dlp.common.comm.model.policy;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class AssetsListCommModel {

    private Map<Long, AssetCommModel> assetsList;
    private Map<Long, FingerprintAssetCommModel> fingerprintAssetsList;

    public AssetsListCommModel() {
        assetsList = new HashMap<>();
        fingerprintAssetsList = new HashMap<>();
    }

    /**
     * An id mapped to a null value counts as absent, and a null map gives false instead of
     * throwing.
     */
    private boolean assetExists(Map<Long, ? extends AbstractAssetCommModel> list, Long assetId) {
        return list != null && list.get(assetId) != null;
    }

    public boolean assetExists(Long assetId) {
        return assetExists(assetsList, assetId);
    }

    public boolean fingerprintAssetExists(Long assetId) {
        return assetExists(fingerprintAssetsList, assetId);
    }

    /**
     * putIfAbsent keeps the first asset stored under an id, so a later element with the same id is
     * ignored.
     */
    public void addAsset(AssetCommModel element) {
        assetsList.putIfAbsent(element.getId(), element);
    }

    public void addFingerprintAsset(FingerprintAssetCommModel element) {
        fingerprintAssetsList.putIfAbsent(element.getId(), element);
    }

    private AbstractAssetCommModel getAssetById(Map<Long, ? extends AbstractAssetCommModel> list, Long assetId) {
        return list.get(assetId);
    }

    /**
     * The cast matches the element type of the map being read, and an unknown id returns null.
     */
    public AssetCommModel getAssetById(Long assetId) {
        return (AssetCommModel) getAssetById(assetsList, assetId);
    }

    public FingerprintAssetCommModel getFingerprintAssetById(Long assetId) {
        return (FingerprintAssetCommModel) getAssetById(fingerprintAssetsList, assetId);
    }

}
