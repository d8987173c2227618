/*
 * Abstract base for a form binding that exposes the form's consent controls, input fields, pay
 * button and progress container as public final fields. The constructor takes sixteen views by
 * position and keeps thirteen of them. The height-unit, kg and title text views are not stored.
 * Many parameters share the EditText type, so the compiler will not catch two swapped arguments
 * from a subclass. Each argument lands in its field only by its place in the list.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.santalu.maskedittext.MaskEditText;

public abstract class BaseFormBinding extends ViewDataBinding {

    public final CheckBox acceptConsentCheck;
    public final TextView acceptConsentText;
    public final EditText allergyEdit;
    public final FrameLayout contentContainer;
    public final EditText emailEdit;
    public final EditText fullNameEdit;
    public final EditText heightEdit;
    public final EditText homeAddressEdit;
    public final EditText icPassportEdit;
    /**
     * This is the one input declared as a MaskEditText rather than a plain EditText, so code
     * reading it must use that type.
     */
    public final MaskEditText mobileEdit;
    public final TextView payNowButton;
    public final LinearLayout progressContainer;
    public final EditText weightEdit;

    public BaseFormBinding(Object component, View root, int progress, CheckBox acceptConsent, TextView acceptConsentText, EditText allergy, FrameLayout contentContainer, EditText email,
                           EditText fullname, EditText height, EditText homeAdd, TextView hrightUnit, EditText icPassport, TextView kg, MaskEditText mobileNum, TextView payNow, LinearLayout progressContainer, TextView title, EditText weight) {
        super(component, root, progress);

        this.acceptConsentCheck = acceptConsent;
        this.acceptConsentText = acceptConsentText;
        this.allergyEdit = allergy;
        this.contentContainer = contentContainer;
        this.emailEdit = email;
        this.fullNameEdit = fullname;
        this.heightEdit = height;
        this.homeAddressEdit = homeAdd;
        this.icPassportEdit = icPassport;
        this.mobileEdit = mobileNum;
        this.payNowButton = payNow;
        this.progressContainer = progressContainer;
        this.weightEdit = weight;
    }
}
