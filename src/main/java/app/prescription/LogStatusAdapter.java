/*
 * Shows a prescription's status log, one row per entry of logs, each row holding the entry's
 * formatted creation date and time plus its log text.
 */
package app.prescription;

import app.util.EditTextUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.model.LogStatus;

import app.login.listeners.AppUtils;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

public class LogStatusAdapter extends RecyclerView.Adapter {

    /**
     * Both the row count and the binding read this list, so any change to it needs a notify call
     * before the next layout.
     */
    public List<LogStatus> logs = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = EditTextUtils.inflate(viewGroup, R.layout.view_log_item, viewGroup, false);
        return new LogStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LogStatusViewHolder holder = (LogStatusViewHolder) viewHolder;
        LogStatus log = logs.get(i);
        holder.dateView.setText(AppUtils.formatDateTime(log.getCreatedDate()));
        holder.statusView.setText(log.getLogText());
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding does no view lookups.
     */
    public class LogStatusViewHolder extends RecyclerView.ViewHolder {
        public TextView statusView;
        public TextView dateView;

        public LogStatusViewHolder(View itemView) {
            super(itemView);
            statusView = itemView.findViewById(R.id.status);
            dateView = itemView.findViewById(R.id.date);
        }
    }
}
