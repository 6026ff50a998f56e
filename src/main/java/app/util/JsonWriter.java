package app.util;

import androidx.annotation.NonNull;

import java.util.HashMap;

import org.json.JSONObject;

public final class JsonWriter {
  /**
   * Keys and values are written as quoted, escaped JSON strings and a null value as the bare
   * literal null, for example {"a":"1","b":null}. Entry order follows HashMap iteration, not
   * insertion order.
   */
  public static void appendJsonMap(@NonNull StringBuilder sb, @NonNull HashMap<String, String> map) {
    sb.append("{");
    boolean first = true;
    for (String key : map.keySet()) {
      // The comma goes before every entry except the first, so there is no trailing comma.
      if (!first) {
        sb.append(",");
      }
      String value = map.get(key);
      sb.append(JSONObject.quote(key));
      sb.append(":");
      if (value == null) {
        sb.append("null");
      } else {
        sb.append(JSONObject.quote(value));
      }
      first = false;
    }

    sb.append("}");
  }
}
