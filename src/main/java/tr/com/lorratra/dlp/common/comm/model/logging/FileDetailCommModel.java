/*
 * Records a file path and its last-modified time. The one-argument constructor reads the time from
 * the file system, while the other constructors take both values from the caller.
 */
package tr.com.lorratra.dlp.common.comm.model.logging;

import java.io.File;
import java.util.Date;

public class FileDetailCommModel {

   private String path;
   private Date lastModifiedTime;

   public FileDetailCommModel() {
   }

   public FileDetailCommModel(String path) {
      // A null or blank path skips the lookup and leaves both fields null.
      if (path != null && !path.trim().isEmpty()) {
         createInstance(path);
      }
   }

   public FileDetailCommModel(String path, Date lastModifiedTime) {
      this.path = path;
      this.lastModifiedTime = lastModifiedTime;
   }

   private void createInstance(String path) {
      this.path = path;
      try {
         // File.lastModified returns 0 for a missing file, so a bad path yields the epoch date
         // instead of an error.
         this.lastModifiedTime = new Date(new File(path).lastModified());
      } catch (Exception ex) {
         throw ex;
      }
   }

   public String getPath() {
      return path;
   }

   public void setPath(String path) {
      this.path = path;
   }

   public Date getLastModifiedTime() {
      return lastModifiedTime;
   }

   public void setLastModifiedTime(Date lastModifiedTime) {
      this.lastModifiedTime = lastModifiedTime;
   }
}
