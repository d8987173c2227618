/*
 * Wraps one Drugs reference in a public field assigned by the constructor.
 */
package app.payload;

import com.garrenia.model.Drugs;

public class DrugsHolder {
    public Drugs drugs;

    public DrugsHolder(Drugs drugs) {
        this.drugs = drugs;
    }
}
