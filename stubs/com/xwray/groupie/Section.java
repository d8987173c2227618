// Stand-in for Groupie (com.xwray.groupie), which the registry does not serve: a small working
// replacement with only the members the app calls. An optional header followed by child groups;
// changes are passed up to the adapter as position ranges.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section implements Group, GroupDataObserver {
    private final List<Group> children = new ArrayList<>();
    private Group header;
    private GroupDataObserver parentDataObserver;

    public Section() {
    }

    public void setHeader(Group header) {
        if (this.header != null) {
            this.header.unregisterGroupDataObserver(this);
        }
        int previous = this.header == null ? 0 : this.header.getItemCount();
        this.header = header;
        header.registerGroupDataObserver(this);
        if (previous > 0) {
            notifyItemRangeRemoved(0, previous);
        }
        notifyItemRangeInserted(0, header.getItemCount());
    }

    public void add(Group group) {
        int position = getItemCount();
        group.registerGroupDataObserver(this);
        children.add(group);
        notifyItemRangeInserted(position, group.getItemCount());
    }

    public void addAll(Collection<? extends Group> groups) {
        for (Group group : groups) {
            add(group);
        }
    }

    public void remove(Group group) {
        group.unregisterGroupDataObserver(this);
        int position = getPosition(group);
        children.remove(group);
        notifyItemRangeRemoved(position, group.getItemCount());
    }

    /** Removes every child group; the header stays. */
    public void clear() {
        for (Group group : new ArrayList<>(children)) {
            remove(group);
        }
    }

    public int getGroupCount() {
        return (header == null ? 0 : 1) + children.size();
    }

    public Group getGroup(int position) {
        if (header != null) {
            if (position == 0) {
                return header;
            }
            position--;
        }
        return children.get(position);
    }

    @Override
    public int getItemCount() {
        int count = header == null ? 0 : header.getItemCount();
        for (Group group : children) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public Item getItem(int position) {
        int previous = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int size = group.getItemCount();
            if (position < previous + size) {
                return group.getItem(position - previous);
            }
            previous += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + getItemCount() + " items");
    }

    /** Position of the first item of a group (a child or the header). */
    public int getPosition(Group group) {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group candidate = getGroup(i);
            if (candidate == group) {
                return count;
            }
            count += candidate.getItemCount();
        }
        return -1;
    }

    @Override
    public int getPosition(Item item) {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int index = group.getPosition(item);
            if (index >= 0) {
                return count + index;
            }
            count += group.getItemCount();
        }
        return -1;
    }

    /**
     * This stub keeps a single parent observer: registering replaces any earlier one, and
     * unregistering clears it whatever argument is passed. Groupie's Section instead keeps a list
     * of observers and removes only the one given.
     */
    @Override
    public void registerGroupDataObserver(GroupDataObserver groupDataObserver) {
        parentDataObserver = groupDataObserver;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver groupDataObserver) {
        parentDataObserver = null;
    }

    private void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (parentDataObserver != null && itemCount > 0) {
            parentDataObserver.onItemRangeInserted(this, positionStart, itemCount);
        }
    }

    private void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (parentDataObserver != null && itemCount > 0) {
            parentDataObserver.onItemRangeRemoved(this, positionStart, itemCount);
        }
    }

    @Override
    public void onChanged(Group group) {
        if (parentDataObserver != null) {
            parentDataObserver.onChanged(this);
        }
    }

    @Override
    public void onItemChanged(Group group, int position) {
        if (parentDataObserver != null) {
            parentDataObserver.onItemChanged(this, getPosition(group) + position);
        }
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        notifyItemRangeInserted(getPosition(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        notifyItemRangeRemoved(getPosition(group) + positionStart, itemCount);
    }
}
