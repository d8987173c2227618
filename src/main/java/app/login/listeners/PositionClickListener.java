/*
 * Returns the tapped Position to the activity behind the picker: when the adapter has a listener
 * it hides the keyboard, puts the Position's JSON under the "Position" extra, sets RESULT_OK and
 * finishes the activity held by the PositionSelectionCallback.
 */
package app.login.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.model.Position;

import app.util.MiscUtils;

public final class PositionClickListener implements View.OnClickListener {
    public final PositionAdapter adapter;
    public final PositionAdapter.PositionViewHolder holder;
    public final Position position;

    public PositionClickListener(PositionAdapter adapter, PositionAdapter.PositionViewHolder holder, Position position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PositionAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Position position = this.position;

        PositionAdapter.OnPositionSelectedListener listener = adapter.listener;
        // Without a listener the tap is ignored and the activity stays open.
        if (listener != null) {
            View itemView = holder.itemView;
            PositionSelectionCallback callback = (PositionSelectionCallback) listener;
            Activity activity = callback.positionActivity;

            MiscUtils.hideKeyboard(itemView);

            Intent intent = new Intent();

            String jsonPosition = position.toJson();
            intent.putExtra("Position", jsonPosition);

            // The result is set before finish so the launching activity receives it.
            activity.setResult(Activity.RESULT_OK, intent);

            // send back
            activity.finish();
        }
    }
}
