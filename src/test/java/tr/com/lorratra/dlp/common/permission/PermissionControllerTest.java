/*
 * Exercises the round trip through PermissionController between a PermissionModel and a
 * ten-character key. The key keeps the destinations, the allowed minutes and a start time cut to
 * ten minutes, and a user token can be checked against the parsed model. Further tests cover an
 * expired start time and a key of the wrong length.
 */
package tr.com.lorratra.dlp.common.permission;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import org.junit.jupiter.api.Test;

import tr.com.lorratra.dlp.common.config.Constants.DestinationType;

class PermissionControllerTest {

	/**
	 * Ten minutes in milliseconds (600,000), the step the key's start time is rounded down to.
	 */
	static final long TEN_MINUTES = 10 * 60 * 1000L;
	PermissionController controller = PermissionController.getInstance();

	@Test
	void keyParsesBackToTheSamePermission() throws Exception {
		long now = System.currentTimeMillis();
		Set<DestinationType> destinations = Set.of(DestinationType.FILE_ACCESS, DestinationType.CLIPBOARD, DestinationType.FILE_UPLOAD);
		String key = controller.toPermissionKey(new PermissionModel("user-token-1", destinations, "client-1", 60, now));
		assertEquals(10, key.length());

		PermissionModel parsed = controller.fromPermissionKey(key);
		assertEquals(destinations, parsed.getDestinationTypes());
		assertEquals(60, parsed.getAllowedTimeMin());
		// The start time comes back floored to a ten-minute step, e.g. now = 1,000,123 ms gives
		// 1,000,123 / 600,000 * 600,000 = 600,000.
		assertEquals(now / TEN_MINUTES * TEN_MINUTES, parsed.getStartTime());
		assertTrue(controller.isUserTokenValid("user-token-1", parsed));
		assertFalse(controller.isUserTokenValid("user-token-2", parsed));
		assertTrue(controller.isStartTimeValid(parsed));
		assertTrue(parsed.isDestinationAllowed(DestinationType.CLIPBOARD));
		assertFalse(parsed.isDestinationAllowed(DestinationType.PRINTER));
	}

	@Test
	void tokenStaysValidOnTheModelAKeyWasMadeFrom() {
		// 2^20 ten-minute steps after 2018 set the start-time bit that the key keeps beside the token hash
		long start = (1514764800L + (1L << 20) * 600) * 1000;
		PermissionModel model = new PermissionModel("user-token-1", Set.of(DestinationType.PRINTER), "c", 30, start);
		// The key is discarded and the check below runs on the model itself, so making a key must
		// leave that model's token check passing.
		controller.toPermissionKey(model);
		assertTrue(controller.isUserTokenValid("user-token-1", model));
	}

	@Test
	void startAnHourAgoIsNoLongerValid() throws Exception {
		String key = controller.toPermissionKey(new PermissionModel("t", Set.of(DestinationType.PRINTER), "c", 30, System.currentTimeMillis() - 6 * TEN_MINUTES));
		assertFalse(controller.isStartTimeValid(controller.fromPermissionKey(key)));
	}

	@Test
	void keyOfTheWrongLengthIsInvalid() {
		assertThrows(InvalidPermissionCodeException.class, () -> controller.fromPermissionKey("ABC"));
	}
}
