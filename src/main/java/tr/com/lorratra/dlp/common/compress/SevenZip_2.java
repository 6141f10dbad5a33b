/*
 * Packs a file or folder tree into an LZMA2 7z archive beside it, and unpacks such an archive into
 * a folder named after it. compress stores the absolute root in a field that compressFile uses to
 * name nested entries. compressFolder walks the tree and hands regular files to compressFile.
 * decompress skips folder entries and makes parent folders as each file is written.
 */
package tr.com.lorratra.dlp.common.compress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.sevenz.SevenZMethod;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;

public class SevenZip_2 extends Compress{
	String path;
	
	@Override
	public void compress(String path) throws Exception {
		// ratioLevel is ignored by this class, so 0 has no effect.
		compress(path, 0);
	}

	@Override
	public void compress(String path,int ratioLevel) throws Exception {
		//Not supported ratioLevel
		// Kept absolute so compressFile can cut the root path off nested entry names.
		this.path = new File(path).getAbsolutePath();
		try (SevenZOutputFile sevenout = new SevenZOutputFile(new File(path+".7z"))) {
			sevenout.setContentCompression(SevenZMethod.LZMA2);
			
			File file = new File(path);
			
			if (file.isDirectory()) {
				compressFolder(file, sevenout, this.path);
			} else {
				compressFile(file, sevenout, this.path);
			}
		}
	}
	
	private void compressFile(File file, SevenZOutputFile sevenout, String filepath) throws Exception {
		String name = file.getName();
		// For the root /data/in, /data/in/a/x.txt gets the entry name /a/x.txt, while a single
		// compressed file keeps its plain name.
		if(filepath.length() != file.getAbsolutePath().length()){
			name = file.getAbsolutePath().substring(path.length());
		}
		
		SevenZArchiveEntry entry = sevenout.createArchiveEntry(file, name);
		sevenout.putArchiveEntry(entry);
		
		try (FileInputStream in = new FileInputStream(file)) {

			byte[] content = new byte[1024];
			int len;
			while ((len = in.read(content)) > 0) {
				sevenout.write(content, 0, len);
			}
		}

		sevenout.closeArchiveEntry();
	}
	
	private void compressFolder(File file, SevenZOutputFile sevenzout, String filepath) throws Exception {
 		if(file.isDirectory()){
			File[] files = file.listFiles();
			// listFiles returns null when the folder cannot be read, and such a folder is then
			// skipped.
			if(files!=null) {
				for(File aFiles:files) {
					compressFolder(aFiles,sevenzout,file.getAbsolutePath());
				}
			}
		}else{
			compressFile(file, sevenzout,filepath);
		}
	}

	@Override
	public void decompress(String path) throws Exception {
		// Strips the last .7z, so /data/in.7z unpacks into /data/in.
		String newpath = path.substring(0,path.lastIndexOf(".7z"));
		
		File outfile = new File(newpath);
		
		try (SevenZFile file = new SevenZFile(new File(path))) {
			SevenZArchiveEntry entry;
			while ((entry =file.getNextEntry())!= null) {
				if (entry.isDirectory()) {
					continue;
				}
				File cur = new File(outfile, entry.getName());
				// reject entries that would be written outside the output folder
				if (!cur.getCanonicalPath().startsWith(outfile.getCanonicalPath() + File.separator)) {
					throw new IOException("Entry is outside of the target dir: " + entry.getName());
				}
				File parent = cur.getParentFile();
				// 如果父目录不存在，创建父目录
				if (!parent.exists()) {
					parent.mkdirs();
				}
				try (FileOutputStream fout = new FileOutputStream(cur)) {
					byte[] content = new byte[1024];
					int len;
					// file.read reads only from the current entry, so this loop stops at that
					// entry's end.
					while ((len = file.read(content)) > 0) {
						fout.write(content, 0, len);
					}
				}
			}
		}
		
	}

}
