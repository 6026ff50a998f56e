/*
 * Parses a JSON response body into a LogResponse that keeps only nextRequestWaitMillis, skipping
 * every other top-level field.
 */
package logging;

import android.util.JsonReader;
import android.util.JsonToken;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.io.BufferedReader;
import java.io.IOException;

@AutoValue
public abstract class LogResponse {
    public abstract long getNextRequestWaitMillis();

    @NonNull
    public static LogResponse fromReader(@NonNull BufferedReader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // The field is accepted both as a quoted string and as a number, so "5000" and
                    // 5000 both give 5000.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return new LogResponseValue(Long.parseLong(jsonReader.nextString()));
                    }
                    return new LogResponseValue(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            // Reached when the object ends without the field; the finally block still closes the
            // reader.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }
}
