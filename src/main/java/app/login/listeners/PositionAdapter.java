/*
 * RecyclerView adapter showing one row per Position in positions, each bound row getting a
 * PositionClickListener that handles its selection.
 */
package app.login.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.model.Position;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

public class PositionAdapter extends RecyclerView.Adapter {
    /**
     * Both the item count and binding read this list.
     */
    public List<Position> positions = new ArrayList<>();
    public ArrayList<Position> filteredPositions = new ArrayList<>();
    /**
     * Must be a PositionSelectionCallback when set, since PositionClickListener casts it; while
     * null, row taps do nothing.
     */
    public OnPositionSelectedListener listener;

    public interface OnPositionSelectedListener {
    }

    public class PositionViewHolder extends RecyclerView.ViewHolder {
        public TextView positionText;

        public PositionViewHolder(View view) {
            super(view);
            positionText = view.findViewById(R.id.positionName);
        }
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PositionViewHolder viewHolder = (PositionViewHolder) holder;
        Position pos = positions.get(position);
        viewHolder.positionText.setText(pos.getPosition());

        // A fresh listener on every bind makes a recycled row return the Position it now shows.
        viewHolder.itemView.setOnClickListener(new PositionClickListener(this, viewHolder, pos));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.position_selection_item, parent, false);
        return new PositionViewHolder(view);
    }
}
