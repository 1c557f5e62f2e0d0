/*
 * Lists theme backgrounds as drawable resource ids and puts a check mark on the row whose id
 * equals selected. Tapping a row makes that row's id the selection and rebinds the list, which
 * moves the mark. The selection is kept as a resource id, not as a position.
 * ThemeSaveClickListener reads it to store and apply the background.
 */
package shared.security.applock.ui.themes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltezo.cleaner.masters.R;

import java.util.ArrayList;

/**
 * The theme backgrounds; the chosen one carries a check mark, and a tap chooses another.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<Integer> themes;
    /**
     * Holds a drawable resource id. A value missing from themes leaves no row checked, and an id
     * listed twice checks both rows.
     */
    public int selected;

    public ThemeAdapter(Context context, ArrayList<Integer> themes, int selected) {
        this.context = context;
        this.themes = themes;
        this.selected = selected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int theme = themes.get(position);
        holder.ivTheme.setImageResource(theme);
        holder.ivSelected.setVisibility(theme == selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            selected = theme;
            // Rebinds the rows so the previously checked row is redrawn without its mark.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivTheme;
        public final ImageView ivSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            ivTheme = itemView.findViewById(R.id.iv_theme);
            ivSelected = itemView.findViewById(R.id.iv_selected);
        }
    }
}
