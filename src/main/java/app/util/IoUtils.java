package app.util;

import androidx.annotation.NonNull;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Deprecated
public final class IoUtils {
  /**
   * A null argument is ignored, and an IOException from close is swallowed.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
      }
    }

    return;
  }

  @Deprecated
  @ResultIgnorabilityUnspecified
  public static long copy(@NonNull InputStream inputStream, @NonNull OutputStream outputStream,
      boolean z) throws IOException {
    long j = 0;
    // Copies in 1024-byte chunks. A 2500-byte input takes three reads of 1024, 1024 and 452.
    byte[] bArr = new byte[1024];
    try {
      while (true) {
        int read = inputStream.read(bArr, 0, 1024);
        if (read != -1) {
          j += (long) read;
          outputStream.write(bArr, 0, read);
        } else {
          return j;
        }
      }
    } finally {
      if (z) {
        closeQuietly(inputStream);
        closeQuietly(outputStream);
      }
    }
  }
}
