/*
 * Binds the six views that SkinCancerAiResultActivity uses. The constructor finds each id in the
 * source view, checks it against the expected widget type and assigns it to the matching field of
 * target; Utils fails with the quoted field name if any view is missing or of another type, so a
 * layout lacking one of these ids cannot bind. unbind nulls the same six fields and drops the
 * target. The ids and field types here must stay in step with the @BindView declarations.
 */
package com.garrenia.ui.skinscreening;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class SkinCancerAiResultActivity_ViewBinding implements Unbinder {
    public SkinCancerAiResultActivity target;

    public SkinCancerAiResultActivity_ViewBinding(SkinCancerAiResultActivity target, View source) {
        this.target = target;
        
        target.buttonLayout = Utils.castView(Utils.findRequiredView(source, R.id.buttonLayout, "field 'buttonLayout'"),
                R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
        target.btnHome = Utils.castView(Utils.findRequiredView(source, R.id.btnHome, "field 'btnHome'"),
                R.id.btnHome, "field 'btnHome'", Button.class);
        target.btnBack = Utils.castView(Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack'"),
                R.id.btnBack, "field 'btnBack'", Button.class);
        target.uploadedImage = Utils.castView(Utils.findRequiredView(source, R.id.uploadedImage, "field 'uploadedImage'"),
                R.id.uploadedImage, "field 'uploadedImage'", ImageView.class);
        target.resultIcon = Utils.castView(Utils.findRequiredView(source, R.id.result_icon, "field 'resultIcon'"),
                R.id.result_icon, "field 'resultIcon'", TextView.class);
        target.resultContent = Utils.castView(Utils.findRequiredView(source, R.id.resultContent, "field 'resultContent'"),
                R.id.resultContent, "field 'resultContent'", TextView.class);

    }

    @Override
    public void unbind() {
        SkinCancerAiResultActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Nulling every bound field stops the activity from holding views after it is destroyed.
        target.buttonLayout = null;
        target.btnHome = null;
        target.btnBack = null;
        target.uploadedImage = null;
        target.resultIcon = null;
        target.resultContent = null;

    }
}
