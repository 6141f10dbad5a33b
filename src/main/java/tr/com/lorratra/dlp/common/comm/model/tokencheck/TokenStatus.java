/*
 * Plain enum of three token status values, with no fields or methods.
 */
package tr.com.lorratra.dlp.common.comm.model.tokencheck;

public enum TokenStatus {
    TOKEN_VALID,
    NEW_TOKEN,
    USER_NOT_FOUND

}
