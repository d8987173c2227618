/*
 * Wraps one Transaction reference in a public field assigned by the constructor.
 */
package app.payload;

import com.garrenia.model.Transaction;

public class TransactionHolder {
    public Transaction transaction;

    public TransactionHolder(Transaction transaction) {
        this.transaction = transaction;
    }
}
