/*
 * Loopback address, port and flags for the UI socket; a socket timeout of zero means waiting
 * without limit.
 */
package tr.com.lorratra.dlp.common.client.config;

public class SocketConfig {
	public static final String LOCALHOST = "127.0.0.1";
	public static final int UI_COMM_PORT = 3000;
	public static final boolean MULTI_CLIENT_SUPPORT = false;
	public static final int SERVER_SOCKET_TIMEOUT = 0;
}
