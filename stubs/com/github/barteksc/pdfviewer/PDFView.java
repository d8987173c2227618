// Stand-in for the PDF viewer (com.github.barteksc.pdfviewer.PDFView): the real view renders pages
// with the native pdfium library, which is Android-device-only. Only the members the app calls.
// load() reads the document; no page is rendered.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends RelativeLayout {
    private File document;
    private boolean recycled = true;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public boolean isRecycled() {
        return recycled;
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
            recycled = false;
            document = file;
            try (InputStream in = new FileInputStream(file)) {
                byte[] header = new byte[5];
                if (in.read(header) < 5 || !new String(header, "US-ASCII").equals("%PDF-")) {
                    Log.e("PDFView", "load pdf error: not a PDF document " + file);
                }
            } catch (IOException e) {
                Log.e("PDFView", "load pdf error", e);
            }
        }
    }
}
