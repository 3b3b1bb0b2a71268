package app.map;

import java.util.Vector;

/** The layers drawn over the current scene (GameMain.screen); the last one gets the keys. */
public final class LayerManager {

    public Vector layers = new Vector();
    /** private chat: 0 off, 1 after deleting all, 2 showing the list */
    public int imMode;
    /** the ChatHandler with the loaded history; null makes it load again */
    public Object imCache;

    public Panel openPanel(String markup, boolean show) {
        // Each call makes a new Panel, so every markup line opens its own layer.
        Panel panel = new Panel(0);
        this.setPanelText(panel, markup, show);
        return panel;
    }

    public void setPanelText(Panel panel, String markup, boolean show) {
        panel.setText(markup);
        // Setting the text of a panel already shown does not add it twice.
        if (show && !this.layers.contains(panel)) {
            this.layers.addElement(panel);
        }
    }

    /** Closes every panel. */
    public void reset() {
        // Runs backwards so a removal does not skip the next element; layers that are not panels
        // stay.
        for (int i = this.layers.size() - 1; i >= 0; --i) {
            if (this.layers.elementAt(i) instanceof Panel) {
                this.layers.removeElementAt(i);
            }
        }
    }
}
