package unnamed;

/**
 * Runs work for ScreenManager and GameView. Mode 0 runs the task and then reports done; mode 1
 * runs it and keeps any RuntimeException for the caller; mode 2 runs nothing and only waits
 * until setDone(true). The Screen form switches to that screen.
 */
public final class TaskRunner implements Runnable {
    private Runnable task;
    private int mode;
    private Screen screen;
    private boolean done;
    private RuntimeException error;

    public TaskRunner(Runnable task, int mode) {
        this.task = task;
        this.mode = mode;
    }

    public TaskRunner(Screen screen, Object unused) {
        this.screen = screen;
        // Mode 3 falls to the default branch of run and switches the screen.
        this.mode = 3;
    }

    public boolean isDone() {
        return done;
    }

    /**
     * notifyAll under the lock wakes a mode-2 runner waiting in run.
     */
    public synchronized void setDone(boolean done) {
        this.done = done;
        notifyAll();
    }

    public RuntimeException getError() {
        return error;
    }

    public void run() {
        switch (mode) {
            case 0:
                task.run();
                // Set only when the task returns normally. An exception leaves done false, and
                // nothing is notified.
                done = true;
                break;
            case 1:
                try {
                    task.run();
                } catch (RuntimeException e) {
                    error = e;
                }
                // Mode 1 never sets done; callers read getError instead.
                break;
            case 2:
                synchronized (this) {
                    // Loops because wait can return on an interrupt before done is set.
                    while (!done) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                        }
                    }
                }
                break;
            default:
                ScreenManager.getInstance().setCurrent(screen);
        }
    }
}
