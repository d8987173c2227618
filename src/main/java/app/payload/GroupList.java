/*
 * Holds a Groups list; the count and page arguments are not stored.
 */
package app.payload;

import com.garrenia.model.Groups;

import java.util.List;

public class GroupList {

    public List<Groups> groups;

    public GroupList(List<Groups> groups, int count, int page) {
        this.groups = groups;
    }
}
