package tr.com.lorratra.dlp.common.fingerprint.hash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.com.lorratra.dlp.common.fingerprint.FingerprintConfig;

/**
 * Collects, for one scanned text, how many hashes matched each file id and the runs of consecutive
 * matching positions per file. Hashes are fed in text order.
 */
public class ContentCompareResult {
	
	/**
	 * Current information about matching content for given text.
	 */
	private ConcurrentHashMap<Integer, Integer> resultSet; 
	
	/**
	 * Total number of compared hashes.
	 */
	private int totalComparedHashCount;
	
	/**
	 * Information about all piece of texts which is matching.
	 */
	private ConcurrentHashMap<Integer, List<PieceCompareResult>> subResultSet;
	
	/**
	 * Constructor for ContentCompareResult.
	 */
	public ContentCompareResult() {
		resultSet = new ConcurrentHashMap<Integer, Integer>();
		totalComparedHashCount = 0;
		subResultSet = new ConcurrentHashMap<Integer, List<PieceCompareResult>>();
	}

	/**
	 * A logger instance.
	 */
	public static final Logger logger = LoggerFactory.getLogger(ContentCompareResult.class);

	/**
	 * Adds similar content to files result set.
	 * 
	 * @param fileId
	 * 				Identify of file.
	 * @param pos
	 * 				Positions of matching. 
	 */
	public void addSimilarityWithFile(int fileId, int pos) {
		addSimilarityWithFile(fileId, 1, pos);
	}
	
	/**
	 * Adds similar content to files result set.
	 * 
	 * @param fileId
	 * 				Identify of file.
	 * @param incrementNumber
	 * 				The number that will be used for increment operation.
	 * @param pos
	 * 				Positions of matching. 
	 */
	public void addSimilarityWithFile(int fileId, int incrementNumber, int pos) {
		Integer i = resultSet.get(fileId);
		if(i != null) {
			resultSet.put(fileId, i + incrementNumber);
		} else {
			resultSet.put(fileId, incrementNumber);
		}
		
		// Only the last piece of a file's list takes new positions. Earlier pieces are already
		// closed.
		if(subResultSet.containsKey(fileId)) {
			List<PieceCompareResult> pieceList = subResultSet.get(fileId);
			PieceCompareResult pieceCompareResult = pieceList.get(pieceList.size() - 1);
		 	pieceCompareResult.addSimilarity(pos);
		} else {
			// The first match for a file opens its list with one piece that needs 5 consecutive
			// matches.
			List<PieceCompareResult> pieceList = new ArrayList<PieceCompareResult>(5);
			PieceCompareResult pieceCompareResult = new PieceCompareResult(FingerprintConfig.CONSECUTIVE_HASH_MATCHES_FOR_FINGERPRINT_MATCH);
			pieceList.add(pieceCompareResult);
			pieceCompareResult.addSimilarity(pos);
			subResultSet.put(fileId, pieceList);
		}
	}
	
	/**
	 * Increments total hash count by one.
	 * 
	 * @param pos
	 * 				Current position in text that compared hash occured.
	 */
	public void incrementComparedHashCount(int pos) {
		// Call this once per compared hash, after the addSimilarityWithFile calls for the same
		// position. The flag each add sets is cleared here. A file whose flag is already false had
		// no match at this position, so its run ends. A long enough run is kept and a new piece is
		// opened; a short one is reset and reused.
		totalComparedHashCount++;
		for (Map.Entry<Integer, List<PieceCompareResult>> entry : subResultSet.entrySet()){
			List<PieceCompareResult> list = entry.getValue();
			PieceCompareResult p = list.get(list.size() - 1);
		    if(!p.addedSimilarity) {
		    	if(p.endSimilarity(pos)) {
					list.add(new PieceCompareResult(FingerprintConfig.CONSECUTIVE_HASH_MATCHES_FOR_FINGERPRINT_MATCH));
				}
			} else {
				p.addedSimilarity = false;
			}
		}
	}
	
	/**
	 * Ends all matching.
	 * 
	 * @param pos
	 * 				Current position in text that compared hash occured.
	 */
	public void endAllSimilarities(int pos) {
		// Removing entries while iterating a ConcurrentHashMap's entry set is allowed; the
		// iterator is weakly consistent.
		for (Map.Entry<Integer, List<PieceCompareResult>> entry : subResultSet.entrySet()){
			List<PieceCompareResult> list = entry.getValue();
			PieceCompareResult p = list.get(list.size() - 1);
			// The last piece is kept only if still open (end position 0) and it has more than the
			// required matches. Otherwise it is dropped, and a file with no pieces left is
			// removed. This test is strict, while endSimilarity keeps a run of exactly the
			// required count.
			if(p.infoArr[PieceCompareResult.END_POS_INDEX] == 0 && p.hasEnoughMatches()) {
				p.endSimilarity(pos);
			} else {
				list.remove(list.size() - 1);
				if(list.isEmpty()) {
					subResultSet.remove(entry.getKey());
				}
			}
		}
	}
	
	public HashMap<Integer, Double> filterSimilaritiesByMinSimilarity(int minSimilarity) {
		HashMap<Integer, Double> ret = new HashMap<Integer, Double>();
		
		Iterator<Map.Entry<Integer, Integer>> it = resultSet.entrySet().iterator();
	    while (it.hasNext()) {
	        Map.Entry<Integer, Integer> pair = it.next();
	        // The divisor is count minus one: 9 matches over 10 compared hashes gives 100 * 9 / 9
	        // = 100. Results above 100 are capped. When the count is below 2 the value is not
	        // used.
	        double d = 100d * pair.getValue() / (totalComparedHashCount - 1);
	        if(totalComparedHashCount >= 2 && d > minSimilarity) { 
	        	ret.put(pair.getKey(), d > 100 ? 100 : d );
	        }
	    }
	    return ret;
	}
	
	public void printSimilarities() {
		
		// Logs files above 60 percent and then removes every entry, so a later filter call returns
		// an empty map.
		Iterator<Map.Entry<Integer, Integer>> it = resultSet.entrySet().iterator();
	    while (it.hasNext()) {
	        Map.Entry<Integer, Integer> pair = it.next();
	        if(totalComparedHashCount >= 2 && 100d * pair.getValue() / (totalComparedHashCount - 1) > 60) { 
	        	logger.debug(pair.getKey() + " =  % " + 100d * pair.getValue() / (totalComparedHashCount - 1) );
	        }
	        it.remove();
	    }
	    
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public ConcurrentHashMap<Integer, List<PieceCompareResult>> getSubResultSet() {
		return subResultSet;
	}

	/**
	 * Merges the pieces of all files into one list; file ids are not kept.
	 */
	public List<PieceCompareResult> getPieceSimilaritiesList() {
		List<PieceCompareResult> ret = new ArrayList<PieceCompareResult>(5);
		
		for (Map.Entry<Integer, List<PieceCompareResult>> entry : subResultSet.entrySet()){
			List<PieceCompareResult> list = entry.getValue();
			if(!list.isEmpty()) {
				ret.addAll(list);
			}
		}
		return ret;
	}

	/**
	 * One run of consecutive matching positions. infoArr holds start, end and current run length
	 * at the index constants below.
	 */
	public class PieceCompareResult {
		
		/**
		 * Index value for start position of the matching text.
		 */
		private static final int START_POS_INDEX = 0;
		
		/**
		 * Index value for end position of the matching text.
		 */
		private static final int END_POS_INDEX = 1;
		
		/**
		 * Index value for current consecutive matches of the hash of matching text.
		 */
		private static final int CONSECUTIVE_COUNT_INDEX = 2;
		
		/**
		 * An array for holding information about matching text. <code>START_POS_INDEX</code> , <code>END_POS_INDEX</code> and <code>CONSECUTIVE_COUNT_INDEX</code> can be used for this array.
		 */
		private int[] infoArr;
		
		/**
		 * Required consecutive number of matches for target text.
		 */
		private int requiredConsecutiveMatchesForResult;
		
		/**
		 * True if a similarity is started, 
		 */
		private boolean addedSimilarity;
		
		private PieceCompareResult() {
			infoArr = new int[3];
			addedSimilarity = false;
		}

		PieceCompareResult(int requiredConsecutiveMatchesForResult) {
			this();
			this.requiredConsecutiveMatchesForResult = requiredConsecutiveMatchesForResult;
		}

		/**
		 * Ends a result for file compare.
		 * 
		 * @param endPos
		 * 				end point of matching text. 
		 * @return true if this similarity is a good candidate to store.
		 */
		private boolean endSimilarity(int endPos) {
			// The end is stored even for a short run. Zeroing the count makes the next
			// addSimilarity record a new start.
			infoArr[END_POS_INDEX] = endPos;
			if(infoArr[CONSECUTIVE_COUNT_INDEX] < requiredConsecutiveMatchesForResult) {
				infoArr[CONSECUTIVE_COUNT_INDEX] = 0;
				return false;
			}
			
			addedSimilarity = false;
			return true;
		}
		
		/**
		 * Increment consecutive hash count of matching text.
		 * 
		 * @param pos
		 * 				Current position in text.
		 */
		private void addSimilarity(int pos) {
			
			// The start position is set only by the first match of a run, which also clears an end
			// left by a short run, so the piece counts as open again.
			if(infoArr[CONSECUTIVE_COUNT_INDEX] == 0) {
				infoArr[START_POS_INDEX] = pos;
				infoArr[END_POS_INDEX] = 0;
			}
			infoArr[CONSECUTIVE_COUNT_INDEX] += 1;
			addedSimilarity = true;
		}
		
		/**
		 * Returns true if length of matching text is qualified to store.
		 * 
		 * @return true if length of matching text is qualified to store.
		 */
		private boolean hasEnoughMatches() {
			return infoArr[CONSECUTIVE_COUNT_INDEX] > requiredConsecutiveMatchesForResult;
		}
		
		/**
		 * Returns starting position of matching text.
		 * 
		 * @return starting position of matching text.
		 */
		public int getStartPos() {
			return infoArr[START_POS_INDEX];
		}
		
		/**
		 * Returns ending position of matching text.
		 * 
		 * @return ending position of matching text.
		 */
		public int getEndPos() {
			return infoArr[END_POS_INDEX];
		}
	}
}
