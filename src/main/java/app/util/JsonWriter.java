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
  public static void appendJsonMap(@NonNull StringBuilder sb, @NonNull HashMap<String, String> hashMap) {
    sb.append("{");
    boolean z = true;
    for (String str : hashMap.keySet()) {
      // The comma goes before every entry except the first, so there is no trailing comma.
      if (!z) {
        sb.append(",");
      }
      Object obj = hashMap.get(str);
      sb.append(JSONObject.quote(str));
      sb.append(":");
      if (obj == null) {
        sb.append("null");
      } else {
        sb.append(JSONObject.quote((String) obj));
      }
      z = false;
    }

    sb.append("}");
  }
}
