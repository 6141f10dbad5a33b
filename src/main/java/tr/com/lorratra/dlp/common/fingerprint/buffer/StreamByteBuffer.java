/*
 * Implements ByteBufferInterface over streams supplied by the caller, with a 500-byte staging
 * array; it works like the file version but opens nothing itself. The single-stream constructors
 * set the matching mode at once. The two-stream constructor sets none, so setModeRead or
 * setModeWrite must be called before any read or write, because the array exists only after that.
 * close closes the wrapped stream of the current mode, which ends the caller's use of that stream.
 */
package tr.com.lorratra.dlp.common.fingerprint.buffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamByteBuffer implements ByteBufferInterface {
	
	protected static final int INPUT_BYTE_BUFFER_SIZE = 500;
	protected static final int OUTPUT_BYTE_BUFFER_SIZE = 500;
	protected static final byte MODE_READ = 1;
	protected static final byte MODE_WRITE = 2;
	protected byte[] byteBuffer;
	protected int bufferIndex;
	protected int bufferFilledSize = 0;
	protected byte lastReadByte;
	protected InputStream inputStream;
	protected OutputStream outputStream;
	/**
	 * Unlike the protected fields, this is private; it decides which stream close acts on.
	 */
	private byte mode;
	
	public StreamByteBuffer() {
		
	}
	
	public StreamByteBuffer(InputStream inputStream) throws IOException {
		setInputStream(inputStream);
		setModeRead();
	}
	
	public StreamByteBuffer(OutputStream outputStream) throws IOException {
		setOutputStream(outputStream);
		setModeWrite();
	}
	
	/**
	 * Leaves the mode unset and the array null.
	 */
	public StreamByteBuffer(InputStream inputStream, OutputStream outputStream) {
		setInputStream(inputStream);
		setOutputStream(outputStream);
	}
	
	/**
	 * In write mode, staged output is flushed before the stream is closed.
	 */
	public void close() throws IOException {
		if (mode == MODE_READ)
			inputStream.close();
		else if (mode == MODE_WRITE) {
			if (bufferIndex != 0) {
				outputStream.write(byteBuffer, 0, bufferIndex);
				outputStream.flush();
			}
			outputStream.close();
		}
		bufferIndex = 0;
		bufferFilledSize = 0;
		byteBuffer = null;
	}
	
	public void commit() throws IOException {
		if (bufferIndex != 0) {
			outputStream.write(byteBuffer, 0, bufferIndex);
			outputStream.flush();
			bufferIndex = 0;
		}
	}
	
	/**
	 * Refills from the stream only when the staged bytes are used up; end of stream throws an
	 * IOException with no message.
	 */
	public byte readSingleByte() throws IOException {
		if (bufferIndex == bufferFilledSize) {
			int read = inputStream.read(byteBuffer);
			if (read < 0) {
				throw new IOException();
			}
			bufferFilledSize = read;
			bufferIndex = 0;
		}
		byte b = byteBuffer[bufferIndex++];
		lastReadByte = b;
		return b;
	}
	
	/**
	 * Sends the full array before storing the byte, so at most 500 bytes are staged at a time.
	 */
	public void writeSingleByte(byte b) throws IOException {
		if (bufferIndex == OUTPUT_BYTE_BUFFER_SIZE) {
			outputStream.write(byteBuffer);
			outputStream.flush();
			bufferIndex = 0;
		}
		byteBuffer[bufferIndex++] = b;
	}
	
	/**
	 * Switching mode drops any bytes staged in the other mode, since a fresh array replaces the
	 * old one.
	 */
	public void setModeRead() throws IOException {
		byteBuffer = new byte[INPUT_BYTE_BUFFER_SIZE];
		bufferIndex = 0;
		bufferFilledSize = 0;
		mode = MODE_READ;		
	}
	
	public void setModeWrite() throws IOException {
		byteBuffer = new byte[OUTPUT_BYTE_BUFFER_SIZE];
		mode = MODE_WRITE;
		bufferIndex = 0;
	}
	
	public byte getLastReadByte() {
		return lastReadByte;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public OutputStream getOutputStream() {
		return outputStream;
	}

	public void setOutputStream(OutputStream outputStream) {
		this.outputStream = outputStream;
	}
	
}
