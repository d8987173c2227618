// Stand-in for the barcode scanner view (me.dm7.barcodescanner.zxing.ZXingScannerView): the real
// view decodes the device camera's preview frames, which needs a camera. Only the members the app
// calls. It keeps the scanner's settings and open/closed state; with no camera frames here, no
// result is ever decoded.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ZXingScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final List<BarcodeFormat> formats = new ArrayList<>();
    private ResultHandler resultHandler;
    private boolean autoFocus = true;
    private boolean flash;
    private boolean cameraOpen;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormats(Collection<BarcodeFormat> formats) {
        this.formats.clear();
        this.formats.addAll(formats);
    }

    public Collection<BarcodeFormat> getFormats() {
        return new ArrayList<>(formats);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setAutoFocus(boolean state) {
        autoFocus = state;
    }

    public void setFlash(boolean flag) {
        flash = flag;
    }

    public boolean getFlash() {
        return flash;
    }

    /** Opens the default (first back-facing) camera; there is none here, so nothing is previewed. */
    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        cameraOpen = false;
    }
}
