/*
 * Common contract for the format classes: compress a path, optionally at a level, or decompress
 * one.
 */
package tr.com.lorratra.dlp.common.compress;

public abstract class Compress {

	abstract void compress(String path) throws Exception;
	
	abstract void compress(String path,int ratioLevel) throws Exception;
	
	abstract void decompress(String path) throws Exception;
}
