/*
 * Wraps a list of CorporateSignUpOption entries in one public field, stored exactly as the caller
 * passed it.
 */
package app.payload;

import com.garrenia.model.CorporateSignUpOption;

import java.util.List;

public class CorporateOptionList {
    public List<CorporateSignUpOption> options;

    public CorporateOptionList(List<CorporateSignUpOption> options) {
        this.options = options;
    }
}
