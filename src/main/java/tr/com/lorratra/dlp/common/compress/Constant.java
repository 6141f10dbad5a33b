/*
 * Holds named compression levels as enums, where each constant carries the integer handed to that
 * format's deflater.
 */
package tr.com.lorratra.dlp.common.compress;

public class Constant {

	public static enum ZipCompresslevel{
		NoCompression(0),
		LittleCompression(1),
		DefaultCompression(6),
		MaxCompression(9);
		
		private int level;
		
		ZipCompresslevel(int level){
			this.level = level;
		}
		
		public int getLevel() {
			return level;
		}
	}
	
	public static enum GZipCompresslevel{
		BestCompression(9),
		BestSpeed(1),
		/**
		 * -1 lets the deflater pick its own default level, and GZip uses it when no level is
		 * given.
		 */
		DefaultCompression(-1),
		NoCompression(0);
		
		private int level;
		
		GZipCompresslevel(int level){
			this.level = level;
		}
		
		public int getLevel() {
			return level;
		}
	}
	
}
