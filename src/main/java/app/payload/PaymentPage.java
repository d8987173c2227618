/*
 * Carries a list of payments and an int total, and the constructor takes the total from its third
 * argument.
 */
package app.payload;

import com.garrenia.model.Payment;

import java.util.List;

public class PaymentPage {
    public List<Payment> payments;
    public int total;

    public PaymentPage(List<Payment> payments, int unusedValue, int total) {
        this.payments = payments;
        this.total = total;
    }
}
