/*
 * Carries a list of Bank objects in one public field.
 */
package app.payload;

import com.garrenia.model.Bank;

import java.util.List;

public class BankList {

    public List<Bank> banks;

    public BankList(List<Bank> banks) {
        this.banks = banks;
    }
}
