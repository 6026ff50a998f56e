/*
 * A single-method callback that the bar code can pass around as one object.
 */
package app.view;

import android.view.View;

/**
 * Click callback of the browser bars. Returns true when the clicked view was handled.
 */
public interface ViewFilter {
    boolean accept(View view);
}
