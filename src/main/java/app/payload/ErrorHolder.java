/*
 * Holds an optional MyException in a final field, which the no-argument constructor sets to null.
 */
package app.payload;

import com.garrenia.model.MyException;

public class ErrorHolder {
    public final MyException error;

    public ErrorHolder(MyException error) {
        this.error = error;
    }

    public ErrorHolder() {
        this.error = null;
    }
}
