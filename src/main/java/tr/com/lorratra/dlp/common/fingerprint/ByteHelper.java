package tr.com.lorratra.dlp.common.fingerprint;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ByteHelper class makes bit operations easier on byte type data
 */
public class ByteHelper {
	/**
	 * Both fields are set only by the config constructor. With the no-arg constructor the mask
	 * stays 0 and the config is null, so only methods that use neither of them work as intended.
	 */
	private byte byteMask = 0;
	private FingerprintConfig fingerprintConfig;

	/**
	 * logger for debugging purpose
	 */
	public final static Logger logger = LoggerFactory.getLogger(ByteHelper.class);

	/**
	 * This is the default constructor of this class.
	 */
	public ByteHelper() {
	}

	/**
	 * This constructor is useful when ByteHelper should run with desired
	 * FingerprintConfig.
	 * 
	 * @param fpConfig
	 *            fingerprint configuration to use
	 */
	public ByteHelper(FingerprintConfig fpConfig) {
		this.fingerprintConfig = fpConfig;
		// The mask has hashBitPerChunk leading ones. With the default config (4 bits per chunk) it
		// is 0xF0.
		byteMask = calculateByteMask(fingerprintConfig.getHashBitPerChunk());
	}

	/**
	 * This function generates byte array from hex string type.
	 * 
	 * @param hex
	 *            input string
	 * @return byte array
	 */
	public byte[] getByteArrayFromHexString(String hex) {
		// There is one byte per two hex digits, rounded up. An odd-length string leaves the last
		// low nibble 0, e.g. "abc" gives {0xAB, 0xC0}.
		byte[] bArr = new byte[(int) Math.ceil((double) hex.length() / (double) 2)];
		char c;
		int index = 0;
		for (int i = 0; i < hex.length(); i++) {
			c = hex.charAt(i);
			// index alternates between 0 (high nibble) and 1 (low nibble). Each new byte is
			// cleared before its high nibble is ORed in.
			if (index % 2 == 0) {
				index = 0;
				bArr[i / 2] = 0;
			}
			bArr[i / 2] = (byte) (bArr[i / 2]
					| setNumericalValueInByte(Character.digit(c, 16), index++, 4));
		}
		return bArr;
	}

	/**
	 * Generates character from byte value in given index
	 * 
	 * @param b
	 *            input byte
	 * @param index
	 *            byte index
	 * @return result character
	 */
	public static char byteToChar(byte b, int index) {
		// Index 0 selects the high nibble; any other index selects the low one.
		if (index == 0) {
			b = (byte) (b >>> 4);
		}
		// The shift runs on the sign-extended int, so this mask is needed: 0xA5 >>> 4 casts back
		// to 0xFA, and & 0x0F gives 0x0A, printed as 'a'.
		b = (byte) (b & 0x0F);
		return Integer.toHexString(b).charAt(0);
	}

	/**
	 * Generates String from an input byte
	 * 
	 * @param b
	 *            input byte
	 * @return result String
	 */
	public static String byteToHexString(byte b) {
		// The result is always two lowercase digits, high nibble first, e.g. 0x0F gives "0f".
		return "" + byteToChar(b, 0) + byteToChar(b, 1);
	}

	/**
	 * Generates String from an input byte array
	 * 
	 * @param bytes
	 *            input byte array
	 * @return result String
	 */
	public static String byteArrayToHexString(byte[] bytes) {
		// An empty array gives an empty string.
		String res = "";
		for (byte b : bytes) {
			res = res.concat(byteToHexString(b));
		}
		return res;
	}

	/**
	 * This function calculates a byte which has byteChunkCount number of ones at
	 * the beginning, and zeros for the rest of the byte.
	 * 
	 * @param byteChunkCount
	 *            number of leading ones
	 * @return mask byte
	 */
	private byte calculateByteMask(int byteChunkCount) {
		byte returnByte = 0;
		// For 4 this is 128+64+32+16 = 0xF0. Counts above 8 add nothing, since Math.pow yields a
		// fraction that casts to 0.
		for (int i = 0; i < byteChunkCount; i++) {
			returnByte |= (byte) Math.pow(2, 7 - i);
		}
		return (byte) (returnByte & 0xFF);
	}

	/**
	 * This function extracts byteChunkSize bits long value from given byte, starting
	 * from leftmost value.
	 * 
	 * @param b
	 *            input byte
	 * @param index
	 *            byte chunk index
	 * @return extracted value
	 */
	public short getNumericalValueFromByte(byte b, int index) {
		// Chunk 0 is the leftmost. The mask is shifted right to the chunk, then the result is
		// shifted down. With 4-bit chunks, 0xA5 gives 0x0A at index 0 and 0x05 at index 1. Masking
		// byteMask with 0xFF keeps the result non-negative.
		return (short) ((b & ((byteMask & 0xFF) >>> (index * fingerprintConfig.getHashBitPerChunk())) & 0xFF) >>> ((fingerprintConfig
				.getHashChunkPerByte() - (index + 1)) * fingerprintConfig.getHashBitPerChunk()));
	}

	/**
	 * This function extracts byteChunkSize bits long value from given byte, starting
	 * from leftmost value.
	 * 
	 * @param b
	 *            input byte
	 * @param index
	 *            byte chunk index
	 * @param chunkSizeInBits
	 *            chunk size in bits
	 * @return extracted value
	 */
	public short getNumericalValueFromByte(byte b, int index, int chunkSizeInBits) {
		// Unlike the overload above, the mask is built from chunkSizeInBits, not from the config.
		return (short) ((b & ((calculateByteMask(chunkSizeInBits) & 0xFF) >>> (index * chunkSizeInBits)) & 0xFF)
				>>> ((8 / chunkSizeInBits - (index + 1)) * chunkSizeInBits));
	}

	/**
	 * This function sets byteChunkSize bits long value to given byte, starting from
	 * leftmost value.
	 * 
	 * @param value
	 *            input value
	 * @param index
	 *            chunk index
	 * @return result byte
	 */
	public byte setNumericalValueInByte(int value, int index) {
		// value is not cut to the chunk width. It must be below 2^hashBitPerChunk, or its extra
		// bits land in chunks to the left or are cut off by the byte cast. With 4-bit chunks,
		// value 0x0A at index 0 gives 0xA0. Callers OR the result into the target byte.
		return (byte) ((value & 0xFF)
				<< ((fingerprintConfig.getHashChunkPerByte() - (index + 1)) * fingerprintConfig.getHashBitPerChunk()));
	}

	/**
	 * This function sets byteChunkSize bits long value to given byte, starting from
	 * leftmost value.
	 * 
	 * @param value
	 *            input value
	 * @param index
	 *            chunk index
	 * @param chunkSizeInBits
	 *            chunk size in bits
	 * @return result byte
	 */
	public byte setNumericalValueInByte(int value, int index, int chunkSizeInBits) {
		return (byte) ((value & 0xFF) << ((8 / chunkSizeInBits - (index + 1)) * chunkSizeInBits));
	}

	/**
	 * This is a helper function which shifts given byte array by given number of
	 * bytes
	 * 
	 * @param hash
	 *            input byte array
	 * @param byteCount
	 *            byte shift count
	 * @return shifted byte array
	 */
	private byte[] shiftHashLeftByBytes(byte[] hash, int byteCount) {
		// byteCount must not exceed hash.length; otherwise the array size is negative and the
		// allocation throws.
		int newSize = hash.length - byteCount;
		byte[] retArr = new byte[newSize];
		for (int i = 0; i < newSize; i++) {
			retArr[i] = hash[byteCount + i];
		}
		return retArr;
	}

	/**
	 * This function shifts left a byte array by given chunkCount, chunk size is
	 * byteChunkSize bits
	 * 
	 * @param hash
	 *            input hash
	 * @param chunkCount
	 *            total chunk count in the hash
	 * @param shiftInChunks
	 *            number of chunks to perform left shift
	 * @return shifted hash array
	 */
	public byte[] shiftHashLeftByChunks(byte[] hash, int chunkCount, int shiftInChunks) {
		// Number of whole bytes covered by the shift
		int byteShift = shiftInChunks / fingerprintConfig.getHashChunkPerByte();
		if (chunkCount - shiftInChunks <= 0) {
			// Nothing left to return
			return new byte[0];
		}
		if (byteShift != 0) {
			// If shift includes moving byte units, shift the hash first by bytes
			hash = shiftHashLeftByBytes(hash, byteShift);
			// Update the remaining part of the total shift
			shiftInChunks = shiftInChunks % fingerprintConfig.getHashChunkPerByte();
			// Recalculate the chunk count
			chunkCount = chunkCount - (byteShift * fingerprintConfig.getHashChunkPerByte());
		}
		// The size is rounded up to whole bytes, and unused trailing chunks stay 0. With 2 chunks
		// per byte, shifting 6 chunks by 3 first drops one whole byte. The 3 remaining chunks,
		// shifted by 1, fill 2 bytes whose last low nibble is 0.
		byte[] retArr = new byte[(int) Math
				.ceil((1.0 * (chunkCount - shiftInChunks)) / fingerprintConfig.getHashChunkPerByte())];
		for (int i = 0; i < (chunkCount - shiftInChunks); i++) {
			if (i % fingerprintConfig.getHashChunkPerByte() == 0) {
				retArr[i / fingerprintConfig.getHashChunkPerByte()] = 0;
			}
			// Chunk i of the result is chunk i + shiftInChunks of the source, so chunkCount must
			// not exceed the number of chunks held in hash.
			retArr[i / fingerprintConfig.getHashChunkPerByte()] = (byte) (retArr[i
					/ fingerprintConfig.getHashChunkPerByte()]
					| setNumericalValueInByte(
							getNumericalValueFromByte(
									hash[(i + shiftInChunks) / fingerprintConfig.getHashChunkPerByte()],
									(i + shiftInChunks) % fingerprintConfig.getHashChunkPerByte()),
							i % fingerprintConfig.getHashChunkPerByte()));
		}
		return retArr;
	}

	public String getByteAsString(byte b) {
		String s = "";
		// The string is built from the lowest bit up by prepending, so the most significant bit
		// comes first, e.g. 5 gives "00000101". The sign-extending shift does not reach the low
		// bit within eight steps.
		for (int i = 0; i < 8; i++) {
			if ((byte) (b & 1) == 1) {
				s = "1" + s;
			} else {
				s = "0" + s;
			}
			b = (byte) (b >>> 1);
		}
		return s;
	}

	public String getByteArrAsString(byte[] bArr) {
		String s = "";
		for (int i = 0; i < bArr.length; i++) {
			s = s + getByteAsString(bArr[i]) + " ";
		}
		// This drops the trailing space. For an empty array the end index is -1, and substring
		// throws StringIndexOutOfBoundsException.
		return s.substring(0, s.length() - 1);
	}

	/**
	 * This function returns the original value of the given byte by making bitwise
	 * AND operation on given byte and 0xFF
	 * 
	 * @param byteInput
	 *            input byte as integer
	 * @return result signed byte
	 */
	public byte getSignedValueFromByte(int byteInput) {
		// Keeps the low 8 bits as a signed byte, e.g. 200 gives -56.
		return (byte) (byteInput & 0xFF);
	}

	/**
	 * This function converts bytes array to long
	 * 
	 * @param bytes
	 *            input byte array
	 * @return result long
	 */
	public long bytesToLong(byte[] bytes) {
		// The result is big-endian. After flip the limit is bytes.length, so exactly 8 bytes are
		// needed: fewer make getLong throw BufferUnderflowException, and more make put throw
		// BufferOverflowException.
		ByteBuffer buffer = ByteBuffer.allocate(8);
		buffer.put(bytes);
		buffer.flip();// need flip
		return buffer.getLong();
	}

	/**
	 * Converts the long value into byte array of its raw bytes.
	 * 
	 * @param x
	 *            input long
	 * @return result byte array
	 */
	public byte[] longToBytes(long x) {
		ByteBuffer buffer = ByteBuffer.allocate(8);
		// The result is big-endian, 8 bytes, most significant byte first.
		buffer.putLong(x);
		return buffer.array();
	}

	/**
	 * Converts the int value into byte array of its raw bytes.
	 * 
	 * @param x
	 *            input integer
	 * @return result byte array
	 */
	public byte[] intToBytes(int x) {
		// The result is big-endian, 4 bytes, most significant byte first.
		return ByteBuffer.allocate(4).putInt(x).array();
	}

	/**
	 * This function extracts a part of a given byte starting from the given index up
	 * to the given length
	 * 
	 * @param b
	 *            input byte
	 * @param start
	 *            start index
	 * @param length
	 *            length
	 * @return extracting result
	 */
	public int getValueFromByte(byte b, int start, int length) {
		byte mask = 0;
		for (int i = 0; i < length; i++) {
			// Bits are counted from the least significant one, unlike the chunk methods. E.g. 0xB4
			// with start 2 and length 3 gives 5. With length 8 the mask is -1, so a negative b
			// gives a negative result.
			mask |= 1 << i;
		}
		mask = (byte) (mask & 0xFF);
		return (b >> start) & mask;
	}

	/**
	 * This function sets value between given start and end indexes of the byte
	 * 
	 * @param b
	 *            input byte
	 * @param start
	 *            start index
	 * @param length
	 *            length
	 * @param number
	 *            value to put into the byte
	 * @return result byte
	 */
	public byte setValueInByte(byte b, int start, int length, int number) {
		// Only numbers above 2^length are rejected. 2^length itself passes, and only its low
		// length bits, all 0, are written.
		if (Math.pow(2, length) < number) {
			return b;
		}
		// Bit i - start of number goes to bit i. Indexes above 7 are ignored by setBitInByte.
		for (int i = start; i < (start + length); i++) {
			b = setBitInByte(b, getBitInByte((byte) number, i - start), i);
		}
		return b;
	}

	/**
	 * This function sets only one bit of the byte
	 * 
	 * @param b
	 *            input byte
	 * @param bit
	 *            value to be set, true = 1, false = 0
	 * @param index
	 *            index to set
	 * @return result byte
	 */
	public byte setBitInByte(byte b, boolean bit, int index) {
		// Index 0 is the least significant bit. An index outside 0..7 leaves b unchanged.
		if (index < 0 || index > 7) {
			return b;
		}
		if (bit == true) {
			b = (byte) ((b & 0xFF) | (1 << index));
		} else {
			b = (byte) ((b & 0xFF) & ~(1 << index));
		}
		return b;
	}

	/**
	 * This function returns a bit value from byte
	 * 
	 * @param b
	 *            input byte
	 * @param index
	 *            index of the byte
	 * @return bit value
	 */
	public boolean getBitInByte(byte b, int index) {
		// Out-of-range indexes read as false.
		if (index < 0 || index > 7) {
			return false;
		}
		return ((b & (1 << index)) != 0);
	}

	/**
	 * This function prints the bytes as binary strings
	 * 
	 * @param bytes
	 *            input byte array
	 */
	public static void printBytes(byte[] bytes) {
		for (byte b : bytes) {
			// ORing with 256 forces nine binary digits, so substring(1) gives eight with leading
			// zeros, e.g. 5 gives "00000101". Each byte and each separator is a separate debug
			// entry.
			logger.debug(Integer.toBinaryString(b & 255 | 256).substring(1));
			logger.debug(" ");
		}
		logger.debug("\n");
	}

	/**
	 * This function prints the given byte as binary string
	 * 
	 * @param b
	 *            input byte
	 */
	public static void printByte(byte b) {
		logger.debug(Integer.toBinaryString(b & 255 | 256).substring(1));

	}

}
