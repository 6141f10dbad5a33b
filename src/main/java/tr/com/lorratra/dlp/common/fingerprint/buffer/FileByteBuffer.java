/*
 * Implements ByteBufferInterface over a named file, staging bytes in a 500-byte array. After the
 * file name is set, setModeRead or setModeWrite opens the file and allocates the array. One array
 * and one index serve whichever mode was set last. Reads refill the array from the file when it
 * runs out, writes send it to the file when full, and commit or close push out any staged bytes.
 */
package tr.com.lorratra.dlp.common.fingerprint.buffer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileByteBuffer implements ByteBufferInterface {
	
	private static final int INPUT_BYTE_BUFFER_SIZE = 500;
	private static final int OUTPUT_BYTE_BUFFER_SIZE = 500;
	private static final byte MODE_READ = 1;
	private static final byte MODE_WRITE = 2;
	private byte[] byteBuffer;
	private int bufferIndex;
	private int bufferFilledSize = 0;
	private byte lastReadByte;
	private boolean endOfFile;
	private FileOutputStream fileOutputStream;
	private FileInputStream fileInputStream;
	private byte mode;
	private String filename;
	
	public FileByteBuffer() {}
	
	public FileByteBuffer(String filename) {
		this();
		setFileName(filename);
	}
	
	/**
	 * Only the stream of the current mode is closed; with no mode set, only the fields are reset.
	 */
	public void close() throws IOException {
		if (mode == MODE_READ)
			fileInputStream.close();
		else if (mode == MODE_WRITE) {
			if (bufferIndex != 0) {
				fileOutputStream.write(byteBuffer, 0, bufferIndex);
				fileOutputStream.flush();
			}
			fileOutputStream.close();
		}
		bufferIndex = 0;
		bufferFilledSize = 0;
		byteBuffer = null;
	}
	
	/**
	 * Pushes staged bytes but keeps the stream open, unlike close.
	 */
	public void commit() throws IOException {
		if (bufferIndex != 0) {
			fileOutputStream.write(byteBuffer, 0, bufferIndex);
			fileOutputStream.flush();
			bufferIndex = 0;
		}
	}
	
	public byte readSingleByte() throws IOException {
		// Refills only after every byte from the last read is used. A read may return fewer than
		// 500 bytes, so bufferFilledSize marks where the valid bytes end.
		if (bufferIndex == bufferFilledSize) {
			int read = fileInputStream.read(byteBuffer);
			// End of file surfaces as an IOException with no message, not as a sentinel value.
			if (read < 0) {
				endOfFile = true;
				throw new IOException();
			}
			bufferFilledSize = read;
			bufferIndex = 0;
		}
		byte b = byteBuffer[bufferIndex++];
		lastReadByte = b;
		return b;
	}
	
	public void writeSingleByte(byte b) throws IOException {
		// Sends a full array before storing the byte, so at most 500 bytes are staged at a time.
		if (bufferIndex == OUTPUT_BYTE_BUFFER_SIZE) {
			fileOutputStream.write(byteBuffer);
			fileOutputStream.flush();
			bufferIndex = 0;
		}
		byteBuffer[bufferIndex++] = b;
	}
	
	public void setModeRead() throws FileNotFoundException {
		File file = new File(filename);
		fileInputStream = new FileInputStream(file);
		byteBuffer = new byte[INPUT_BYTE_BUFFER_SIZE];
		bufferIndex = 0;
		bufferFilledSize = 0;
		mode = MODE_READ;		
	}
	
	public void setModeWrite() throws FileNotFoundException {
		File file = new File(filename);
		// FileOutputStream replaces any existing content of the file.
		fileOutputStream = new FileOutputStream(file);
		byteBuffer = new byte[OUTPUT_BYTE_BUFFER_SIZE];
		mode = MODE_WRITE;
		bufferIndex = 0;
	}
	
	public byte getLastReadByte() {
		return lastReadByte;
	}

	public void setFileName(String filename) {
		this.filename = filename;
	}

}
