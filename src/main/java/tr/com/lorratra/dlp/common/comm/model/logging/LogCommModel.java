package tr.com.lorratra.dlp.common.comm.model.logging;

/**
 * Base of the incident and discovery logs.
 */
public class LogCommModel {
}
