/*
 * Keeps a list of listeners and delivers either menu events to ActionListeners or component focus
 * changes to ComponentPainters on the ScreenManager's event thread. Each dispatch first copies the
 * list under the instance lock. If the caller is already on the event thread, it then calls the
 * listeners directly. Otherwise it packs the copy and the argument into a fresh dispatcher, and
 * the manager later runs that dispatcher's run(). Each dispatch casts every entry to the type it
 * expects, so one instance can only serve listeners of a single kind.
 */
package unnamed;

import java.util.Vector;

public final class EventDispatcher implements Runnable {
    private Vector listeners;
    private Object[] pendingArray;
    private Object pendingArg;

    EventDispatcher() {
    }

    /**
     * Creates the list on first use; duplicates are kept, so a listener added twice is called
     * twice.
     */
    public synchronized void addListener(Object listener) {
        if (listeners == null) {
            listeners = new Vector();
        }
        listeners.addElement(listener);
    }

    public void dispatchEvent(MenuEvent evt) {
        // This unlocked check only skips work when nothing is registered. The copy below is taken
        // under the lock, so listeners added during delivery do not disturb the loop.
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        ActionListener[] snapshot;
        synchronized (this) {
            snapshot = new ActionListener[listeners.size()];
            for (int i = 0; i < snapshot.length; i++) {
                snapshot[i] = (ActionListener) listeners.elementAt(i);
            }
        }

        ScreenManager screenManager = ScreenManager.getInstance();
        if (screenManager.isEventThread()) {
            dispatchEventTo(snapshot, evt);
        } else {
            // handed over to the event thread, which calls run() on a dispatcher of its own, so a
            // dispatch from another thread cannot overwrite this one's pending fields
            EventDispatcher pending = new EventDispatcher();
            pending.pendingArray = snapshot;
            pending.pendingArg = evt;
            screenManager.invokeSerially(pending);
        }
    }

    /**
     * Listeners run in the order they were added, on the calling thread.
     */
    private static void dispatchEventTo(ActionListener[] listeners, MenuEvent evt) {
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].onEvent(evt);
        }
    }

    public void dispatchMessage(Component component) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        ComponentPainter[] snapshot;
        synchronized (this) {
            snapshot = new ComponentPainter[listeners.size()];
            for (int i = 0; i < snapshot.length; i++) {
                snapshot[i] = (ComponentPainter) listeners.elementAt(i);
            }
        }

        ScreenManager screenManager = ScreenManager.getInstance();
        if (screenManager.isEventThread()) {
            dispatchMessageTo(snapshot, component);
        } else {
            EventDispatcher pending = new EventDispatcher();
            pending.pendingArray = snapshot;
            pending.pendingArg = component;
            screenManager.invokeSerially(pending);
        }
    }

    /**
     * A focused component goes to every painter's checkTruncation; an unfocused one goes to
     * dismissIfOpen.
     */
    private static void dispatchMessageTo(ComponentPainter[] listeners, Component component) {
        if (component.hasFocus()) {
            for (int i = 0; i < listeners.length; i++) {
                listeners[i].checkTruncation(component);
            }
        } else {
            for (int i = 0; i < listeners.length; i++) {
                listeners[i].dismissIfOpen(component);
            }
        }
    }

    public void run() {
        ScreenManager screenManager = ScreenManager.getInstance();
        if (!screenManager.isEventThread()) {
            // A queued dispatch may only run on the event thread.
            throw new IllegalStateException("This method should not be invoked by external code!");
        }

        // The runtime type of the copied array tells which kind of dispatch was queued; a
        // dispatcher with no pending array does nothing.
        if (pendingArray instanceof ActionListener[]) {
            dispatchEventTo((ActionListener[]) pendingArray, (MenuEvent) pendingArg);
        } else if (pendingArray instanceof ComponentPainter[]) {
            dispatchMessageTo((ComponentPainter[]) pendingArray, (Component) pendingArg);
        }
    }
}
