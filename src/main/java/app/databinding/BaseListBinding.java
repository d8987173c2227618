/*
 * Abstract base for a list screen binding with an input and recording bar. Of the eleven views
 * passed in, only the EmptyRecyclerView and the ProgressBar are kept.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.EmptyRecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {

	public final EmptyRecyclerView listView;
	public final ProgressBar progressBar;

	public BaseListBinding(Object component, View root, int progress, ImageButton addImage, ImageButton addVoice, EditText input, FrameLayout inputLayout, EmptyRecyclerView list, ProgressBar progress1, FrameLayout progressContainer, FrameLayout recordingContainer, TextView recordingTimeText, TextView slideText, ImageButton submit) {
		// progress is the field count passed to ViewDataBinding. The ProgressBar arrives
		// separately as progress1.
		super(component, root, progress);

		this.listView = list;
		this.progressBar = progress1;
	}
}
