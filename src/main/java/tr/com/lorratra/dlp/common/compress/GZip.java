/*
 * Packs a file or folder tree into a gzip-compressed tar archive beside it, and unpacks such an
 * archive. compress stores the absolute root path in a field, then directoryGzip walks the tree
 * and fileGzip streams each regular file into one tar entry named relative to that root.
 * decompress reads entries in order: folder entries are made under the working folder, and files
 * are written under a folder named after the archive without its suffix. Any entry whose canonical
 * path leaves its folder is refused.
 */
package tr.com.lorratra.dlp.common.compress;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GZip extends Compress{

	String path;
	public static final Logger logger = LoggerFactory.getLogger(GZip.class);
	
	@Override
	public void compress(String path) throws Exception {
		compress(path, Constant.GZipCompresslevel.DefaultCompression.getLevel());
	}

	@Override
	public void compress(String path, int ratioLevel) throws Exception {
		// Kept absolute so fileGzip can cut the root path off nested entry names.
		this.path = new File(path).getAbsolutePath();
		File file = new File(path);
		// The archive is the input path plus .tar.gz, so /data/in becomes /data/in.tar.gz. Closing
		// the tar stream at the end also closes this stream.
		FileOutputStream fout = new FileOutputStream(path.concat(".tar.gz"));
		// The initializer runs after the GZIPOutputStream constructor, so the inherited deflater
		// gets ratioLevel before any data is compressed.
		OutputStream gout = new GZIPOutputStream(fout) {
			{
				// deflater level: -1 default, 0 none, 1 fastest, 9 best
				def.setLevel(ratioLevel);
			}
		};
		try (TarArchiveOutputStream tar = new TarArchiveOutputStream(gout)) {
			if (file.isDirectory()) {
				directoryGzip(file, tar, this.path);
			} else {
				fileGzip(file, tar, this.path);
			}
		}
	}

	private void fileGzip(File file, TarArchiveOutputStream tar, String filepath) throws Exception {
		
		String name = file.getName();
		// Names become relative to the root only when the file differs from the path passed in.
		// Compressing /data/in turns /data/in/a/x.txt into the entry name /a/x.txt, while a single
		// compressed file keeps its plain name.
		if(filepath.length() != file.getAbsolutePath().length()){
			name = file.getAbsolutePath().substring(path.length());
		}
		
		TarArchiveEntry ent=new TarArchiveEntry(file,name);
		tar.putArchiveEntry(ent);
		
		try (FileInputStream in = new FileInputStream(file)) {
			byte[] content = new byte[1024];
			int len;
			while((len = in.read(content)) > 0){
				tar.write(content, 0, len);
			}
		}
		
		tar.closeArchiveEntry();
	}

	/**
	 * Each subfolder is passed its own path on recursion, and only regular files get entries, so
	 * empty folders are not stored.
	 */
	private void directoryGzip(File folder,TarArchiveOutputStream tar, String filepath) throws Exception {
 		if(folder.isDirectory()){
			File[] files = folder.listFiles();
			for(File aFile:files) {
				directoryGzip(aFile,tar,folder.getAbsolutePath());
			}
		}else{
			fileGzip(folder, tar,filepath);
		}
	}

	@Override
	public void decompress(String path) throws Exception {
		// Strips the last .tar.gz, so /data/in.tar.gz unpacks into /data/in. A path without that
		// suffix makes substring throw.
		String outputfolderpath = path.substring(0,path.lastIndexOf(".tar.gz"));
		File workdir = new File("").getAbsoluteFile();
		String workdirPath = workdir.getCanonicalPath();
		String outputfolderCanonicalPath = new File(outputfolderpath).getCanonicalPath();
		try (FileInputStream fin = new FileInputStream(path)) {
			BufferedInputStream bin = new BufferedInputStream(fin);
			GzipCompressorInputStream gin = new GzipCompressorInputStream(bin);
			TarArchiveInputStream tarin = new TarArchiveInputStream(gin);
 
			 TarArchiveEntry entry = null;
			 while ((entry = tarin.getNextEntry()) != null) {
				 logger.debug(entry.getName());
				 if(entry.isDirectory()){
					 // Folder entries are resolved against the current working folder, not against
					 // the output folder.
					 File f = new File(workdir, entry.getName());
					 String dirPath = f.getCanonicalPath();
					 // reject entries that would be created outside the working folder
					 if (!dirPath.equals(workdirPath) && !dirPath.startsWith(workdirPath + File.separator)) {
						 tarin.close();
						 throw new IOException("Entry is outside of the target dir: " + entry.getName());
					 }
					 f.mkdirs();
				 }else {
					 int count;
					 byte data[] = new byte[1024];
					 File newfile = new File(outputfolderpath + "/" + entry.getName());
					 // reject entries that would be written outside the output folder
					 if (!newfile.getCanonicalPath().startsWith(outputfolderCanonicalPath + File.separator)) {
						 tarin.close();
						 throw new IOException("Entry is outside of the target dir: " + entry.getName());
					 }
					 // Missing parent folders are made first because the file's folders may not
					 // exist yet.
					 newfile.getParentFile().mkdirs();
					 FileOutputStream fos = new FileOutputStream(newfile);
					 try (BufferedOutputStream bos = new BufferedOutputStream(fos, 1024)) {
						 while ((count = tarin.read(data, 0, 1024)) != -1) {
							 bos.write(data, 0, count);
						 }
					 }

				 }
			 }
			 tarin.close();
		}
	}

}
