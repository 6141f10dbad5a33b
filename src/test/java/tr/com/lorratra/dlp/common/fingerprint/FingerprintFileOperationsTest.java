/*
 * Checks that FingerprintFileOperations writes a hash tree and its change list to a tree file, a
 * changes file and an LZ4-compressed copy of each. It also checks that these read back to an
 * equivalent tree and header values, and that all four files are removed. Each test uses a random
 * fingerprint id, which keeps its files apart from any others in the folder.
 */
package tr.com.lorratra.dlp.common.fingerprint;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import tr.com.lorratra.dlp.common.compress.Lz4;
import tr.com.lorratra.dlp.common.fingerprint.buffer.StreamByteBuffer;
import tr.com.lorratra.dlp.common.fingerprint.hash.HashTree;

/** Uses the fixed fingerprint folder /mnt/fingerprints/ and removes its own files. */
class FingerprintFileOperationsTest {

	FingerprintFileOperations operations = new FingerprintFileOperations();
	String fpId = "test-" + UUID.randomUUID();

	@AfterEach
	void removeFiles() throws Exception {
		operations.removeFpFiles(fpId);
	}

	static byte[] read(String path) throws Exception {
		return Files.readAllBytes(Paths.get(path));
	}

	@Test
	void writesReadsAndRemovesTreeAndChangeFiles() throws Exception {
		String original = FingerprintTest.words(1, 300);
		List<String> changes = new ArrayList<>();
		HashTree tree = FingerprintTest.treeOf(FingerprintConfig.getContentFingerprintConfigInstance(), original, changes);
		// The header values get non-default numbers, so reading them back proves they were stored.
		tree.setHashOfFile(123456);
		tree.setVersion(7);

		operations.writeHashTreeToFile(tree, fpId);
		operations.writeFpChangesToFile(changes, fpId);

		HashTree read = operations.readHashTreeFromFile(fpId);
		assertEquals(123456, read.getHashOfFile());
		assertEquals(7, read.getVersion());
		// Equal results for the written and the read tree on the same text show that the tree
		// itself survived, not just its header.
		assertEquals(FingerprintTest.check(tree, original).filterSimilaritiesByMinSimilarity(0),
				FingerprintTest.check(read, original).filterSimilaritiesByMinSimilarity(0));

		// the file holds exactly what the converter writes, and closing a committed buffer adds nothing
		ByteArrayOutputStream written = new ByteArrayOutputStream();
		StreamByteBuffer streamBuffer = new StreamByteBuffer(written);
		assertTrue(new HashTreeConverter().writeHashTreeToByteBuffer(tree, streamBuffer));
		byte[] treeBytes = written.toByteArray();
		streamBuffer.close();
		assertArrayEquals(treeBytes, written.toByteArray());
		byte[] fileBytes = read(operations.getFpFileFullPathFromFpId(fpId));
		assertArrayEquals(treeBytes, fileBytes);

		// Given the plain file's length, the compressed tree file decompresses to the same bytes.
		assertArrayEquals(fileBytes, new Lz4().decompressFile(read(operations.getCompressedFpFileFullPathFromFpId(fpId)), fileBytes.length));
		byte[] changesBytes = read(operations.getFpChangesFileFullPathFromFpId(fpId));
		// The changes file holds the change strings joined by | in UTF-8, the form that
		// processMultipleCommands reads in FingerprintTest.
		assertEquals(String.join("|", changes), new String(changesBytes, StandardCharsets.UTF_8));
		assertArrayEquals(changesBytes, new Lz4().decompressFile(read(operations.getCompressedFpChangesFileFullPathFromFpId(fpId)), changesBytes.length));

		// Four ints come back: hash, version, and then the byte lengths of the tree file and of
		// the changes file.
		assertArrayEquals(new int[] { 123456, 7, fileBytes.length, changesBytes.length }, operations.readHashTreeHashAndVersionFromFile(fpId));

		operations.removeFpFiles(fpId);
		for (String path : List.of(operations.getFpFileFullPathFromFpId(fpId), operations.getCompressedFpFileFullPathFromFpId(fpId),
				operations.getFpChangesFileFullPathFromFpId(fpId), operations.getCompressedFpChangesFileFullPathFromFpId(fpId)))
			assertFalse(new File(path).exists(), path);
	}

	@Test
	void readingAMissingOrTruncatedTreeFileThrows() throws Exception {
		// With no file for the id yet, reading fails with FingerprintFileOperationsException.
		assertThrows(FingerprintFileOperationsException.class, () -> operations.readHashTreeFromFile(fpId));
		// The folder may not exist yet, so it is created before the direct write.
		Files.createDirectories(Paths.get(FingerprintConstants.FINGERPRINTS_PATH));
		// A five-byte file stands for a truncated tree and must raise the same exception.
		Files.write(Paths.get(operations.getFpFileFullPathFromFpId(fpId)), new byte[] { 0, 0, 0, 1, 0 });
		assertThrows(FingerprintFileOperationsException.class, () -> operations.readHashTreeFromFile(fpId));
	}
}
