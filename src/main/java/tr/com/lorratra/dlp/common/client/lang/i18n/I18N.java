package tr.com.lorratra.dlp.common.client.lang.i18n;

import java.util.ResourceBundle;

/**
 * Looks UI texts up by key in the messages bundle beside this class.
 */
public class I18N {

	private static final ResourceBundle bundle = ResourceBundle.getBundle("tr.com.lorratra.dlp.common.client.lang.i18n.messages");

	public static String get(String key) {
		return bundle.getString(key);
	}
}
