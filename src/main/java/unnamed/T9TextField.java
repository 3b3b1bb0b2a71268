package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

public class T9TextField extends MultiLineText {
   private long blinkStart = System.currentTimeMillis();
   private boolean cursorVisible = true;
   private int cursorPos = -1;
   private boolean touchDown;
   private long touchTime;
   private boolean t9Enabled = true;
   private long lastKeyTime;
   private String pendingText;
   private int multiTapTimeout = 1000;
   private boolean multiTapPending;
   private int tapCount = 0;
   private int lastKey;
   private int touchKey;
   private static String deleteLabel;
   private static String t9Label;
   private boolean skipNextKey;
   private ActionItem savedOkButton;
   private static Hashtable keyMaps;
   private String inputMode = "Abc";
   private static String[] inputModes;
   private String[] modeNames = inputModes;
   private static Vector modeList;
   private Vector cursorListeners = null;
   private int blinkOnMs = 800;
   private int blinkOffMs = 200;
   private boolean useCopyMode = initialized2;
   private ActionItem[] savedButtons;
   private ActionItem deleteButton;
   private ActionItem okButton;
   private static char[] symbols;
   private static char[] symbolChars;
   private static String[] keypadLetters;

   static {
      Static.regClass(22);
      cinitclone();
   }

   public T9TextField() {
      super(1, 20);
      this.deleteButton = new BackspaceCommand(this, deleteLabel);
      this.okButton = new TextBoxCommand(this, t9Label);
   }

   public T9TextField(String text) {
      super(text, 1, 20);
      this.deleteButton = new BackspaceCommand(this, deleteLabel);
      this.okButton = new TextBoxCommand(this, t9Label);
   }

   protected final void backspace() {
      String text;
      if ((text = this.getText()).length() > 0) {
         if (this.cursorPos > 0) {
            this.cursorPos--;

            super.setText(text.substring(0, this.cursorPos) + text.substring(this.cursorPos + 1, text.length()));
            this.notifyCursor(0, this.cursorPos);
         }
      }
   }

   protected final String getTypeName() {
      return "TextField";
   }

   private void resetMultiTap() {
      this.multiTapPending = false;
      this.pendingText = null;
      this.tapCount = 0;
   }

   public final boolean isMultiTapPending() {
      return this.multiTapPending;
   }

   private void setInputMode(String mode) {
      this.inputMode = mode;
      this.repaint();
   }

   public final String getInputMode() {
      return this.inputMode;
   }

  private String applyCase(String mode) {
    int index = this.cursorPos - 1;
    
    if (this.multiTapPending) {
        index--;
    }
    
    String text = this.getText();
    if (index >= text.length()) {
        index = text.length() - 1;
    }
    
    while (index > -1) {
        char currentChar = text.charAt(index);
        if (currentChar == '.') {
            return mode.toUpperCase();
        }
        if (currentChar != ' ') {
            return mode.toLowerCase();
        }
        index--;
    }
    
    return mode.toUpperCase();
}


   final void notifyIfActive() {
   }

   private void setCursorIndex(int index) {
      if (index >= -1 && index <= this.getText().length()) {
         this.cursorPos = index;
      } else {
         throw new IllegalArgumentException("Illegal cursor position: " + index);
      }
   }

   public final int getCursorPos() {
      return this.getText() == null ? 0 : Math.min(this.getText().length(), this.cursorPos);
   }

   public final void setText(String text) {
      super.setText(text);
      this.notifyCursor(2, -1);
      if (this.cursorPos < 0) {
         this.cursorPos = text.length();
      } else if (this.cursorPos > text.length()) {
         this.cursorPos = text.length();
      }

   }

 private boolean handleKey(int keyCode, boolean isNumeric) {
    if (this.lastKey != keyCode && this.multiTapPending) {
        this.resetMultiTap();
    }

    this.lastKey = keyCode;

    if (keyMaps == null) {
        modeList.addElement("Abc");
        keyMaps = new Hashtable();

        Hashtable upperCaseMap = new Hashtable();
        for (int i = 0; i < keypadLetters.length; i++) {
            upperCaseMap.put(new Integer(Canvas.KEY_NUM0 + i), keypadLetters[i]);
        }
        keyMaps.put("ABC", upperCaseMap);

        Hashtable lowerCaseMap = new Hashtable();
        for (int i = 0; i < keypadLetters.length; i++) {
            lowerCaseMap.put(new Integer(Canvas.KEY_NUM0 + i), keypadLetters[i].toLowerCase());
        }
        keyMaps.put("abc", lowerCaseMap);

        Hashtable numericMap = new Hashtable();
        for (int i = 0; i < 10; i++) {
            numericMap.put(new Integer(Canvas.KEY_NUM0 + i), new StringBuffer().append(i).toString());
        }
        keyMaps.put("123", numericMap);
    }

    String currentMode = this.inputMode;
    if (isNumeric) {
        currentMode = "123";
    } else if (modeList.contains(currentMode)) {
        currentMode = this.applyCase(currentMode);
    }

    Hashtable keyMap = (Hashtable)keyMaps.get(currentMode);
    String charsForKey = (String)keyMap.get(new Integer(keyCode));
    
    char outputChar = '\u0000';
    if (charsForKey != null) {
        outputChar = charsForKey.charAt(tapCount % charsForKey.length());
    }

    this.cursorPos = Math.max(this.cursorPos, 0);
    
    if (outputChar != '\u0000') {
        if (this.pendingText == null) {
            this.pendingText = this.getText();
        }

        if (!this.multiTapPending) {
            this.cursorPos++;
        }

        String updatedText = this.pendingText.substring(0, this.cursorPos - 1) + outputChar + this.pendingText.substring(this.cursorPos - 1, this.pendingText.length());
        this.multiTapPending = true;
        tapCount++;
        super.setText(updatedText);

        if (this.inputMode.equals("123")) {
            this.resetMultiTap();
            this.notifyCursor(1, this.cursorPos);
        } else if (tapCount == 1) {
            this.notifyCursor(1, this.cursorPos);
        } else {
            this.notifyCursor(2, this.cursorPos);
        }

        return true;
    }

    int mappedAction;
    if ((mappedAction = ScreenManager.getInstance().toGameAction(keyCode)) == Canvas.RIGHT) {
        this.cursorPos++;
        if (this.cursorPos > this.getText().length()) {
            this.cursorPos = 0;
        }

        this.repaint();
        return true;
    } else if (mappedAction == Canvas.LEFT) {
        this.cursorPos--;
        if (this.cursorPos < 0) {
            this.cursorPos = this.getText().length();
        }

        this.repaint();
        return true;
    } else {
        boolean isHashKey = keyCode == Canvas.KEY_POUND;
        if (isHashKey) {
            int currentModeIndex = 0;
            boolean modeFound = false;

            while (currentModeIndex < this.modeNames.length && !modeFound) {
                if (this.modeNames[currentModeIndex].equals(this.inputMode)) {
                    modeFound = true;
                    if (currentModeIndex + 1 < this.modeNames.length) {
                        this.setInputMode(this.modeNames[currentModeIndex + 1]);
                    } else {
                        this.setInputMode(this.modeNames[0]);
                    }
                }
                currentModeIndex++;
            }
            return true;
        } else {
            boolean isBackspaceKey = keyCode == Screen.softKeyClear;
            if (isBackspaceKey) {
                this.backspace();
                return true;
            } else {
                boolean isAsteriskKey = keyCode == Canvas.KEY_STAR;
                if (isAsteriskKey) {
                    CharInsertListener listener = new CharInsertListener(this);
                    char[] symbolChars = T9TextField.symbolChars;
                    Panel symbolPanel = new Panel(new GridLayout(symbolChars.length / 5, 5));

                    for (int i = 0; i < symbolChars.length; i++) {
                        ButtonWidget symbolButton = new ButtonWidget(new StringBuffer().append(symbolChars[i]).toString());
                        symbolButton.setAlignment(4);
                        symbolButton.addListener(listener);
                        symbolPanel.add(symbolButton);
                    }

                    ActionItem cancelButton = new ActionItem("Cancel");
                    ActionItem[] actionButtons = new ActionItem[]{cancelButton};

                    Dialog.createDialog(null, symbolPanel, actionButtons, 4, null, 0L, null);
                    return true;
                } else {
                    return false;
                }
            }
        }
    }
}


public final void keyReleased(int keyCode) {
    this.touchDown = false;
    this.lastKeyTime = System.currentTimeMillis();

    if (!this.skipNextKey && this.handleKey(keyCode, false)) {
        return;
    }

    this.skipNextKey = false;
    super.keyReleased(keyCode);
}

public final void keyPressed(int keyCode) {
    this.touchDown = true;
    this.touchKey = keyCode;
    this.touchTime = System.currentTimeMillis();

    if (!this.canFocus()) {
        if ((keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) || ScreenManager.getInstance().toGameAction(keyCode) == Canvas.FIRE) {
            this.setEditMode(true);
            if (this.t9Enabled) {
                this.okButton.disable(false);
                this.deleteButton.disable(false);

                ActionItem primaryButton = this.deleteButton;
                ActionItem secondaryButton = this.okButton;

                Screen display = this.getComponentForm();
                ActionItem previousOkButton = display.getDefaultCommand();

                if (this.useCopyMode && this.savedButtons == null) {
                    this.savedButtons = new ActionItem[display.getCommandCount()];
                    for (int i = 0; i < this.savedButtons.length; i++) {
                        this.savedButtons[i] = display.getCommand(i);
                    }
                    display.removeAllCommands();
                }

                display.addCommand(primaryButton, 0);
                display.addCommand(secondaryButton, 0);
                display.setDefaultCommand(primaryButton);

                this.savedOkButton = previousOkButton;
            }
            return;
        }
    }

    if (this.canFocus()) {
        int gameAction = ScreenManager.getInstance().toGameAction(keyCode);
        if (gameAction == Canvas.FIRE || gameAction == Canvas.UP || gameAction == Canvas.DOWN) {
            this.setEditMode(false);
            if (this.t9Enabled) {
                this.setButtons(this.deleteButton, this.okButton, this.savedOkButton);
            }
            this.finish();
            return;
        }
    }

    if (this.canFocus()) {
        return;
    }

    super.keyPressed(keyCode);
}

private void setButtons(ActionItem primaryButton, ActionItem secondaryButton, ActionItem tertiaryButton) {
    Screen display = this.getComponentForm();
    display.removeCommand(primaryButton);
    display.removeCommand(secondaryButton);
    display.setDefaultCommand(tertiaryButton);

    if (this.useCopyMode && this.savedButtons != null) {
        for (int i = this.savedButtons.length - 1; i >= 0; --i) {
            display.insertCommand(this.savedButtons[i]);
        }
        this.savedButtons = null;
    }
}

final void refreshButtons() {
    if (this.t9Enabled) {
        Screen display = this.getComponentForm();
        if (display != null) {
            this.setButtons(this.deleteButton, this.okButton, this.savedOkButton);
        }
    }
}

public final void paint(Painter painter) {
    Platform.getInstance().getRenderer().paintTextField(painter, this);
    if (this.cursorVisible && this.hasFocus()) {
        Platform.getInstance().getRenderer().paintTextFieldCursor(painter, this);
    }
}

protected final Size computeSize() {
    return Platform.getInstance().getRenderer().computeSize(this);
}

public final boolean isAnimated() {
    return true;
}

public final boolean needsUpdate() {
    boolean result = super.needsUpdate();
    
    if (this.hasFocus()) {
        long currentTime = System.currentTimeMillis();
        
        if (this.cursorVisible) {
            if (currentTime - this.blinkStart > (long)this.blinkOnMs) {
                this.cursorVisible = false;
                this.blinkStart = currentTime;
                return true;
            }
        } else if (currentTime - this.blinkStart > (long)this.blinkOffMs) {
            this.cursorVisible = true;
            this.blinkStart = currentTime;
            return true;
        }
        
        if (this.touchDown) {
            // a long press enters the digit itself
            if (currentTime - this.touchTime >= 800L) {
                boolean isNumericKey = true;
                int keyCode = this.touchKey;
                this.skipNextKey = true;
                this.handleKey(keyCode, isNumericKey);
            }
        } else if (this.multiTapPending && currentTime - this.lastKeyTime > (long)this.multiTapTimeout) {
            this.resetMultiTap();
        }
    } else {
        this.cursorVisible = false;
    }
    
    return result;
}

public final void pointerReleased(int xCoordinate, int yCoordinate) {
    String text = this.getText();
    int textLength = text.length();
    int closestCursorPos = 0;
    FontBase currentFont = this.getStyle().getFont();
    int relativeX = xCoordinate - this.getLeft();

    for (int i = 0; i < textLength && relativeX > currentFont.measureRange(text, 0, i); ++i) {
        closestCursorPos = i;
    }

    if (closestCursorPos == textLength - 1 && currentFont.measureText(text) < relativeX) {
        closestCursorPos = textLength;
    }

    this.setCursorIndex(closestCursorPos);
    this.repaint();
}

public final void addCursorListener(TextListener textListener) {
    if (this.cursorListeners == null) {
        this.cursorListeners = new Vector();
    }
    if (!this.cursorListeners.contains(textListener)) {
        this.cursorListeners.addElement(textListener);
    }
}

private void notifyCursor(int eventType, int cursorIndex) {
    if (this.cursorListeners != null) {
        for (int index = 0; index < this.cursorListeners.size(); ++index) {
            TextListener textListener = (TextListener)this.cursorListeners.elementAt(index);
            textListener.onCursorChanged(eventType, cursorIndex);
        }
    }
}

public final void appendText(String newText) {
    super.appendText(newText);
    this.setCursorIndex(this.getText().length());
}

static int getCursorIndex(T9TextField textField) {
    return textField.cursorPos;
}

static void assignCursor(T9TextField textField, int cursorIndex) {
    textField.cursorPos = cursorIndex;
}

static void notifyCursorChange(T9TextField textField, int eventType, int cursorIndex) {
    textField.notifyCursor(1, cursorIndex);
}

private static boolean initialized2;

public static void cinitclone() {
   initialized2 = true;
   deleteLabel = "删除";
   t9Label = "T9输入";
   inputModes = new String[]{"Abc", "ABC", "abc", "123"};
   modeList = new Vector();
   symbols = new char[]{'.', ',', '?', '!', '$', '@', '\'', '-', '_', ')', '(', ':', ';', '&', '/', '~', '\\', '%', '*', '#', '+', '>', '=', '<', '"'};
   symbolChars = symbols;
   keypadLetters = new String[]{" 0", ".,?!'\"1-()@/:_", "ABC2", "DEF3", "GHI4", "JKL5", "MNO6", "PQRS7", "TUV8", "WXYZ9"};
}

public static void clears() {
   initialized2 = false;
   deleteLabel = null;
   t9Label = null;
   keyMaps = null;
   inputModes = null;
   modeList = null;
   symbols = null;
   symbolChars = null;
   keypadLetters = null;
}

}
