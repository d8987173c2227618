/*
 * Holds a LogStatus list alongside an int count, both public and set through the constructor.
 */
package app.payload;

import com.garrenia.model.LogStatus;

import java.util.List;

public class LogStatusList {

    public int count;

    public List<LogStatus> statuses;

    public LogStatusList(int count, List<LogStatus> statuses) {
        this.count = count;
        this.statuses = statuses;
    }
}
