// Stand-in for MaskEditText (com.santalu.maskedittext), which the registry does not serve: the app
// only uses it as an EditText (text, hint, error), so this is an AppCompatEditText by that name.
package com.santalu.maskedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskEditText extends AppCompatEditText {

    public MaskEditText(Context context) {
        super(context);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
