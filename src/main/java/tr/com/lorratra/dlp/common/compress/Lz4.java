/*
 * Compresses and restores byte arrays in memory with LZ4, using the fastest implementation the
 * library finds. Failures are rethrown as LZ4Exception with a short message.
 */
package tr.com.lorratra.dlp.common.compress;

import java.util.Arrays;

import net.jpountz.lz4.LZ4Compressor;
import net.jpountz.lz4.LZ4Exception;
import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4SafeDecompressor;

public class Lz4{

	private LZ4Factory factory = LZ4Factory.fastestInstance();
	
	public Lz4(){

	}

	public byte [] compressFile(byte [] data) throws LZ4Exception {
		int dataLength = data.length;
		try {
			//During compression fast instances will be used
			LZ4Compressor compressor = factory.fastCompressor();
			// Allocates the worst-case size first, then copyOf trims the result to the bytes
			// actually written.
			int maxCompressedLength = compressor.maxCompressedLength(dataLength);
			byte[] compressed = new byte[maxCompressedLength];
			int compressedLength = compressor.compress(data, 0, dataLength, compressed, 0, maxCompressedLength);
			return Arrays.copyOf(compressed, compressedLength);
		} catch (LZ4Exception e) {
			throw new LZ4Exception("Lz4 compressing fails.", e);
		}
	}
	
	public byte [] decompressFile(byte [] compressedData,int estimatedOriginalDataLength ) throws LZ4Exception  {
		
		try {
			// The returned array always has estimatedOriginalDataLength bytes, so the caller must
			// know the original size. Too small a value makes the safe decompressor throw.
			byte[] restored = new byte[estimatedOriginalDataLength];
			LZ4SafeDecompressor safeDecompressor = factory.safeDecompressor();
			safeDecompressor.decompress(Arrays.copyOf(compressedData,compressedData.length), 0, compressedData.length, restored, 0);
			
			return restored;
		} catch (LZ4Exception e) {
			throw new LZ4Exception("Lz4 decompressing fails.", e);
		}
	}

	
}
