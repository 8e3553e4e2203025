package app.ui.adapter;

/**
 * Listener the list adapters (SourceAdapter, HotSearchAdapter) report their items to. Only a click
 * must be handled; focus and long click are ignored unless overridden.
 */
public interface EpisodeSelectListener {

    /**
     * The only method without a default, so a lambda can implement this interface.
     */
    void onItemClick(int position);

    default void onItemFocus(int position) {
    }

    default void onItemLongClick(int position) {
    }
}
