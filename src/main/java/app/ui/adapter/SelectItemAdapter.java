/*
 * Shows each SelectItem as a radio-button row and tracks one selected position. A tap stores the
 * tapped row's position and rebinds every row, so only that row stays checked.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.soltezo.cleaner.masters.R;

import java.util.List;

import app.ui.model.SelectItem;

/**
 * Rows with a radio button; a tap selects the row.
 */
public class SelectItemAdapter extends ItemAdapter<SelectItemAdapter.ViewHolder> {
    public final Context context;
    public final List<SelectItem> items;
    /**
     * Starts at 0, so the first row is checked before any tap; an index outside the list checks no
     * row.
     */
    public int selectedPosition;

    public SelectItemAdapter(Context context, List<SelectItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.rbItem.setText(items.get(position).text);
        holder.rbItem.setChecked(position == selectedPosition);
        holder.rbItem.setOnClickListener(v -> {
            // The position is read at tap time because the bound position can be stale after
            // changes; NO_POSITION (-1) would leave no row checked.
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton rbItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item_select root must itself be a RadioButton, or this cast throws.
            rbItem = (RadioButton) itemView;
        }
    }
}
