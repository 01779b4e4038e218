/*
 * Configures a loader for a File through setters that each return a FileLoader, so the calls can
 * be chained before start().
 */
package unnamed;

import java.io.File;

public interface FileLoader {
  FileLoader setListener(FileCallback<File> callback);

  FileLoader setProgressListener(FileProgressListener<File> callback);

  FileLoader setResultListener(FileCallback<File> callback);

  FileLoader setOutputFile(File outputFile);

  void start();
}
