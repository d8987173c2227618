/*
 * Holds a list of BrainTreePayment objects in one public field.
 */
package app.payload;

import com.garrenia.model.BrainTreePayment;

import java.util.List;

public class PaymentList {
    public List<BrainTreePayment> payments;

    public PaymentList(List<BrainTreePayment> payments) {
        this.payments = payments;
    }
}
