/*
 * Stream helpers: closing a resource while swallowing its IOException, and copying an input stream
 * to an output stream in 1024-byte chunks while counting the bytes copied.
 */
package app.util;

import androidx.annotation.NonNull;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Deprecated
public final class IoUtils {
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
      }
    }
  }

  @Deprecated
  @ResultIgnorabilityUnspecified
  public static long copy(@NonNull InputStream inputStream, @NonNull OutputStream outputStream,
      boolean closeStreams) throws IOException {
    long total = 0;
    byte[] buffer = new byte[1024];
    try {
      while (true) {
        // read returns -1 at end of stream; for example, 2500 bytes arrive as 1024, 1024 and 452,
        // for a total of 2500.
        int read = inputStream.read(buffer, 0, 1024);
        if (read != -1) {
          total += read;
          outputStream.write(buffer, 0, read);
        } else {
          return total;
        }
      }
    } finally {
      // Both streams are closed even when the copy throws, and close errors are swallowed so the
      // original exception is the one that surfaces.
      if (closeStreams) {
        closeQuietly(inputStream);
        closeQuietly(outputStream);
      }
    }
  }
}
