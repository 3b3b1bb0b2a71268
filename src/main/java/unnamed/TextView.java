package unnamed;

/**
 * The shell view's calls: the message log, the popup menu and the picture.
 */
public interface TextView {
    void setText(String text);

    void update();

    void setButtons(ActionItem[] buttons);

    void setCallback(PixelImage image);

    void setTitledButtons(String title, ActionItem[] buttons);

    void setLabelValue(String label, int value);

    void setHint(String hint);

    void resetState();

    void refresh();

    void addListener(MainMenuScreen screen);
}
