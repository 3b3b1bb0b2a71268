package unnamed;

/**
 * A worker thread that can be told to give up: once onTimeout is called, running is false and the
 * work it finishes afterwards is dropped.
 */
public abstract class StoppableThread extends Thread {
    protected boolean running = true;
    protected StoppableThread(int id) {
        // The thread is named "attempt " plus the id; for example, id 3 gives "attempt 3".
        super("attempt " + id);
    }

    public void onTimeout() {
        running = false;
    }
}
