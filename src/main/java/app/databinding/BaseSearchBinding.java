/*
 * Abstract base for a search screen binding that renames its arguments. contentContainer becomes
 * headerLayout, list becomes listView, progressContainer becomes footerLayout and search becomes
 * searchView. Callers must use the field names, not the parameter names.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSearchBinding extends ViewDataBinding {

	public final LinearLayout headerLayout;
	public final RecyclerView listView;
	public final LinearLayout footerLayout;
	public final SearchView searchView;

	public BaseSearchBinding(Object component, View root, int progress,
							 LinearLayout contentContainer, RecyclerView list, LinearLayout progressContainer, SearchView search) {
		super(component, root, progress);
		this.headerLayout = contentContainer;
		this.listView = list;
		this.footerLayout = progressContainer;
		this.searchView = search;
	}
}
