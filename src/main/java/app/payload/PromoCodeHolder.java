/*
 * Wraps a single PromoCode in a public field.
 */
package app.payload;

import com.garrenia.model.PromoCode;

public class PromoCodeHolder {

    public PromoCode promoCode;

    public PromoCodeHolder(PromoCode promoCode) {
        this.promoCode = promoCode;
    }
}
