/*
 * TextView that types out its text one character at a time in an endless loop. typeRunnable shows
 * one more character on each run and reposts itself on handler every characterDelay milliseconds.
 * setAnimateText only stores the text and clears the display; the loop advances only while
 * typeRunnable is posted. Detaching from the window removes every pending post.
 */
package com.garrenia.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypeWriterTextView extends TextView {
    public CharSequence text;
    public int index;
    public long characterDelay = 500L;
    /**
     * Created with the looper of the constructing thread, which is the UI thread when the view is
     * inflated.
     */
    public Handler handler = new Handler();
    public Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {
            // For the text abc, runs show an empty string, a, ab and then abc; index is then 4,
            // which is above the length, so it resets to 0 and the cycle starts again from empty.
            setText(text.subSequence(0, index++));
            if (index <= text.length()) {
                handler.postDelayed(typeRunnable, characterDelay);
            }
            else {
                index=0;
                handler.postDelayed(typeRunnable, characterDelay);
            }
        }
    };

    public TypeWriterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes all pending runnables, so the loop stops when the view leaves the
        // window.
        handler.removeCallbacksAndMessages(null);
    }

    public void setAnimateText(CharSequence text) {
        this.text = text;
        index = 0;
        setText((CharSequence) null);
    }

    public void setCharacterDelay(long milSecs) {
        this.characterDelay = milSecs;
    }
}
