/*
 * Abstract binding base for a corporate item. It keeps four of its constructor's views in public
 * final fields, so callers reach the name, id, hotline and locate-us views through titleView,
 * subtitleView, contentLayout and locateLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.BezelImageView;

public abstract class CorporateItemBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout contentLayout;
    public final LinearLayout locateLayout;

    public CorporateItemBinding(Object $bindingComponent, View $root, int $localFieldCount, LinearLayout coorperateContent, TextView coorperateId, BezelImageView coorperateImage, TextView coorperateName, LinearLayout hotline, LinearLayout locateUs) {
        super($bindingComponent, $root, $localFieldCount);
        this.titleView = coorperateName;
        this.subtitleView = coorperateId;
        this.contentLayout = hotline;
        this.locateLayout = locateUs;
    }
}
