/*
 * Full-screen canvas that runs the app's single render and input loop. Platform input callbacks
 * are turned into small int arrays and queued in eventQueue, and components ask for repaints
 * through queuePaint. Both queues are guarded by ScreenManager.lock and notify it, waking the loop
 * thread in run(). run() first works through the screen stack until a current screen exists. It
 * then loops forever, waiting while hasNoPendingWork() is true and otherwise calling
 * renderFrame(), which steps transitions, dispatches events, paints and flushes queued paintables,
 * ticks the current screen and fires key repeats. init must run before initDisplay, showTextInput
 * or the static display queries, because they read the static display it sets.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class GameView extends GameCanvas implements Runnable, CommandListener {
   private static AlertType[] alertSounds;
   private static Command okCommand;
   /**
    * Minimum time in ms that renderFrame spends pacing before it handles events and paints.
    */
   private int frameIntervalMs;
   private static Command emoticonCommand;
   private TextBox textBox;
   /**
    * Receives the text box result and supplies the form that is shown again once the box closes.
    */
   private Component textBoxListener;
   /**
    * Set in the constructor; renderFrame and processNextEvent use these two fields to choose full
    * or partial flushes and a pause after transition frames.
    */
   private boolean fullFlush;
   private int flushDelayMs;
   private Painter renderBuffer;
   /**
    * Front queue filled by queuePaint; renderFrame swaps it with paintQueueBack and paints the
    * back one outside the lock.
    */
   private Paintable[] paintQueue;
   private Paintable[] paintQueueBack;
   private int paintQueueCount;
   /**
    * Holds int[] events whose first element is the event code listed above makePointerEvent,
    * consumed first-in first-out by renderFrame.
    */
   private Vector eventQueue;
   private static Display display;
   /**
    * Key repeat state, armed in keyPressed, cleared in keyReleased and polled once per frame in
    * renderFrame.
    */
   private boolean keyRepeatActive;
   private long nextKeyRepeatTime;
   private int repeatKeyCode;
   private int keyRepeatStartMs;
   private int keyRepeatIntervalMs;
   private TaskRunner menuHandler;
   private boolean fullScreenFlag;
   /**
    * Last pressed key; only its release is queued as an event.
    */
   private int heldKeyCode;

   static {
      Static.regClass(1);
      // Builds the alert table at class load; clears() sets it to null.
      cinitclone();
   }

   public static void cinitclone() {
      // The order matters: playAlertSound maps index 1 to ALARM through index 5 to WARNING.
      alertSounds = new AlertType[]{AlertType.ALARM, AlertType.CONFIRMATION, AlertType.ERROR, AlertType.INFO, AlertType.WARNING};
   }

   final void init(Object midletObject) {
      display = Display.getDisplay((MIDlet)midletObject);
      MIDlet midlet = (MIDlet)midletObject;
      this.detectSoftKeys();

      // A back/clear key that maps to a game action would clash with navigation, so disable it
      try {
         int action;
         // getGameAction throws for an invalid key code, and the catch then keeps the current
         // value.
         if ((action = getGameAction(Screen.softKeyBack)) == Canvas.UP || action == Canvas.DOWN || action == Canvas.RIGHT || action == Canvas.LEFT || action == Canvas.FIRE) {
            Screen.softKeyBack = -50000;
         }
      } catch (Exception e) {
         ;
      }

      try {
         int action;
         if ((action = getGameAction(Screen.softKeyClear)) == Canvas.UP || action == Canvas.DOWN || action == Canvas.RIGHT || action == Canvas.LEFT || action == Canvas.FIRE) {
            Screen.softKeyClear = -50000;
         }
      } catch (Exception e) {
         ;
      }

      String propertyValue;
      if ((propertyValue = midlet.getAppProperty("softAutoRelease")) != null) {
         Screen.softAutoRelease = "true".equals(propertyValue.trim());
      }

      // Properties are read after detectSoftKeys, so they override detected codes, and the back
      // and clear values set here skip the game-action check above. A non-numeric value makes
      // Integer.valueOf throw NumberFormatException out of init, and the properties after it are
      // not read.
      if ((propertyValue = midlet.getAppProperty("SoftKey-Right")) != null && !"".equals(propertyValue)) {
         Screen.softKeyRight = Integer.valueOf(propertyValue).intValue();
      }

      if ((propertyValue = midlet.getAppProperty("SoftKey-Right2")) != null && !"".equals(propertyValue)) {
         Screen.softKeyRight2 = Integer.valueOf(propertyValue).intValue();
      }

      if ((propertyValue = midlet.getAppProperty("SoftKey-Left")) != null && !"".equals(propertyValue)) {
         Screen.softKeyLeft = Integer.valueOf(propertyValue).intValue();
      }

      if ((propertyValue = midlet.getAppProperty("SoftKey-Back")) != null && !"".equals(propertyValue)) {
         Screen.softKeyBack = Integer.valueOf(propertyValue).intValue();
      }

      if ((propertyValue = midlet.getAppProperty("SoftKey-Clear")) != null && !"".equals(propertyValue)) {
         Screen.softKeyClear = Integer.valueOf(propertyValue).intValue();
      }

      // Unlike softAutoRelease, this value is lowercased before the comparison, so "TRUE" also
      // turns the third soft button on.
      if ((propertyValue = midlet.getAppProperty("isThirdSoftButtonSupported")) != null && "true".equals(propertyValue.toLowerCase().trim())) {
         ScreenManager.getInstance().setThirdSoftButton(true);
      }
   }

   static void playAlertSound(int index) {
      // Index is 1-based; 0 or anything above 5 throws ArrayIndexOutOfBoundsException, and display
      // must already be set by init.
      alertSounds[index - 1].playSound(display);
   }

   final void initDisplay() {
      if (display == null) {
         throw new IllegalStateException("First call Display.setDisplay(javax.microedition.lcdui.Display d) method");
      } else {
         // Switches only when this canvas is not already current, entering full-screen mode before
         // it is shown.
         if (display.getCurrent() != this) {
            if (display == null) {
               throw new IllegalStateException("First call Display.setDisplay(javax.microedition.lcdui.Display d) method");
            }

            setFullScreenMode(true);

            display.setCurrent(this);
         }

      }
   }

   // Picks soft key codes by probing vendor-specific classes, then by key names
   private void detectSoftKeys() {
      Class probe;
      try {
         // Each vendor-specific class probe that succeeds fixes the codes and returns, so later
         // probes do not run.
         probe = Class.forName("com.nokia.mid.ui.FullCanvas");
         Screen.softKeyLeft = -6;
         Screen.softKeyRight = -7;
         return;
      } catch (ClassNotFoundException e1) {
         try {
            probe = Class.forName("com.siemens.mp.game.Light");
            Screen.softKeyLeft = -1;
            Screen.softKeyRight = -4;
            Screen.softKeyClear = -12;
            return;
         } catch (ClassNotFoundException e2) {
            try {
               probe = Class.forName("com.motorola.phonebook.PhoneBookRecord");
               Screen.softKeyLeft = -21;
               Screen.softKeyRight = -22;
               return;
            } catch (ClassNotFoundException e3) {
               try {
                  probe = Class.forName("net.rim.device.api.system.Application");
                  Screen.softKeyLeft = 113;
                  Screen.softKeyRight = 112;
                  Screen.softKeyRight2 = 111;
                  Screen.softKeyClear = 8;
                  return;
               } catch (ClassNotFoundException e4) {
                  try {
                     probe = Class.forName("com.mot.iden.util.Base64");
                     Screen.softKeyClear = -5000;
                     Screen.softKeyLeft = -20;
                     Screen.softKeyRight = -21;
                     return;
                  } catch (Throwable e5) {
                     try {
                        // This probe sets only the clear key and does not return, so key-name
                        // probing still follows.
                        probe = Class.forName("mmpp.media.MediaPlayer");
                        Screen.softKeyClear = -204;
                     } catch (ClassNotFoundException e6) {
                        ;
                     }

                     try {
                        // getKeyName may throw for a code the device does not know, and the catch
                        // then falls through to the scan below.
                        if (getKeyName(-6).toUpperCase().indexOf("SOFT") >= 0) {
                           Screen.softKeyLeft = -6;
                           Screen.softKeyRight = -7;
                           return;
                        }

                        if (getKeyName(21).toUpperCase().indexOf("SOFT") >= 0) {
                           Screen.softKeyLeft = 21;
                           Screen.softKeyRight = 22;
                           return;
                        }
                     } catch (Exception e7) {
                        ;
                     }

                     boolean foundLeft = false;
                     boolean foundRight = false;

                     // Scans codes -127 to 126 and stops once both keys are found. A name
                     // containing "SOFT" and "1" becomes left, and one with "2" becomes right, so
                     // a name holding both digits sets both.
                     for(int keyCode = -127; keyCode < 127; ++keyCode) {
                        if (foundLeft && foundRight) {
                           break;
                        }

                        try {
                           if (getKeyName(keyCode).toUpperCase().indexOf("SOFT") >= 0) {
                              if (getKeyName(keyCode).indexOf("1") >= 0) {
                                 Screen.softKeyLeft = keyCode;
                                 foundLeft = true;
                              }

                              if (getKeyName(keyCode).indexOf("2") >= 0) {
                                 Screen.softKeyRight = keyCode;
                                 foundRight = true;
                              }
                           }
                        } catch (Exception e8) {
                           ;
                        }
                     }

                  }
               }
            }
         }
      }
   }

   final int getScreenWidth() {
      return this.getWidth();
   }

   final int getScreenHeight() {
      return this.getHeight();
   }

   public GameView() {
      // Passing false keeps key events flowing to keyPressed and keyReleased.
      super(false);
      this.frameIntervalMs = 30;
      this.renderBuffer = new Painter();
      this.paintQueue = new Paintable[50];
      this.paintQueueBack = new Paintable[50];
      this.paintQueueCount = 0;
      this.eventQueue = new Vector();
      // The first repeat comes 800 ms after a press, then every 10 ms, though renderFrame checks
      // at most once per frame.
      this.keyRepeatStartMs = 800;
      this.keyRepeatIntervalMs = 10;
      this.fullScreenFlag = false;
      this.setTitle(null);
      this.setFullScreenMode(true);
      String microedition_platform;
      // When the platform name contains NOKIA, partial flushes are always used and each transition
      // frame is followed by a 1 ms pause. Otherwise a full flush is used unless the current
      // screen supports partial ones, and there is no pause.
      if ((microedition_platform = System.getProperty("microedition.platform")) != null && microedition_platform.toUpperCase().indexOf("NOKIA") >= 0) {
         this.fullFlush = false;
         this.flushDelayMs = 1;
      } else {
         this.fullFlush = true;
         this.flushDelayMs = -1;
      }

      // renderFrame fetches the graphics again before each batch of paints.
      this.renderBuffer.setGraphics(this.getGraphics());
   }

   final void showTextInput(Component handler, int maxSize, int constraints, String defaultString, boolean showEmoticons, String prompt) {
      Platform platform = Platform.getInstance();
      // Commands are static and rebuilt on every call.
      okCommand = new Command(platform.localize("ok", "OK"), Command.OK, 1);
      if (showEmoticons) {
         // This command is the cancel-type slot with a fixed label, and commandAction recognises
         // the emoticon action by that label.
         emoticonCommand = new Command("表情", Command.CANCEL, 2);
      } else {
         emoticonCommand = new Command(platform.localize("cancel", "Cancel"), Command.CANCEL, 2);
      }

      // The title becomes empty when prompt is null. Under MIDP, if defaultString breaks the
      // constraints set below, the box is cleared.
      this.textBox = new TextBox(prompt == null ? "" : prompt.trim(), "", maxSize, TextField.ANY);
      this.textBox.setCommandListener(this);
      this.textBox.addCommand(okCommand);
      this.textBox.addCommand(emoticonCommand);
      this.textBoxListener = handler;
      this.textBox.setMaxSize(maxSize);
      this.textBox.setString(defaultString);
      this.textBox.setConstraints(constraints);
      display.setCurrent(this.textBox);
      if (this.menuHandler == null) {
         this.menuHandler = new TaskRunner(null, 2);
      }

      // The done flag is cleared before the runner goes to invokeAndWait and is set again in
      // commandAction when the box closes.
      this.menuHandler.setDone(false);
      ScreenManager.getInstance().invokeAndWait(this.menuHandler);
   }

   public static int getNumAlphaLevels() {
      return display.numAlphaLevels();
   }

   public static int getNumColors() {
      return display.numColors();
   }

   protected final void showNotify() {
   }

   protected final void hideNotify() {
   }

   public final void queuePaint(Paintable paintable) {
      synchronized(ScreenManager.lock) {
         // Matches by identity, so a paintable queued twice before a frame is painted once.
         for(int i = 0; i < this.paintQueueCount; ++i) {
            if (this.paintQueue[i] == paintable) {
               return;
            }
         }

         // The capacity is 50; past it the request is dropped with a warning rather than queued.
         if (this.paintQueueCount >= this.paintQueue.length) {
            System.out.println("Warning paint queue size exceeded, please watch the amount of repaint calls");
         } else {
            this.paintQueue[this.paintQueueCount] = paintable;
            ++this.paintQueueCount;
            ScreenManager.lock.notify();
         }
      }
   }

   private void queueEvent(int[] eventArray) {
      synchronized(ScreenManager.lock) {
         this.eventQueue.addElement(eventArray);
         ScreenManager.lock.notify();
      }
   }

   // Event codes: 1 pointer pressed, 2 pointer released, 3 pointer dragged,
   // 4 key pressed, 5 key released, 7 size changed
   private static int[] makePointerEvent(int x, int y, boolean pressed) {
      return pressed ? new int[]{1, x, y} : new int[]{2, x, y};
   }

   private static int[] makeKeyEvent(int keyCode, boolean pressed) {
      return pressed ? new int[]{4, keyCode} : new int[]{5, keyCode};
   }

   protected final void keyPressed(int keyCode) {
      Screen display;
      // Events are queued only while a current screen exists, and the first repeat is timed from
      // this press.
      if ((display = ScreenManager.getInstance().getCurrent()) != null) {
         this.queueEvent(makeKeyEvent(keyCode, true));
         this.keyRepeatActive = true;
         this.repeatKeyCode = keyCode;
         this.nextKeyRepeatTime = System.currentTimeMillis() + (long)this.keyRepeatStartMs;
         this.heldKeyCode = keyCode;
      }
   }

   protected final void keyReleased(int keyCode) {
      // Repeat stops on any release, even with no current screen.
      this.keyRepeatActive = false;
      Screen display;
      if ((display = ScreenManager.getInstance().getCurrent()) != null) {
         // Only the most recently pressed key produces a release event; after pressing A then B,
         // releasing A queues nothing.
         if (keyCode != this.heldKeyCode) {
            return;
         }

         this.queueEvent(makeKeyEvent(keyCode, false));
      }
   }

   protected final void pointerDragged(int x, int y) {
      Screen display;
      if ((display = ScreenManager.getInstance().getCurrent()) != null) {
         this.queueEvent(new int[]{3, x, y});
      }
   }

   protected final void pointerPressed(int x, int y) {
      Screen display;
      if ((display = ScreenManager.getInstance().getCurrent()) != null) {
         this.queueEvent(makePointerEvent(x, y, true));
      }
   }

   protected final void pointerReleased(int x, int y) {
      Screen display;
      if ((display = ScreenManager.getInstance().getCurrent()) != null) {
         this.queueEvent(makePointerEvent(x, y, false));
      }
   }

   protected final void sizeChanged(int width, int height) {
      Screen current;
      // Ignored while a text box is open. It is also ignored when both sizes match the canvas, for
      // example 240 by 320 reported while getWidth and getHeight already give 240 and 320.
      if ((current = ScreenManager.getInstance().getCurrent()) != null && this.textBox == null) {
         GameView view = this;
         if (width == this.getWidth()) {
            view = this;
            if (height == this.getHeight()) {
               return;
            }
         }

         this.queueEvent(new int[]{7, width, height});
      }
   }

   public final boolean isIdle() {
      ScreenManager channelmanager = ScreenManager.getInstance();
      Vector vector = channelmanager.getScreenStack();
      boolean isIdle;
      synchronized(ScreenManager.lock) {
         isIdle = vector == null || vector.size() == 0;
         // Unlike hasNoPendingWork, this test runs under the lock and ignores whether the current
         // screen is busy.
         isIdle = isIdle && this.eventQueue.size() == 0 && this.paintQueueCount == 0 && channelmanager.isQueueEmpty();
         return isIdle;
      }
   }

   public final boolean hasNoPendingWork() {
      ScreenManager manager = ScreenManager.getInstance();
      Vector screenStack = manager.getScreenStack();
      Screen display;
      // Any of these keeps the loop awake: a busy current screen, a non-empty screen stack, queued
      // events or paints, or queued ScreenManager tasks.
      if ((display = manager.getCurrent()) != null && display.isBusy() || screenStack != null && screenStack.size() != 0 || this.eventQueue.size() != 0 || this.paintQueueCount != 0 || !manager.isQueueEmpty()) {
         return false;
      }

      return true;
   }

   public final void run() {
      GameView view = this;
      Vector screenStack = ScreenManager.getInstance().getScreenStack();

      try {
         synchronized(ScreenManager.lock) {
            // Startup phase: until a current screen exists, transitions on the stack are stepped,
            // otherwise queued tasks run. Waiting happens only when nothing is pending, and
            // processNextEvent may release the lock while it waits.
            while(ScreenManager.getInstance().getCurrent() == null) {
               if (view.hasNoPendingWork()) {
                  ScreenManager.lock.wait();
               }

               if (screenStack != null && screenStack.size() > 0) {
                  view.processNextEvent();
               } else {
                  ScreenManager.getInstance().runQueued();
               }
            }
         }
      } catch (Throwable t) {
         t.printStackTrace();
         // A startup failure is reported in a dialog, and the main loop below still starts.
         Dialog.confirm("Error", "An internal application error occured: " + t.toString(), "OK", null);
      }

      while(true) {
         try {
            // The inner loop sits inside the try so that any throwable from a frame is reported
            // and rendering resumes instead of the thread ending.
            do {
               synchronized(ScreenManager.lock) {
                  if (view.hasNoPendingWork()) {
                     ScreenManager.lock.wait();
                  }
               }

               view.renderFrame();
            } while(true);
         } catch (Throwable t) {
            t.printStackTrace();
            Dialog.confirm("Error", "An internal application error occured: " + t.toString(), "OK", null);
         }
      }
   }

   public final void renderFrame() {
      long startTime = System.currentTimeMillis();

      Vector screenStack;
      try {
         // While the screen stack is non-empty, a frame only steps one transition; events and
         // paints wait.
         if ((screenStack = ScreenManager.getInstance().getScreenStack()) != null && screenStack.size() != 0) {
            this.processNextEvent();
            return;
         }

         // Pacing waits in 1 ms slices, and a notify only shortens the current slice. With the
         // default of 30 ms, the +1 ends the loop once 29 ms have passed since startTime.
         for(long currentTime = System.currentTimeMillis() + 1L; currentTime - startTime < (long)this.frameIntervalMs; currentTime = System.currentTimeMillis() + 1L) {
            synchronized(ScreenManager.lock) {
               ScreenManager.lock.wait(Math.min(1L, (long)this.frameIntervalMs - (currentTime - startTime)));
            }
         }
      } catch (InterruptedException e) {
         ;
      }

      while(true) {
         // All queued events are dispatched before any painting in this frame.
         if (this.eventQueue.size() <= 0) {
            int paintCount = 0;
            int frameRight = 0;
            int frameBottom = 0;
            GameView view = this;
            int frameLeft;
            int frameTop;
            // Swap the front and back paint queues under the lock
            synchronized(ScreenManager.lock) {
               // Swapping lets queuePaint fill a fresh front queue while the back queue is painted
               // without the lock.
               paintCount = view.paintQueueCount;
               Paintable[] swap = view.paintQueue;
               view.paintQueue = view.paintQueueBack;
               view.paintQueueBack = swap;
               view.paintQueueCount = 0;
            }

            try {
               int i;
               // The dirty rectangle starts inverted (left = width, top = height, right = bottom =
               // 0) so the first paintable's min/max narrows it. Any paintable that is not a
               // Component widens it to the whole screen.
               if (paintCount > 0) {
                  view.renderBuffer.setGraphics(view.getGraphics());
                  frameLeft = view.getWidth();
                  frameTop = view.getHeight();
                  frameRight = 0;
                  frameBottom = 0;

                  for(i = 0; i < paintCount; ++i) {
                     Paintable paintable = view.paintQueueBack[i];
                     // The origin and clip are reset for each paintable so one paintable's
                     // translate or clip does not leak into the next.
                     view.renderBuffer.translate(-view.renderBuffer.getOriginX(), -view.renderBuffer.getOriginY());
                     view.renderBuffer.setClip(0, 0, view.getWidth(), view.getHeight());
                     if (paintable instanceof Component) {
                        Component handler;
                        Rect rect;
                        // A dirty region narrows the clip once and is then cleared, so the next
                        // paint of that component covers it fully unless a new region is set.
                        if ((rect = (handler = (Component)paintable).getDirtyRegion()) != null) {
                           view.renderBuffer.setClip(rect.getX(), rect.getY(), rect.getSize().getWidth(), rect.getSize().getHeight());
                           handler.setDirtyRegion((Rect)null);
                        }

                        handler.paintComponent(view.renderBuffer, true);
                        // Example: components at (10,20) sized 50 by 30 and at (40,10) sized 100
                        // by 20 give left 10, top 10, right 140, bottom 50, so a partial flush
                        // covers 130 by 40 from (10,10).
                        frameLeft = Math.min(handler.getLeft(), frameLeft);
                        frameRight = Math.max(handler.getLeft() + handler.getWidth(), frameRight);
                        frameTop = Math.min(handler.getTop(), frameTop);
                        frameBottom = Math.max(handler.getTop() + handler.getHeight(), frameBottom);
                     } else {
                        frameRight = view.getWidth();
                        frameBottom = view.getHeight();
                        frameLeft = 0;
                        frameTop = 0;
                        paintable.paint(view.renderBuffer);
                     }
                  }

                  Screen currentDisplay = ScreenManager.getInstance().getCurrent();
                  // A full flush is used only when fullFlush is set and the current screen is
                  // absent or cannot flush partially.
                  if (view.fullFlush && (currentDisplay == null || !currentDisplay.supportsPartialFlush())) {
                     view.flushGraphics();
                  } else {
                     view.flushGraphics(frameLeft, frameTop, frameRight - frameLeft, frameBottom - frameTop);
                  }
               }
            } catch (Exception e) {
               // A failure drops the rest of this batch, because the back queue is not painted
               // again.
               ;
            }

            ScreenManager.getInstance().getCurrent().tick();
            // A repeat fires at most once per frame, so the effective rate is bounded by the frame
            // pacing.
            if (view.keyRepeatActive && view.nextKeyRepeatTime <= System.currentTimeMillis()) {
               ScreenManager.getInstance().getCurrent().keyRepeat(view.repeatKeyCode);
               view.nextKeyRepeatTime = System.currentTimeMillis() + (long)view.keyRepeatIntervalMs;
            }

            // Queued ScreenManager tasks run last, after painting and input for this frame.
            ScreenManager.getInstance().runQueued();
            break;
         }

         int[] event = (int[])this.eventQueue.elementAt(0);
         this.eventQueue.removeElementAt(0);
         int[] args = event;
         switch(event[0]) {
         case 1:
            ScreenManager.getInstance().getCurrent().pointerPressed(args[1], args[2]);
            break;
         case 2:
            ScreenManager.getInstance().getCurrent().pointerReleased(args[1], args[2]);
            break;
         case 3:
            ScreenManager.getInstance().getCurrent().pointerDragged(args[1], args[2]);
            break;
         case 4:
            ScreenManager.getInstance().getCurrent().keyPressed(args[1]);
            break;
         case 5:
            ScreenManager.getInstance().getCurrent().keyReleased(args[1]);
            break;
         case 6:
         default:
            break;
         case 7:
            // Code 7 comes from sizeChanged, and the current screen lays itself out again at the
            // new size.
            ScreenManager.getInstance().getCurrent().layoutRoot(args[1], args[2]);
         }
      }

   }

   private static void releaseScene(Screen scene) {
      // A null screen in a finished transition is skipped.
      if (scene != null) {
         scene.repaint();
      }

   }

   private void processNextEvent() {
      Vector screenStack;
      Paintable next;
      // Only the head of the screen stack is handled. A head that still needs updating, or is not
      // a Transition, is painted and left in place, so it is handled again on the next pass.
      if (!(next = (Paintable)(screenStack = ScreenManager.getInstance().getScreenStack()).elementAt(0)).needsUpdate()) {
         screenStack.removeElementAt(0);
         if (next instanceof Transition) {
            Screen current = ScreenManager.getInstance().getCurrent();
            Screen firstScreen = (Screen)((Transition)next).getFirstScreen();
            releaseScene(firstScreen);
            Screen secondScreen = (Screen)((Transition)next).getSecondScreen();
            releaseScene(secondScreen);
            // The view switches to the second screen only when the first is null, current or
            // active, so a transition that started from another screen does not take over the
            // view.
            if (firstScreen == null || firstScreen == current || firstScreen == ScreenManager.getInstance().getActiveScreen()) {
               ScreenManager.getInstance().setScreen(secondScreen);
            }

            ((Transition)next).release();
            Paintable following;
            // Once a transition is released, the next transition in line, if any, is told it is
            // shown.
            if (screenStack.size() > 0 && (following = (Paintable)screenStack.elementAt(0)) instanceof Transition) {
               ((Transition)following).onShow();
            }

            return;
         }
      }

      // Reached for a head that still needs updating, which stays on the stack, and for a finished
      // head that is not a Transition, which was removed above and gets this one last paint.
      next.paint(this.renderBuffer);
      this.flushGraphics();
      // The pause after each flush happens only where the constructor set a positive delay.
      if (this.flushDelayMs <= 0) {
         return;
      } else {
         try {
            synchronized(ScreenManager.lock) {
               ScreenManager.lock.wait((long)this.flushDelayMs);
            }
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

      }
   }

   public final void commandAction(Command command, Displayable displayable) {
      if (displayable == this.textBox) {
         // The emoticon command opens the picker on top of the text box and leaves the box and the
         // done flag untouched.
         if (command == emoticonCommand && emoticonCommand.getLabel().equals("表情")) {
            display.setCurrent(new NumberPickerCanvas(this.textBox, this.textBox));
            return;
         }

         // Only OK delivers the text and calls finish; cancel skips both.
         if (command == okCommand) {
            String text = this.textBox.getString();
            this.textBoxListener.onText(text);
            this.textBoxListener.finish();
         }

         // Clearing textBox lets sizeChanged queue events again; the listener's form is then shown
         // and the runner is marked done.
         this.textBox = null;
         ScreenManager.getInstance().setScreen(this.textBoxListener.getComponentForm());
         this.menuHandler.setDone(true);
      }

   }

   public static  void clears() {
		// After this call, static methods that use display or alertSounds throw
		// NullPointerException until init and cinitclone run again.
		alertSounds = null ;
		 okCommand = null ;
		 emoticonCommand = null ;
		 display = null ;
	} 
   
}
