// Stand-in for Groupie (com.xwray.groupie), which the registry does not serve: a small working
// replacement with only the members the app calls. A group is a run of adapter items.
package com.xwray.groupie;

public interface Group {
    int getItemCount();

    Item getItem(int position);

    int getPosition(Item item);

    void registerGroupDataObserver(GroupDataObserver groupDataObserver);

    void unregisterGroupDataObserver(GroupDataObserver groupDataObserver);
}
