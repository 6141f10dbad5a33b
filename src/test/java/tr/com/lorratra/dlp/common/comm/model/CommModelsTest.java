/*
 * Exercises the shared models and constant look-ups: asset lists keyed by id, the ranking of
 * actions, value-to-constant mapping in Constants, and FileDetailCommModel reading a file's
 * modification time. withId sets the id inherited from CommBase and returns the same object with
 * its own type, so models can be built inline.
 */
package tr.com.lorratra.dlp.common.comm.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tr.com.lorratra.dlp.common.comm.model.logging.FileDetailCommModel;
import tr.com.lorratra.dlp.common.comm.model.policy.ActionCommModel;
import tr.com.lorratra.dlp.common.comm.model.policy.AssetCommModel;
import tr.com.lorratra.dlp.common.comm.model.policy.AssetsListCommModel;
import tr.com.lorratra.dlp.common.comm.model.policy.FingerprintAssetCommModel;
import tr.com.lorratra.dlp.common.config.Constants.ActionType;
import tr.com.lorratra.dlp.common.config.Constants.DestinationType;
import tr.com.lorratra.dlp.common.config.Constants.DiscoveryFilterType;
import tr.com.lorratra.dlp.common.config.Constants.PrintTypes;

class CommModelsTest {

	static <T extends CommBase> T withId(T model, long id) {
		model.setId(id);
		return model;
	}

	@Test
	void assetsAreFoundByIdAndTheFirstStoredUnderAnIdStays() {
		AssetsListCommModel assets = new AssetsListCommModel();
		AssetCommModel first = withId(new AssetCommModel(), 1L);
		assets.addAsset(first);
		// A second asset with id 1 is added, yet getAssetById still returns the first, so addAsset
		// keeps an existing entry rather than replacing it.
		assets.addAsset(withId(new AssetCommModel(), 1L));
		FingerprintAssetCommModel fingerprint = withId(new FingerprintAssetCommModel(), 2L);
		assets.addFingerprintAsset(fingerprint);

		assertSame(first, assets.getAssetById(1L));
		assertSame(fingerprint, assets.getFingerprintAssetById(2L));
		assertTrue(assets.assetExists(1L));
		// Plain and fingerprint assets are kept apart: id 2 exists only as a fingerprint asset and
		// id 1 only as a plain one.
		assertFalse(assets.assetExists(2L));
		assertTrue(assets.fingerprintAssetExists(2L));
		assertFalse(assets.fingerprintAssetExists(1L));
		// An unknown id gives null rather than an exception.
		assertNull(assets.getAssetById(3L));
	}

	@Test
	void strongerActionWins() {
		ActionCommModel block = new ActionCommModel(ActionType.BLOCK_AND_LOG), log = new ActionCommModel(ActionType.LOG),
				permit = new ActionCommModel(ActionType.PERMIT);
		// BLOCK_AND_LOG ranks above LOG, which ranks above PERMIT. isImportantThan is strict, so
		// of two LOG actions neither outranks the other, though they share the same importance.
		assertTrue(ActionCommModel.isImportantThan(block, log));
		assertTrue(ActionCommModel.isImportantThan(log, permit));
		assertFalse(ActionCommModel.isImportantThan(permit, block));
		assertFalse(ActionCommModel.isImportantThan(log, new ActionCommModel(ActionType.LOG)));
		assertTrue(ActionCommModel.isSameImportance(log, new ActionCommModel(ActionType.LOG)));
		assertFalse(ActionCommModel.isSameImportance(log, block));
	}

	@Test
	void lookUpsGiveTheConstantForAValue() {
		// fromValue maps numeric codes to constants, such as 2 to BLOCK_AND_LOG and 9 to PERMIT,
		// while a code with no constant, such as 2 for DestinationType, gives null.
		assertEquals(ActionType.BLOCK_AND_LOG, ActionType.fromValue(2));
		assertEquals(ActionType.PERMIT, ActionType.fromValue(9));
		assertEquals(DestinationType.PRINTER, DestinationType.fromValue(5));
		assertNull(DestinationType.fromValue(2));
		assertTrue(DestinationType.isFileOperationType(DestinationType.FILE_COPY));
		assertFalse(DestinationType.isFileOperationType(DestinationType.PRINTER));
		assertTrue(DestinationType.isUserPolicyDestination(DestinationType.MAIL));
		assertTrue(DestinationType.isMachinePolicyDestination(DestinationType.DISCOVERY));
		assertFalse(DestinationType.isMachinePolicyDestination(DestinationType.NETWORK_WEB));
		// PrintTypes.get resolves 0 and 3, and 4 gives null.
		assertEquals(PrintTypes.NON_PRINT_POLICY, PrintTypes.get(0));
		assertEquals(PrintTypes.MONITOR_PRINTING, PrintTypes.get(3));
		assertNull(PrintTypes.get(4));
		assertEquals(DiscoveryFilterType.EXTENSION, DiscoveryFilterType.fromValue(1));
		assertNull(DiscoveryFilterType.fromValue(2));
	}

	@Test
	void fileDetailReadsTheFilesModificationTime(@TempDir Path dir) throws Exception {
		File file = Files.write(dir.resolve("f.txt"), new byte[] { 1 }).toFile();
		// The setter must succeed, or the comparison below would check nothing; the value is in
		// milliseconds, like getTime.
		assertTrue(file.setLastModified(1_600_000_000_000L));
		FileDetailCommModel detail = new FileDetailCommModel(file.getPath());
		assertEquals(file.getPath(), detail.getPath());
		assertEquals(1_600_000_000_000L, detail.getLastModifiedTime().getTime());
		// A blank path gives a null time rather than an exception.
		assertNull(new FileDetailCommModel(" ").getLastModifiedTime());
	}
}
