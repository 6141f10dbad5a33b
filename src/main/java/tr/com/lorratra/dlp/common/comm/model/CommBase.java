package tr.com.lorratra.dlp.common.comm.model;

import lombok.Data;

/**
 * Base of the policy models: every model is known by its id.
 */
@Data
public class CommBase {

    private Long id;
}
