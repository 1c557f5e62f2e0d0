package app.ui.model;

/**
 * One row of a select-item dialog.
 */
public class SelectItem {
    /**
     * Label shown on the row's radio button.
     */
    public final String text;

    public SelectItem(String text) {
        this.text = text;
    }
}
