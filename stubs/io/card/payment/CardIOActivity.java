// Stand-in for card.io (io.card.payment): card scanning needs the device camera and card.io's
// native libraries (ARM/x86 Android only). Only the members the app calls.
// There is no camera scanner here: the screen ends at once with "scan not available".
package io.card.payment;

import android.app.Activity;
import android.os.Bundle;

public final class CardIOActivity extends Activity {
    public static final int RESULT_SCAN_NOT_AVAILABLE = 13274387;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_SCAN_NOT_AVAILABLE);
        finish();
    }
}
