package unnamed;

public class Dialog extends Screen {
    private boolean closing;
    private long autoCloseAt;
    private ActionItem result;
    private boolean closed;
    private int sound;
    private int x = -1;
    private int y;
    private int width;
    private int height;
    private boolean movable;
    private boolean autoCloseOnOk = true;
    private boolean pendingLayout = true;

    public Dialog(String title) {
        this();
        this.setTitle(title);
    }

    public Dialog() {
        this("Dialog", "DialogTitle");
    }

    /**
     * Body and title styles come from the named styles. The no-argument constructor uses "Dialog"
     * and "DialogTitle". Border width and background image are cleared.
     */
    private Dialog(String bodyKey, String titleKey) {
        this.setBody(Platform.getInstance().getStyle(bodyKey));
        this.setTitle(Platform.getInstance().getStyle(titleKey));
        super.getStyle().setTransparency(0, false);
        super.getStyle().setBgImage((PixelImage) null, false);
        this.registerAnimated(this);
    }

    public final void setBody(Style bodyStyle) {
        this.getBodyPanel().setStyle(bodyStyle);
    }

    final void resetButtons(ScrollRenderer renderer) {
        this.setOutTransition((Transition) null);
        this.setInTransition((Transition) null);
    }

    /**
     * Stores the bounds so later display() calls reopen at the same place. Because x starts at -1,
     * a value above -1 is what marks the bounds as set. Returns result as it stands now, which is
     * the last button pressed.
     */
    public final ActionItem showAt(int x, int y, int width, int height, boolean resizable, boolean immediate) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.movable = resizable;
        this.closing = false;
        this.pendingLayout = immediate;
        super.setBounds(x, y, width, height, resizable, immediate);
        return this.result;
    }

    /**
     * True only when the returned item is the OK button itself, compared by identity. Any other
     * result, including null when closed without a press, counts as false.
     */
    public static boolean confirm(String title, String message, String yesLabel, String noLabel) {
        final ActionItem okButton = new ActionItem(yesLabel);
        ActionItem[] btns;
        if (noLabel != null) {
            btns = new ActionItem[]{new ActionItem(noLabel), okButton};
        } else {
            btns = new ActionItem[]{okButton};
        }

        MultiLineText textArea;
        (textArea = new MultiLineText(message, 3, 30)).setStyle(Platform.getInstance().getStyle("DialogBody"));
        textArea.setEditable(false);
        ActionItem clicked = createDialog(title, textArea, btns, 4, null, 0L, null);
        return clicked == okButton;
    }

    /**
     * commands may be null, and buttons are added in array order. The body goes in Center and the
     * image, if any, in East. A zero autoCloseIn means no deadline. Otherwise the deadline is now
     * plus autoCloseIn ms, so 5000 closes on the first needsUpdate at least 5 s later.
     */
    public static ActionItem createDialog(String title, Component body, ActionItem[] commands, int sound, PixelImage image, long autoCloseIn, Transition screen) {
        final Dialog dialog;
        (dialog = new FocusableDialog(title)).sound = sound;
        dialog.setInTransition(screen);
        dialog.setOutTransition(screen);
        // result is cleared before display, so the returned value comes only from a press during
        // this showing.
        dialog.result = null;
        ActionItem[] buttons = commands;
        if (commands != null) {
            for (int index = 0; index < buttons.length; ++index) {
                dialog.addCommand(buttons[index]);
            }
        }

        dialog.setLayout(new BorderPanelLayout());
        dialog.addPart("Center", body);
        if (image != null) {
            dialog.addPart("East", new Item(image));
        }

        if (autoCloseIn != 0L) {
            dialog.autoCloseAt = System.currentTimeMillis() + autoCloseIn;
        }

        dialog.display();
        return dialog.result;
    }

    /**
     * Only positive values are passed on; zero or less plays nothing.
     */
    protected final void playSound() {
        if (this.sound > 0) {
            ScreenManager.getInstance().playAlertSound(this.sound);
        }

    }

    /**
     * Stored bounds take priority. Otherwise a pending layout packs, and the last path clears the
     * pending flag and shows without layout.
     */
    public final void display() {
        boolean closingFlag = false;
        Dialog target = this;
        this.closing = closingFlag;
        if (this.x > -1) {
            this.showAt(this.x, this.y, this.width, this.height, this.movable, this.pendingLayout);
        } else if (this.pendingLayout) {
            super.pack();
        } else {
            Dialog self = this;
            self.pendingLayout = false;
            closingFlag = false;
            self.closing = closingFlag;
            if (self.x > -1) {
                self.showAt(self.x, self.y, self.width, self.height, self.movable, false);
            } else {
                self.show(false);
            }
        }
    }

    /**
     * closing is set first, so isDismissed reports true even when the dialog was already closed
     * and super.close is skipped.
     */
    public final void close() {
        this.closing = true;
        if (!this.closed) {
            super.close();
        }

    }

    /**
     * The result is recorded before deciding to close. Pressing a disabled button records it but
     * keeps the dialog open.
     */
    protected final void onButtonPressed(ActionItem pressed) {
        this.result = pressed;
        if (this.closed || this.autoCloseOnOk && pressed.isEnabled()) {
            this.close();
        }

    }

    /**
     * The deadline is zeroed before closing, so a timeout closes at most once.
     */
    public final boolean needsUpdate() {
        if (this.autoCloseAt != 0L && System.currentTimeMillis() >= this.autoCloseAt) {
            this.autoCloseAt = 0L;
            this.close();
        }

        return false;
    }

    /**
     * Climbs past nested Dialog return screens to the first non-Dialog screen. That root is
     * resized, shown and repainted before this dialog lays itself out. A null one would fail at
     * setSize.
     */
    protected final void layoutRoot(int width, int height) {
        Screen root;
        for (root = this.getReturnScreen(); root instanceof Dialog; root = root.getReturnScreen()) {
            ;
        }

        root.setSize(new Size(width, height));
        root.setVisible(true);
        root.repaint();
        super.layoutRoot(width, height);
    }

    final boolean isClosed() {
        return this.closed;
    }

    final void markClosed(boolean closed) {
        this.closed = true;
    }

    final void hideDialog() {
        if (!this.closed) {
            super.hideDialog();
        }

    }

    final boolean isDismissed() {
        return this.closing;
    }
}
