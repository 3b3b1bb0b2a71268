/*
 * Screen base that starts with no soft keys and stores the given parent Screen in child; the byte
 * flag of the public constructor is ignored.
 */
package unnamed;

public abstract class BaseComponent extends Screen {
    protected Screen child = null;

    public BaseComponent() {
        this(null, (byte) 0);
    }

    public BaseComponent(Screen parent, byte flag) {
        this(parent);
    }

    private BaseComponent(Screen parent) {
        super(null);
        setSoftKeys((SoftKey) null, (SoftKey) null);
        this.child = parent;
    }

    protected boolean isAvailable() {
        return true;
    }
}
