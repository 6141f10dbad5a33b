/*
 * Byte-at-a-time source and sink used by HashTreeConverter. Callers pick read or write mode first,
 * push staged output with commit or close, and get the most recent byte read from getLastReadByte.
 */
package tr.com.lorratra.dlp.common.fingerprint.buffer;

import java.io.IOException;

public interface ByteBufferInterface {
	
	public void close() throws IOException;
	public byte readSingleByte() throws IOException;
	public void writeSingleByte(byte b) throws IOException;
	public void setModeRead() throws IOException;
	public void setModeWrite() throws IOException;
	public byte getLastReadByte();
	public void commit() throws IOException;

}
