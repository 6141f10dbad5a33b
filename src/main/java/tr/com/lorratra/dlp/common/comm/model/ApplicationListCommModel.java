/*
 * Carries category and application lists for one message; Lombok's @Data generates the accessors.
 */
package tr.com.lorratra.dlp.common.comm.model;

import java.util.List;

import lombok.Data;

@Data
public class ApplicationListCommModel {

    private List<CategoryCommModel> categories;
    private List<ApplicationCommModel> applications;
}
