/*
 * Packs a file or folder tree into a zip archive beside it, skipping hidden files and folders, and
 * unpacks such an archive into a folder named after it. compress sets the fields isFolder, path
 * and folderName, which fileToZip reads to build entry names, so compress must set them before the
 * helpers run. When a folder is packed, its entries are prefixed with the folder's own name.
 * decompress rejects any entry whose canonical path leaves the output folder.
 */
package tr.com.lorratra.dlp.common.compress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Zip extends Compress{

	boolean isFolder;
	String path;
	String folderName;

	public static final Logger logger = LoggerFactory.getLogger(Zip.class);
	
	@Override
	public void compress(String path) throws Exception {
		compress(path, Constant.ZipCompresslevel.DefaultCompression.getLevel());
	}

	@Override
	public void compress(String path,int ratioLevel) throws Exception {
		// Kept absolute so fileToZip can cut the root path off nested entry names.
		this.path = new File(path).getAbsolutePath();
		File file = new File(this.path);
		// File + ".zip" puts the archive beside the source.
		FileOutputStream fout = new FileOutputStream(file + ".zip");

		try (ZipOutputStream zout = new ZipOutputStream(fout)) {
			// Levels follow Deflater, from 0 for none to 9 for best, and the enum default is 6.
			zout.setLevel(ratioLevel);
			if (file.isDirectory()) {
				isFolder = true;
				//add / to end of path name
				if(!this.path.endsWith("/")) {
					this.path = this.path+ "/";
				}
				// For example, /data/in becomes /data/in/, and splitting gives empty, data and in,
				// so folderName is in.
				String [] splitList = this.path.split("/");
				//set foldername
				folderName  =  splitList[splitList.length-1];
				directoryToZip(file, zout, this.path);
			} else {
				isFolder = false;
				// if filezip basepath = zipfilename
				fileToZip(file, zout, this.path);
			}
		}
	}

	private void fileToZip(File file, ZipOutputStream zout, String filepath) throws Exception {
		if (file.isHidden()) {
			return;
		}
		String name = file.getName();
		//Absolutenin Basepath den fazla olup olmadığı
		if (filepath.length() != file.getAbsolutePath().length()) {
			if(isFolder) {
				name = file.getAbsolutePath().substring(path.length());
				name = folderName + "/" + name;
			}else {
				name = file.getAbsolutePath().substring(path.length());
			}
		}

		ZipEntry zipEntry = new ZipEntry(name);
		zout.putNextEntry(zipEntry);
		
		try (FileInputStream in = new FileInputStream(file)) {
			byte[] content = new byte[1024];
			int len;
			while((len = in.read(content)) != -1) {
				zout.write(content, 0, len);
			}
		}
		zout.closeEntry();
	}

	private void directoryToZip(File file, ZipOutputStream zout, String filepath) throws Exception {
		if (file.isHidden()) {
			return;
		}
		File[] files = file.listFiles();
		if(files==null) {
			return;
		}
		for (File newFile : files) {
			if (newFile.isDirectory()) {
				// Each subfolder is passed its own path as filepath, and any file inside it
				// differs in length from that path, so the file gets a relative name.
				directoryToZip(newFile, zout, file.getAbsolutePath());
			} else {
				fileToZip(newFile, zout, filepath);
			}
		}
	}

	@Override
	public void decompress(String path) throws Exception {
		// Strips the last .zip. mkdir makes only the final folder, so its parent folder must
		// already exist.
		String outputfolderpath = path.substring(0,path.lastIndexOf(".zip"));
		File folder = new File(outputfolderpath);
		//foldername check
		if(!folder.exists()){
			folder.mkdir();
		}
		
		FileInputStream fis = new FileInputStream(path);
		try (ZipInputStream zis = new ZipInputStream(fis)) {
		
			ZipEntry zipEntry = zis.getNextEntry();
			
			byte[] content = new byte[1024];

			while(zipEntry != null) {
				logger.debug(zipEntry.getName());
				File newfile =  new File(outputfolderpath+"/"+zipEntry.getName());
				// reject entries that would be written outside the output folder
				if (!newfile.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
					throw new IOException("Entry is outside of the target dir: " + zipEntry.getName());
				}
				// A folder entry only makes its folder.
				if (zipEntry.isDirectory()) {
					newfile.mkdirs();
					zipEntry = zis.getNextEntry();
					continue;
				}
				// Parent folders are made here because a file entry can come before its folder
				// entry, or without one.
				new File(newfile.getParent()).mkdirs();
				try (FileOutputStream fos = new FileOutputStream(newfile)) {
					int len;while((len = zis.read(content)) >0) {
						fos.write(content,0,len);
					}
				}
				zipEntry = zis.getNextEntry();
			}
			zis.closeEntry();
		}
	}

}
