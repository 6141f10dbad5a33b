package tr.com.lorratra.dlp.common.fingerprint;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.com.lorratra.dlp.common.compress.Lz4;
import tr.com.lorratra.dlp.common.fingerprint.buffer.ByteBufferInterface;
import tr.com.lorratra.dlp.common.fingerprint.buffer.FileByteBuffer;
import tr.com.lorratra.dlp.common.fingerprint.hash.HashTree;

/**
 * This class holds methods to write/read fingerprint properties to/from
 * host-machine, using dedicated fingerprint folder
 */
public class FingerprintFileOperations {

	private static final Logger logger = LoggerFactory.getLogger(FingerprintFileOperations.class);

	private HashTreeConverter hashTreeConverter = new HashTreeConverter();

	/**
	 * This method compress the fingerprint file into a byte array using LZ4
	 * Compression
	 * 
	 * @param fpFileFullPath file full path
	 * @return compressed file as byte array
	 * @throws FingerprintFileOperationsException on read or compression failure
	 */
	public byte[] compressFile(String fpFileFullPath) throws FingerprintFileOperationsException {
		// Reads the whole file into memory. Any read or compression error is rethrown wrapped.
		Lz4 compressionTool = new Lz4();
		File fingerPrintFile = new File(fpFileFullPath);
		byte[] originalData;
		byte[] compressedData;
		try {
			originalData = Files.readAllBytes(fingerPrintFile.toPath());
			compressedData = compressionTool.compressFile(originalData);
		} catch (Exception e) {
			throw new FingerprintFileOperationsException(e);
		}
		return compressedData;
	}

	/**
	 * This function writes represented hash tree to a file, along with its
	 * compressed copy
	 * 
	 * @param hashTree represented hash tree
	 * @param fpId     id to be used to create file in the folder
	 * @throws FingerprintFileOperationsException exception on compression and size
	 *                                            dynamic operations on HashTree
	 */
	public void writeHashTreeToFile(HashTree hashTree, String fpId) throws FingerprintFileOperationsException {
		// The folder must exist before FileByteBuffer opens the file.
		createFingerprintFolderIfNotExists();
		try {
			String fpFileFullPath = getFpFileFullPathFromFpId(fpId);
			ByteBufferInterface byteBufferInterface = new FileByteBuffer(fpFileFullPath);
			byteBufferInterface.setModeWrite();
			boolean written = hashTreeConverter.writeHashTreeToByteBuffer(hashTree, byteBufferInterface);
			// The buffer is closed before compressFile reads the file back, so the compressed copy
			// is taken after writing has ended.
			byteBufferInterface.close();
			if (!written)
				throw new FingerprintFileOperationsException("Could not write hash tree to file :" + fpFileFullPath);
			byte[] compressedFp = compressFile(fpFileFullPath);
			// Overwrites any earlier compressed copy next to the original.
			try (FileOutputStream fos = new FileOutputStream(fpFileFullPath + FingerprintConstants.FINGERPRINT_COMPRESSED_FILE_SUFFIX)) {
				fos.write(compressedFp);
				fos.flush();
			}
		} catch (Exception e) {
			throw new FingerprintFileOperationsException(e);
		}
	}

	/**
	 * This function writes changes of the hash byte tree serialized
	 *
	 * @param changes changes to write, joined with '|'
	 * @param fpId    id to be used to create file in the folder
	 * @throws FingerprintFileOperationsException exception on compression and size
	 *                                            dynamic operations on HashTree
	 */
	public void writeFpChangesToFile(List<String> changes, String fpId) throws FingerprintFileOperationsException {
		try {
			// Unlike the other methods, this one does not create the folder. If the folder is
			// missing, FileWriter fails and the error is wrapped.
			String fpChangesFileFullPath = getFpChangesFileFullPathFromFpId(fpId);
			// An empty list gives an empty file.
			String content = String.join("|", changes);
			// FileWriter truncates any earlier changes file and encodes with the platform default
			// charset.
			try (BufferedWriter bw = new BufferedWriter(new FileWriter(fpChangesFileFullPath))) {
				bw.write(content);
			}
			byte[] compressedFpChanges = compressFile(fpChangesFileFullPath);
			try (FileOutputStream fos = new FileOutputStream(fpChangesFileFullPath + FingerprintConstants.FINGERPRINT_COMPRESSED_FILE_SUFFIX)) {
				fos.write(compressedFpChanges);
			}
		} catch (Exception e) {
			throw new FingerprintFileOperationsException(e);
		}
	}

	/**
	 * This function checks if a fingerprint file exists for given fingerprint id
	 * 
	 * @param fpId
	 * @return true if exists
	 */
	public boolean isFpFileExists(String fpId) {
		return new File(getFpFileFullPathFromFpId(fpId)).exists();
	}

	/**
	 * This function checks if a compressed fingerprint file exists for given
	 * fingerprint id
	 * 
	 * @param fpId
	 * @return true if exists
	 */
	public boolean isCompressedFpFileExists(String fpId) {
		return new File(getCompressedFpFileFullPathFromFpId(fpId)).exists();
	}

	/**
	 * This function checks if a fingerprint changes file exists for given
	 * fingerprint id
	 * 
	 * @param fpId
	 * @return true if exists
	 */
	public boolean isFpChangesFileExists(String fpId) {
		return new File(getFpChangesFileFullPathFromFpId(fpId)).exists();
	}

	/**
	 * This function checks if a compressed fingerprint changes file exists for
	 * given fingerprint id
	 *
	 * @param fpId
	 * @return true if exists
	 */
	public boolean isCompressedFpChangesFileExists(String fpId) {
		return new File(getCompressedFpChangesFileFullPathFromFpId(fpId)).exists();
	}

	/**
	 * This function reads represented hash tree from a byte array representation
	 * 
	 * @param fpId id to be used to read file in the folder
	 * @return represented hash tree
	 * @throws FingerprintFileOperationsException exception on compression and size
	 *                                            dynamic operations on HashTree
	 */
	public HashTree readHashTreeFromFile(String fpId) throws FingerprintFileOperationsException {
		// The folder is created even on a read.
		createFingerprintFolderIfNotExists();
		try {
			String fpFileFullPath = getFpFileFullPathFromFpId(fpId);
			ByteBufferInterface byteBufferInterface = new FileByteBuffer(fpFileFullPath);
			byteBufferInterface.setModeRead();
			HashTree ht = hashTreeConverter.readHashTreeFromByteBuffer(byteBufferInterface);
			byteBufferInterface.close();
			return ht;
		} catch (Exception e) {
			throw new FingerprintFileOperationsException(e);
		}
	}

	/**
	 * This function reads represented hash tree's hash and fingerprint version
	 * 
	 * @param fpId id to be used to read file in the folder
	 * @return the two values read from the file, followed by the sizes of the
	 *         fingerprint file and the changes file
	 * @throws FingerprintFileOperationsException exception on compression and size
	 *                                            dynamic operations on HashTree
	 */
	public int[] readHashTreeHashAndVersionFromFile(String fpId) throws FingerprintFileOperationsException {
		createFingerprintFolderIfNotExists();
		try {
			String fpFileFullPath = getFpFileFullPathFromFpId(fpId);
			String fpChangesFileFullPath = getFpChangesFileFullPathFromFpId(fpId);
			File originalFpFile = new File(fpFileFullPath);
			File originalChangesFile = new File(fpChangesFileFullPath);
			ByteBufferInterface byteBufferInterface = new FileByteBuffer(fpFileFullPath);
			byteBufferInterface.setModeRead();
			int[] ret = new int[4];
			// The same reader is called twice, so ret[0] and ret[1] take two consecutive reads
			// from one buffer, in this order.
			try {
				ret[0] = hashTreeConverter.readHashVersionFromByteBuffer(byteBufferInterface);
				ret[1] = hashTreeConverter.readHashVersionFromByteBuffer(byteBufferInterface);
			} finally {
				byteBufferInterface.close();
			}
			if (originalFpFile != null) {
				// length() is 0 for a missing file. The int cast wraps for files of 2 GiB or more.
				ret[2] = (int) originalFpFile.length();
			} else {
				ret[2] = 0;
			}
			if (originalChangesFile != null) {
				// Same rule as above: 0 when missing, and it wraps from 2 GiB.
				ret[3] = (int) originalChangesFile.length();
			} else {
				ret[3] = 0;
			}
			return ret;
		} catch (Exception e) {
			throw new FingerprintFileOperationsException(e);
		}
	}

	/**
	 * This function removes fingerprint files from the folder with given id
	 * 
	 * @param fpId
	 * @throws FingerprintFileOperationsException
	 */
	public void removeFpFiles(String fpId) throws FingerprintFileOperationsException {
		try {
			// Each of the four files is deleted only if present. The first failing delete stops
			// the rest.
			if (isFpFileExists(fpId)) {
				File file = new File(getFpFileFullPathFromFpId(fpId));
				Files.delete(file.toPath());
			}
			if (isCompressedFpFileExists(fpId)) {
				File file = new File(getCompressedFpFileFullPathFromFpId(fpId));
				Files.delete(file.toPath());
			}
			if (isFpChangesFileExists(fpId)) {
				File file = new File(getFpChangesFileFullPathFromFpId(fpId));
				Files.delete(file.toPath());
			}
			if (isCompressedFpChangesFileExists(fpId)) {
				File file = new File(getCompressedFpChangesFileFullPathFromFpId(fpId));
				Files.delete(file.toPath());
			}
		} catch (Exception e) {
			throw new FingerprintFileOperationsException(e);
		}
	}

	private void createFingerprintFolderIfNotExists() throws FingerprintFileOperationsException {
		File fpFolder = new File(FingerprintConstants.FINGERPRINTS_PATH);
		// mkdirs also creates any missing parents of the fixed base path.
		if (!fpFolder.exists()) {
			if (!fpFolder.mkdirs()) {
				throw new FingerprintFileOperationsException(
						"Could not create fingerprint folder :" + FingerprintConstants.FINGERPRINTS_PATH);
			}
		}
	}

	/**
	 * fpId is used as given, e.g. "42" gives /mnt/fingerprints/fingerprint_42.
	 */
	public String getFpFileFullPathFromFpId(String fpId) {
		return FingerprintConstants.FINGERPRINTS_PATH + FingerprintConstants.FINGERPRINT_FILE_PREFIX + fpId;
	}

	public String getCompressedFpFileFullPathFromFpId(String fpId) {
		return FingerprintConstants.FINGERPRINTS_PATH + FingerprintConstants.FINGERPRINT_FILE_PREFIX + fpId
				+ FingerprintConstants.FINGERPRINT_COMPRESSED_FILE_SUFFIX;
	}

	public String getFpChangesFileFullPathFromFpId(String fpId) {
		return FingerprintConstants.FINGERPRINTS_PATH + FingerprintConstants.FINGERPRINT_FILE_PREFIX + fpId
				+ FingerprintConstants.FINGERPRINT_CHANGES_FILE_SUFFIX;
	}

	/**
	 * For example, "42" gives /mnt/fingerprints/fingerprint_42_changes_compressed.
	 */
	public String getCompressedFpChangesFileFullPathFromFpId(String fpId) {
		return FingerprintConstants.FINGERPRINTS_PATH + FingerprintConstants.FINGERPRINT_FILE_PREFIX + fpId
				+ FingerprintConstants.FINGERPRINT_CHANGES_FILE_SUFFIX
				+ FingerprintConstants.FINGERPRINT_COMPRESSED_FILE_SUFFIX;
	}

}
