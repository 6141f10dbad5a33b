/*
 * Fixed set of seven constants that LocalCommModel stores as its message sub-type.
 */
package tr.com.lorratra.dlp.common.comm.model.local;

public enum LocalCommOperationEnum {
    SET_DATABASE, PERMISSION, DRIVER_STATUS, PSA_STATUS, XPA_STATUSö, SET_PERMISSION_TABLE, REMOVE_PERMISSION_TABLE;
}
