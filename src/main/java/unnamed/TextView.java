package unnamed;

/**
 * The shell view's calls: the message log, the popup menu and the picture.
 */
public interface TextView {
    void setText(String text);

    void update();

    void setButtons(ActionItem[] buttons);

    void setPicture(PixelImage image);

    void setTitledButtons(String title, ActionItem[] buttons);

    void addLogLine(String text, int rgb);

    void setHint(String hint);

    void resetState();

    void refresh();

    /**
     * The parameter type ties registration to MainMenuScreen, so no other listener type can be
     * added this way.
     */
    void addListener(MainMenuScreen screen);
}
