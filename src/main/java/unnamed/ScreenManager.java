/*
 * Coordinates screens on one event thread. init prepares the canvas, sets the low-memory flag and
 * starts the thread that runs GameView; other threads hand work to that thread through the
 * lock-guarded pendingTasks queue. setCurrent switches screens on the event thread, queuing the
 * switch when called elsewhere, and chains Transition objects on screenStack when either screen
 * has an out or in transition, while setScreen does the direct switch. invokeSerially blocks a
 * non-event thread until its task is done, and runQueued wakes such waiters after each batch. init
 * must run before setCurrent.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class ScreenManager {

  private boolean busy;
  private static ScreenManager instance;
  /**
   * Static monitor guarding pendingTasks and the screen switch; invokeSerially and invokeAndWait
   * wait on it.
   */
  public static Object lock;
  private Thread gameThread;
  private GameView canvas = new GameView();
  private boolean lowMemory;
  private boolean thirdSoftButton = false;
  private Screen currentScreen;
  private Vector pendingTasks = new Vector();
  /**
   * Created on the first transition; null until then, and every reader checks for null.
   */
  private Vector screenStack;

  static {
      Static.regClass(29);
      cinitclone();
  }

  public static void cinitclone() {
    instance = new ScreenManager();
    // A fresh lock comes with each fresh instance; clears sets it to null until cinitclone runs
    // again.
    lock = new Object();
  }

  private ScreenManager() {
  }

  final Vector getScreenStack() {
    return screenStack;
  }

  public static void init(Object display) {
      instance.canvas.init(display);

     int screenPixels = instance.canvas.getScreenWidth() * instance.canvas.getScreenHeight();
      // True only with more than 65536 colours and when screen pixels times 30 exceeds total
      // memory: 240x320 gives 76800 pixels, so 2304000 bytes.
      instance.lowMemory = GameView.getNumColors() > 65536 && screenPixels * 15 * 2 > Runtime
              .getRuntime().totalMemory();
    // A repeated init re-initialises the canvas and recomputes lowMemory but never starts a second
    // thread.
    if (instance.gameThread == null) {
      instance.canvas.hasPointerEvents();

      instance.gameThread = new Thread(instance.canvas);
      instance.gameThread.start();

    }
  }

  public static ScreenManager getInstance() {
    return instance;
  }

  public final boolean isEventThread() {
    return gameThread == Thread.currentThread();
  }

  final void playAlertSound(int index) {
    GameView.playAlertSound(index);
  }

  /**
   * Refuses the event thread; notify wakes one thread waiting on lock after the task is added.
   */
  private void enqueue(Runnable task) {
    if (isEventThread())
      throw new IllegalStateException(
          "Call serially must never be invoked from the EDT");

    synchronized (lock) {
      pendingTasks.addElement(task);
      lock.notify();
    }
  }

  /**
   * Loops on lock.wait until the TaskRunner reports done; interrupts are ignored and waiting
   * resumes. Calling it on the event thread throws through enqueue.
   */
  public final void invokeSerially(Runnable r) {
    TaskRunner tr = new TaskRunner(r, 0);
    enqueue(tr);

    synchronized (lock) {
      while (!tr.isDone()) {
        try {
          lock.wait();
        } catch (InterruptedException e) {
        }
      }
    }
  }

  /**
   * Renders frames until the canvas reports idle.
   */
  final void processEvents() {
    while (!canvas.isIdle()) {
      canvas.renderFrame();
    }
  }

  final boolean isQueueEmpty() {
    return pendingTasks.size() == 0 ? true : false;
  }

  /**
   * Snapshots the queue and removes the copied tasks before running, so tasks added meanwhile
   * wait for the next call.
   */
  final void runQueued() {
    int size = pendingTasks.size();
    if (size > 0) {
      Runnable[] elements = new Runnable[size];
      for (int iter = 0; iter < size; ++iter)
        elements[iter] = (Runnable) pendingTasks.elementAt(iter);
      for (int iter = 0; iter < size; ++iter)
        pendingTasks.removeElementAt(0);
      // Tasks run without holding lock, so they may enqueue more work; a task that throws leaves
      // the rest of the snapshot unrun and skips the notifyAll.
      for (int iter = 0; iter < size; ++iter)
        elements[iter].run();
      // wakes every invokeSerially caller whose task ran in this batch
      synchronized (lock) {
        lock.notifyAll();
      }
    }
  }

  /**
   * On the event thread the task runs on a new thread while this one holds lock and keeps
   * rendering; on any other thread it simply runs in the caller. An error recorded by the
   * TaskRunner is rethrown once the thread has ended.
   */
  public final void invokeAndWait(Runnable runnable) {
    if (isEventThread()) {
      synchronized (lock) {
        TaskRunner tr = new TaskRunner(runnable, 1);

        Thread thread = new Thread(tr);
        thread.start();

        // keep the event thread painting while the task runs
        while (thread.isAlive())
          try {
            // wait releases lock for up to 50 ms, so other threads can enqueue while the helper
            // thread runs.
            if (canvas.hasNoPendingWork())
              lock.wait(50);
            else
              canvas.renderFrame();
          } catch (InterruptedException e) {
            e.printStackTrace();
          }

        if (tr.getError() != null)
          throw tr.getError();
      }
    } else
      runnable.run();
  }

  /**
   * Throws until init has started the event thread.
   */
  final void setCurrent(Screen d2) {
    if (gameThread == null)
      throw new IllegalStateException(
          "Initialize must be invoked before setCurrent!");

    // off the event thread the switch is queued
    if (!isEventThread()) {
      enqueue(new TaskRunner(d2, null));
      return;
    } else {
      // The old screen is hidden and deinitialised before the new one is initialised and laid out.
      if (currentScreen != null) {
        currentScreen.onHide();
        if (currentScreen.isInitialized())
          currentScreen.deinitialize();
      }

      if (!d2.isInitialized())
        d2.initialize();

      d2.setShouldLayout(true);
      d2.ensureLayout();

      synchronized (lock) {
        boolean handled = false;

        // The screen being left is the second screen of the last queued transition when there is
        // one, otherwise the current screen.
        Screen top = currentScreen;
        if (screenStack != null && screenStack.size() > 0) {
          Object lastOnStack = screenStack.lastElement();
          if (lastOnStack instanceof Transition)
            top = (Screen) ((Transition) lastOnStack).getSecondScreen();
        }

        // A closed dialog first gets its out transition to its return screen, and that return
        // screen then counts as the screen being left.
        if (top != null && top instanceof Dialog
            && ((Dialog) top).isClosed()) {
          Transition dialogTransition = top.getOutTransition();
          if (dialogTransition != null)
            pushTransition(dialogTransition.duplicate(), top,
                ((Dialog) top).getReturnScreen());
          top = ((Dialog) top).getReturnScreen();
        }

        if ((d2 != top)
            && (top != null && top.getOutTransition() != null || d2
                .getInTransition() != null)) {
          if (screenStack == null)
            screenStack = new Vector();

          // The leaving screen's out transition is used unless the new screen is a dialog, and the
          // new screen's in transition unless the leaving screen is a dialog, so both may be
          // pushed.
          if (top != null && !(d2 instanceof Dialog)) {
            Transition transition = top.getOutTransition();
            if (top != null && transition != null) {
              pushTransition(transition.duplicate(), top, d2);
              handled = true;
            }
          }
          if (top != null && !(top instanceof Dialog)) {
            Transition transition = d2.getInTransition();
            if (transition != null) {
              pushTransition(transition.duplicate(), top, d2);
              handled = true;
            }
          }
        }

        lock.notify();

        // With nothing pushed, an empty stack means a direct switch; otherwise a default
        // transition is queued so the switch waits behind the running ones.
        if (!handled) {
          if (screenStack == null || screenStack.size() == 0)
            setScreen(d2);
          else
            pushTransition(Transitions.createDefault(), top, d2);
        }
      }
    }
  }

  /**
   * The new screen becomes visible before its transition starts; only a transition landing on an
   * empty stack is shown at once, and later ones wait in stack order.
   */
  private void pushTransition(Transition transition, Screen first,
      Screen second) {
    second.setVisible(true);
    transition.setScreens(first, second);
    screenStack.addElement(transition);
    if (screenStack.size() == 1)
      transition.onShow();
  }

  /**
   * The screen is resized to the canvas only on the event thread and only when its size differs;
   * then it is queued for painting.
   */
  public final void setScreen(Screen screen) {
    if (currentScreen != null)
      currentScreen.setVisible(false);
    currentScreen = screen;
    currentScreen.setVisible(true);

    canvas.initDisplay();
    if (isEventThread()
        && (currentScreen.getWidth() != canvas.getScreenWidth() || currentScreen
            .getHeight() != canvas.getScreenHeight())) {
      currentScreen.setSize(new Size(canvas.getScreenWidth(), canvas
          .getScreenHeight()));
      currentScreen.setShouldLayout(true);
      currentScreen.ensureLayout();
    }

    queuePaint((Paintable) currentScreen);
  }

  public final void showTextInput(Component component,
                             int maxSize, int constraints, String defaultText,
                             boolean showEmoticons, String prompt) {
    // busy is true only while the canvas input call runs.
    busy = true;
    canvas.showTextInput(component,
                    maxSize, constraints, defaultText,
                    showEmoticons, prompt);
    busy = false;
  }

  final Screen getCurrent() {
    return currentScreen;
  }

  /**
   * Returns the second screen of the last transition, which is where the queued chain ends, or
   * getActiveScreen when no transition is queued.
   */
  final Screen findTopScreen() {
    Screen top = null;
    if (screenStack != null) {
      Object obj;
      for (Enumeration enu = screenStack.elements(); enu.hasMoreElements();) {
        if ((obj = enu.nextElement()) instanceof Transition)
          top = (Screen) ((Transition) obj).getSecondScreen();
      }
    }
    return top == null ? getActiveScreen() : top;
  }

  /**
   * For a closed dialog, returns its return screen, else the second screen of the first queued
   * transition, else the dialog itself.
   */
  public final Screen getActiveScreen() {
    if (currentScreen != null && currentScreen instanceof Dialog
        && ((Dialog) currentScreen).isClosed()) {
      Screen returnDialogTo = currentScreen.getReturnScreen();
      if (returnDialogTo != null)
        return returnDialogTo;
      if (screenStack != null)
        for (Enumeration enu = screenStack.elements(); enu.hasMoreElements();) {
          Object obj = enu.nextElement();
          if (obj instanceof Transition)
            return (Screen) ((Transition) obj)
                .getSecondScreen();
        }
    }
    return currentScreen;
  }

  public final int getNumAlphaLevels() {
    return GameView.getNumAlphaLevels();
  }

  public final int getNumColors() {
    return GameView.getNumColors();
  }

  public final boolean isLowMemory() {
    return lowMemory;
  }

  public final int getWidth() {
    return canvas.getScreenWidth();
  }

  public final int getHeight() {
    return canvas.getScreenHeight();
  }

  final void queuePaint(Paintable paintable) {
    canvas.queuePaint(paintable);
  }

  public final int toGameAction(int keyCode) {
    // number keys are not mapped to game actions
    if (keyCode >= '0' && keyCode <= '9')
      return 0;

    // Key codes the canvas rejects with IllegalArgumentException also map to 0.
    try {
      return canvas.getGameAction(keyCode);
    } catch (IllegalArgumentException e) {
      return 0;
    }
  }

  public final boolean isThirdSoftButton() {
      return thirdSoftButton;
  }

  public final void setThirdSoftButton(boolean b) {
      thirdSoftButton = b;
  }

  public static void clears() {
      instance = null;
      lock = null;
  }
}
