/*
 * Lombok data holder for one policy: its name, asset and fingerprint-asset links, destination
 * types and addresses, application lists, actions, discovery filters, categories and last update
 * time.
 */
package tr.com.lorratra.dlp.common.comm.model.policy;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import tr.com.lorratra.dlp.common.comm.model.ApplicationListCommModel;
import tr.com.lorratra.dlp.common.comm.model.CommBase;
import tr.com.lorratra.dlp.common.config.Constants;

@Data
@EqualsAndHashCode(callSuper = true)
public class PolicyCommModel extends CommBase {

    private String name;

    /**
     * None of these lists gets a default value, so each one stays null until it is set.
     */
    private List<PolicyAssetCommModel> policyAssets;
    private List<PolicyFingerprintAssetCommModel> policyFingerprintAssets;
    private List<Constants.DestinationType> destinationTypes;
    private List<ApplicationListCommModel> applicationCommModelList;
    private List<ActionCommModel> actionCommModelList;
    private List<DiscoveryFilterCommModel> discoveryFilterCommModels;
    private List<Integer> categoryList;
    private Integer applicationCategories;

    private Date lastUpdated;

    private List<DestinationAddressCommModel> destinationAddressCommModelList;
}
