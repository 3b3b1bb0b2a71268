package app.map;

/** The cover's "more" page: quit (through the quit screen) or back. */
public final class MoreScreen extends Panel {

    public MoreScreen() {
        super(0);
        this.setText("<menu>更多|[q]退出游戏|[b]返回");
        GameMain.screen.layers.addElement(this);
    }

    public void answer(String text) {
        // Closes on every answer; only "q" goes on to the quit screen.
        this.close();
        if ("q".equals(text)) {
            new QuitScreen();
        }
    }
}
