/*
 * Lombok data holder that pairs an action type with condition and gravity totals, plus static
 * helpers that compare two holders by passing their action types to Constants.ActionType.
 */
package tr.com.lorratra.dlp.common.comm.model.policy;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import tr.com.lorratra.dlp.common.comm.model.CommBase;
import tr.com.lorratra.dlp.common.config.Constants;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class ActionCommModel extends CommBase {

    private Constants.ActionType actionType;
    private Integer totalCondition;
    private Integer totalGravity;

    public ActionCommModel(Constants.ActionType at) {
        this.actionType = at;
    }

    /**
     * Only the action types are compared and the totals play no part; a null argument throws
     * NullPointerException at the getter call.
     */
    public static boolean isImportantThan(ActionCommModel am1, ActionCommModel am2) {
        return Constants.ActionType.isImportantThan(am1.getActionType(), am2.getActionType());
    }

    public static boolean isSameImportance(ActionCommModel am1, ActionCommModel am2) {
        return Constants.ActionType.isSameImportance(am1.getActionType(), am2.getActionType());
    }

}
