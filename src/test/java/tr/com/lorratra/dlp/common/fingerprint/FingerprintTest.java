/*
 * Tests the winnowing fingerprint. Texts are added to a HashTree under FILE_ID, and other texts
 * are then checked against it for per-file similarity percentages and for matching pieces with
 * their positions. words makes repeatable pseudo-random texts, and treeOf builds a tree while
 * collecting its change strings. The tests also cover rebuilding a tree from those changes, two
 * hash widths, the CRC hashers, piece merging in ContentCompareResult and unsigned hash values.
 */
package tr.com.lorratra.dlp.common.fingerprint;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;

import tr.com.lorratra.dlp.common.fingerprint.buffer.StringContentBuffer;
import tr.com.lorratra.dlp.common.fingerprint.hash.ContentCompareResult;
import tr.com.lorratra.dlp.common.fingerprint.hash.ContentCompareResult.PieceCompareResult;
import tr.com.lorratra.dlp.common.fingerprint.hash.HashTree;
import tr.com.lorratra.dlp.common.fingerprint.hash.crc.CRC24;
import tr.com.lorratra.dlp.common.fingerprint.hash.crc.CRC32;
import tr.com.lorratra.dlp.common.fingerprint.winnowing.Hash;
import tr.com.lorratra.dlp.common.fingerprint.winnowing.Winnowing;

class FingerprintTest {

	static final int FILE_ID = 42;

	/** words drawn from a vocabulary of made-up words, the same for the same seed */
	static String words(long seed, int count) {
		Random r = new Random(seed);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			// Words are 3 to 8 letters long, and every 12th word ends with a full stop, which
			// gives the text sentence breaks.
			int len = 3 + r.nextInt(6);
			for (int j = 0; j < len; j++)
				sb.append((char) ('a' + r.nextInt(26)));
			sb.append(i % 12 == 11 ? ". " : " ");
		}
		return sb.toString();
	}

	static Winnowing winnowing(HashTree tree) {
		Winnowing w = new Winnowing();
		w.setHashTree(tree);
		return w;
	}

	static ContentCompareResult check(HashTree tree, String text) {
		return winnowing(tree).checkContentSimilarityWithHashTree(new StringContentBuffer(text));
	}

	static HashTree treeOf(FingerprintConfig config, String text, List<String> changes) {
		HashTree tree = new HashTree(config);
		// Adding must report success, and changes may be null when the caller does not need them,
		// as in the bit-width test.
		assertTrue(winnowing(tree).addContentToHashTree(new StringContentBuffer(text), FILE_ID, changes));
		return tree;
	}

	@Test
	void findsSameQuotedAndUnrelatedTextsAlsoInRebuiltTreeAndNoLongerAfterRemoval() {
		String original = words(1, 300);
		String[] originalWords = original.split(" ");
		String before = words(2, 150);
		// Words 100 to 179 of the original, 80 words in all, are placed between two unrelated
		// 150-word texts.
		String quote = String.join(" ", Arrays.copyOfRange(originalWords, 100, 180));
		String quoting = before + quote + " " + words(3, 150);
		List<String> changes = new ArrayList<>();
		HashTree tree = treeOf(FingerprintConfig.getContentFingerprintConfigInstance(), original, changes);
		HashTree rebuilt = new HashTree(FingerprintConfig.getContentFingerprintConfigInstance());
		// Replaying the joined change strings into an empty tree must give a tree that answers
		// every check below like the original.
		assertTrue(rebuilt.processMultipleCommands(String.join("|", changes)));

		for (HashTree t : List.of(tree, rebuilt)) {
			ContentCompareResult same = check(t, original);
			// A text checked against itself scores above 95 and yields one piece that starts at 0.
			assertTrue(same.filterSimilaritiesByMinSimilarity(0).get(FILE_ID) > 95);
			List<PieceCompareResult> pieces = same.getSubResultSet().get(FILE_ID);
			assertEquals(1, pieces.size());
			assertEquals(0, pieces.get(0).getStartPos());

			ContentCompareResult quoted = check(t, quoting);
			double share = quoted.filterSimilaritiesByMinSimilarity(0).get(FILE_ID);
			// The quote is 80 of about 380 words, roughly 21 percent, so its share falls well
			// between 5 and 60.
			assertTrue(share > 5 && share < 60, "share " + share);
			pieces = quoted.getSubResultSet().get(FILE_ID);
			assertEquals(1, pieces.size());
			int quoteStart = before.length(), quoteEnd = quoteStart + quote.length();
			// Piece bounds may differ from the quote's character bounds by under 60 characters,
			// because matching works on hashed n-grams rather than exact characters.
			assertTrue(pieces.get(0).getStartPos() >= quoteStart && pieces.get(0).getStartPos() < quoteStart + 60);
			assertTrue(pieces.get(0).getEndPos() > quoteEnd - 60 && pieces.get(0).getEndPos() < quoteEnd + 60);

			ContentCompareResult unrelated = check(t, words(4, 300));
			// An unrelated text gives no similarity entry and no pieces at all, rather than an
			// entry of zero.
			assertTrue(unrelated.filterSimilaritiesByMinSimilarity(0).isEmpty());
			assertTrue(unrelated.getSubResultSet().isEmpty());
		}

		// After removeFile reports success, the same text finds nothing.
		assertTrue(tree.removeFile(FILE_ID));
		assertTrue(check(tree, original).filterSimilaritiesByMinSimilarity(0).isEmpty());
	}

	@Test
	void sixteenAndThirtyTwoBitConfigsFindTheSameText() {
		String original = words(5, 300);
		// The first argument, 16 or 32, is the width that getHashBitCount reports, and only it and
		// the second argument differ between the two configs.
		for (FingerprintConfig config : List.of(new FingerprintConfig(16, 4, 3, 5), new FingerprintConfig(32, 8, 3, 5))) {
			HashTree tree = treeOf(config, original, null);
			Map<Integer, Double> similarity = check(tree, original).filterSimilaritiesByMinSimilarity(0);
			assertTrue(similarity.get(FILE_ID) > 95, config.getHashBitCount() + " bits: " + similarity);
		}
	}

	@Test
	void crcHashersGiveTheStandardCheckValuesLowByteFirst() {
		// These are the standard check values for "123456789" with their bytes reversed, so
		// 0x21CF02 becomes 02 CF 21.
		assertArrayEquals(new byte[] { 0x02, (byte) 0xCF, 0x21 }, new CRC24().hash("123456789"));
		assertArrayEquals(new byte[] { 0x26, 0x39, (byte) 0xF4, (byte) 0xCB }, new CRC32().hash("123456789"));
	}

	@Test
	void aTextOfExactlyOneNgramGivesItsHash() {
		List<String> changes = new ArrayList<>();
		treeOf(FingerprintConfig.getContentFingerprintConfigInstance(), "alpha beta gamma", changes);
		// Three words make exactly one n-gram in the content config, so exactly one change string
		// is recorded.
		assertEquals(1, changes.size());
	}

	@Test
	void aLongRunAfterAShortOneIsKeptUpToTheEndOfTheText() {
		ContentCompareResult result = new ContentCompareResult();
		// a run of 2 matches, one miss at 30, then a run of 7 up to the end
		for (int pos = 10; pos <= 100; pos += 10) {
			// Positions 10 to 100 in steps of 10 all count as compared hashes, and all but 30
			// match.
			if (pos != 30)
				result.addSimilarityWithFile(FILE_ID, pos);
			result.incrementComparedHashCount(pos);
		}
		// The open run is closed at 110, the end of the text.
		result.endAllSimilarities(110);
		List<PieceCompareResult> pieces = result.getSubResultSet().get(FILE_ID);
		assertEquals(1, pieces.size());
		// Only the run from 40 to 110 becomes a piece, and the two-match run at 10 and 20 gives
		// none.
		assertEquals(40, pieces.get(0).getStartPos());
		assertEquals(110, pieces.get(0).getEndPos());
	}

	@Test
	void hashAndChunkValuesAreUnsigned() {
		Hash hash = new Hash(16);
		hash.setHash(new byte[] { (byte) 0x80, 0x01 });
		// Bytes are read low byte first and unsigned, so 80 01 gives 0x0180 and not a negative
		// value.
		assertEquals(0x0180, hash.getNumericalValue());
		hash = new Hash(32);
		hash.setHash(new byte[] { 0, 0, 0, (byte) 0x80 });
		// With the top bit set, a 32-bit hash still gives the positive long 0x80000000.
		assertEquals(0x80000000L, hash.getNumericalValue());
		// the chunk width comes from the call, not from a configured mask
		assertEquals(0x5, new ByteHelper().getNumericalValueFromByte((byte) 0xA5, 1, 4));
	}
}
