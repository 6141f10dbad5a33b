/*
 * Declares an empty model; Lombok's @Data makes any two instances compare equal.
 */
package tr.com.lorratra.dlp.common.comm.model;

import lombok.Data;

@Data
public class ApplicationCommModel {
}
