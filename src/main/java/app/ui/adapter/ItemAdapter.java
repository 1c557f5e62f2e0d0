package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows can be selected, holding the listener its dialog attaches.
 */
public abstract class ItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public interface ItemSelectListener {
    }

    /**
     * Null until the dialog that shows the list sets it.
     */
    public ItemSelectListener itemSelectListener;
}
