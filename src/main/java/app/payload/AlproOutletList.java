package app.payload;

import com.garrenia.model.AlproOutlet;

import java.util.List;

/**
 * One page of pharmacy outlets from FetchAlproOutletsJob, tagged with the requestId the caller passed.
 */
public class AlproOutletList {

    public int requestId;
    public List<AlproOutlet> outlets;

    public AlproOutletList(int requestId, List<AlproOutlet> outlets) {
        this.requestId = requestId;
        this.outlets = outlets;
    }
}
