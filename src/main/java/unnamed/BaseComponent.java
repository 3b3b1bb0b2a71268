package unnamed;

public abstract class BaseComponent extends Display2 {
    protected Display2 child = null;

    public BaseComponent() {
        this(null, (byte) 0);
    }

    /**
     * The flag is ignored; both public constructors end in the private one.
     */
    public BaseComponent(Display2 parent, byte flag) {
        this(parent);
    }

    /**
     * Clears both soft keys and keeps the given display as child.
     */
    private BaseComponent(Display2 parent) {
        super(null);
        setSoftKeys((SoftKey) null, (SoftKey) null);
        this.child = parent;
    }

    protected boolean isAvailable() {
        return true;
    }
}
