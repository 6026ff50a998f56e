// Stand-in for rs.ruffle.PlayerActivity, the native Flash engine's player screen (not served).
// It accepts the intent and shows an empty screen.
package rs.ruffle;

import android.app.Activity;

public class PlayerActivity extends Activity {
}
