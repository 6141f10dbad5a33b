/*
 * Round-trips a file and a folder through the Zip, GZip, SevenZip_2 and Lz4 classes inside a JUnit
 * temporary folder. roundTrip compresses each input to an archive beside it and moves the
 * originals into orig/, so extraction cannot find them in place. It then decompresses, and the
 * tests compare bytes and check where each format puts its output.
 */
package tr.com.lorratra.dlp.common.compress;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Random;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.jpountz.lz4.LZ4Exception;

class CompressTest {

	@TempDir
	Path dir;

	/**
	 * A seeded Random gives the same hard-to-compress bytes on every run.
	 */
	static byte[] bytes(int seed, int length) {
		byte[] b = new byte[length];
		new Random(seed).nextBytes(b);
		return b;
	}

	/** a.txt, and docs/ holding b.txt, .hidden and sub/c.bin; the originals go to orig/ */
	Path[] sources() throws Exception {
		Path file = Files.write(dir.resolve("a.txt"), "a single file\n".getBytes());
		Path folder = Files.createDirectories(dir.resolve("docs/sub"));
		Files.write(dir.resolve("docs/b.txt"), "b in a folder\n".getBytes());
		Files.write(dir.resolve("docs/.hidden"), "hidden".getBytes());
		Files.write(dir.resolve("docs/sub/c.bin"), bytes(1, 5000));
		// folder points at docs/sub, so its parent is the docs folder.
		return new Path[] { file, folder.getParent() };
	}

	void moveOriginalsAway() throws Exception {
		Files.createDirectories(dir.resolve("orig"));
		Files.move(dir.resolve("a.txt"), dir.resolve("orig/a.txt"));
		Files.move(dir.resolve("docs"), dir.resolve("orig/docs"));
	}

	void assertSame(String original, String extracted) throws Exception {
		assertArrayEquals(Files.readAllBytes(dir.resolve("orig/" + original)), Files.readAllBytes(dir.resolve(extracted)), extracted);
	}

	/** whether this process still holds the file open */
	static boolean isOpen(Path file) throws IOException {
		// Lists this process's open descriptors under /proc/self/fd, which exists on Linux only,
		// and compares each link target with the path. Descriptors that vanish or cannot be read
		// count as no match.
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			return fds.anyMatch(fd -> {
				try {
					return Files.readSymbolicLink(fd).equals(file);
				} catch (IOException e) {
					return false;
				}
			});
		}
	}

	/** the file is given by a path relative to the working folder, the folder by its absolute path */
	void roundTrip(Compress compress, String suffix) throws Exception {
		Path[] sources = sources();
		// The file is given relative to the working folder and the folder is given absolute, so
		// each class is tried with both kinds of path.
		compress.compress(Paths.get("").toAbsolutePath().relativize(sources[0]).toString());
		compress.compress(sources[1].toString());
		// With the originals moved away, extraction writes into fresh places, and leftover sources
		// cannot pass for output.
		moveOriginalsAway();
		for (String name : new String[] { "a.txt", "docs" })
			compress.decompress(dir.resolve(name + suffix).toString());
	}

	@Test
	void zipRoundTripsIntoAFolderNamedAfterTheArchiveWithoutHiddenFiles() throws Exception {
		// Zip extracts into a folder named after the archive without its suffix, so a.txt.zip
		// yields a.txt/a.txt and docs.zip yields docs/docs/.
		roundTrip(new Zip(), ".zip");
		assertSame("a.txt", "a.txt/a.txt");
		assertSame("docs/b.txt", "docs/docs/b.txt");
		assertSame("docs/sub/c.bin", "docs/docs/sub/c.bin");
		// The hidden file is left out of the zip archive.
		assertFalse(Files.exists(dir.resolve("docs/docs/.hidden")));
	}

	@Test
	void zipExtractsAnArchiveWithFolderEntries() throws Exception {
		Path archive = dir.resolve("made.zip");
		try (ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(archive))) {
			// The explicit docs/ entry must become a folder, so that docs/b.txt can be written
			// inside it.
			zout.putNextEntry(new ZipEntry("docs/"));
			zout.putNextEntry(new ZipEntry("docs/b.txt"));
			zout.write("b in a folder".getBytes());
		}
		new Zip().decompress(archive.toString());
		// made.zip extracts under made/, which is the archive name without .zip.
		assertEquals("b in a folder", Files.readString(dir.resolve("made/docs/b.txt")));
	}

	@Test
	void gzipRoundTripsEveryFileOfAFolder() throws Exception {
		// A single file still lands in a folder named after it, while the folder archive recreates
		// docs/ directly, with the hidden file included.
		roundTrip(new GZip(), ".tar.gz");
		assertSame("a.txt", "a.txt/a.txt");
		assertSame("docs/b.txt", "docs/b.txt");
		assertSame("docs/.hidden", "docs/.hidden");
		assertSame("docs/sub/c.bin", "docs/sub/c.bin");
	}

	@Test
	void sevenZipRoundTripsIntoAFolderNamedAfterTheArchive() throws Exception {
		roundTrip(new SevenZip_2(), ".7z");
		assertSame("a.txt", "a.txt/a.txt");
		assertSame("docs/b.txt", "docs/b.txt");
		assertSame("docs/sub/c.bin", "docs/sub/c.bin");
		// The archive file must no longer be held open by this process once decompression returns.
		assertFalse(isOpen(dir.resolve("docs.7z")));
	}

	@Test
	void lz4RoundTripsAndRefusesATooSmallOriginalLength() {
		// The repeated lines make the input compressible, and the random tail mixes in arbitrary
		// bytes.
		byte[] original = "a line that repeats, then random bytes\n".repeat(200).concat(new String(bytes(2, 300))).getBytes();
		Lz4 lz4 = new Lz4();
		byte[] compressed = lz4.compressFile(original);
		assertTrue(compressed.length < original.length);
		// decompressFile needs the exact original length, and one byte less makes LZ4 throw rather
		// than return a cut result.
		assertArrayEquals(original, lz4.decompressFile(compressed, original.length));
		assertThrows(LZ4Exception.class, () -> lz4.decompressFile(compressed, original.length - 1));
	}
}
