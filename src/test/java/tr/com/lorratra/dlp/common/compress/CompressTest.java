package tr.com.lorratra.dlp.common.compress;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.jpountz.lz4.LZ4Exception;

class CompressTest {

	@TempDir
	Path dir;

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

	void roundTrip(Compress compress, String suffix) throws Exception {
		for (Path source : sources())
			compress.compress(source.toString());
		moveOriginalsAway();
		for (String name : new String[] { "a.txt", "docs" })
			compress.decompress(dir.resolve(name + suffix).toString());
	}

	@Test
	void zipRoundTripsIntoAFolderNamedAfterTheArchiveWithoutHiddenFiles() throws Exception {
		roundTrip(new Zip(), ".zip");
		assertSame("a.txt", "a.txt/a.txt");
		assertSame("docs/b.txt", "docs/docs/b.txt");
		assertSame("docs/sub/c.bin", "docs/docs/sub/c.bin");
		assertFalse(Files.exists(dir.resolve("docs/docs/.hidden")));
	}

	@Test
	void gzipRoundTripsEveryFileOfAFolder() throws Exception {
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
	}

	@Test
	void lz4RoundTripsAndRefusesATooSmallOriginalLength() {
		byte[] original = "a line that repeats, then random bytes\n".repeat(200).concat(new String(bytes(2, 300))).getBytes();
		Lz4 lz4 = new Lz4();
		byte[] compressed = lz4.compressFile(original);
		assertTrue(compressed.length < original.length);
		assertArrayEquals(original, lz4.decompressFile(compressed, original.length));
		assertThrows(LZ4Exception.class, () -> lz4.decompressFile(compressed, original.length - 1));
	}
}
