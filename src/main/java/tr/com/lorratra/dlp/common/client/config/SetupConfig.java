/*
 * Fixed install and version-file locations for Linux and Windows; the Windows version file sits
 * under Program Files rather than SETUP_FOLDER_FOR_WINDOWS.
 */
package tr.com.lorratra.dlp.common.client.config;

public class SetupConfig {
	public static final String SETUP_FOLDER_FOR_LINUX = "/usr/share/examplecorp/bariyer/";
	public static final String SETUP_FOLDER_FOR_WINDOWS = "C:\\ProgramData\\examplecorp\\dlp\\";
	public static final String LINUX_VERSION_FILE = SETUP_FOLDER_FOR_LINUX + "version";
	public static final String WINDOWS_VERSION_FILE = "C:\\Program Files\\examplecorp\\dlp\\version";

}
