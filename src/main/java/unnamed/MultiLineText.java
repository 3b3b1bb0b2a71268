/*
 * Holds editable text and splits it into display lines for the renderer, caching the split for the
 * current content width. setText clears that cache and marks the size dirty; getLineCount and
 * getLine rebuild it on demand. Editing goes through ScreenManager.showTextInput, whose result
 * arrives in onText and replaces the text, and finish tells the action listeners.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * Text over one or more rows. Lines break at '\n' and where the next character would pass the
 * content width. Fire, a tap or T9TextField's "T9输入" command (reset) edits the text in the
 * phone's own text box, unless setEditable(false) made it read-only.
 */
public class MultiLineText extends Component {
    private String text;
    private int rows;
    private int columns;
    private int maxSize = 124;
    private int constraint;
    private boolean editable = true;
    private boolean editMode;
    private Vector lines;
    /**
     * -1 marks the cache as built for no width yet.
     */
    private int linesWidth = -1;
    private EventDispatcher listeners = new EventDispatcher();

    public MultiLineText(int rows, int columns) {
        this("", rows, columns);
    }

    public MultiLineText(String text, int rows, int columns) {
        this.text = text;
        this.rows = rows;
        this.columns = columns;
    }

    public MultiLineText(String text, int maxSize) {
        this(text, 1, maxSize);
        // Here the length limit equals the column count, set after the three-argument constructor
        // left it at 124.
        this.maxSize = maxSize;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // Dropping the cached lines makes the next getLines call rewrap the new text.
        lines = null;
        setSizeDirty(true);
        repaint();
    }

    public void appendText(String more) {
        setText(text + more);
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    /** Pixels between two lines. */
    public int getPadding() {
        return 2;
    }

    /** lcdui TextField constraints; 0x10000 masks the text. */
    public int getInputFlags() {
        return constraint;
    }

    public void setConstraint(int constraint) {
        this.constraint = constraint;
    }

    public void setMaxLength(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getLineCount() {
        return getLines().size();
    }

    public String getLine(int index) {
        return (String) getLines().elementAt(index);
    }

    private Vector getLines() {
        int width = getContentWidth();
        // The cache is reused only while the content width is unchanged, so a resize rewraps the
        // text.
        if (lines != null && linesWidth == width)
            return lines;
        lines = new Vector();
        linesWidth = width;
        FontBase font = getStyle().getFont();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '\n') {
                lines.addElement(text.substring(start, i));
                start = i + 1;
            } else if (rows > 1 && width > 0 && i > start && font.measureText(text.substring(start, i + 1)) > width) {
                lines.addElement(text.substring(start, i));
                start = i;
            }
        }
        // The remainder is always added, so empty text gives one empty line and a trailing newline
        // gives an empty last line.
        lines.addElement(text.substring(start));
        return lines;
    }

    public void addListener(ActionListener listener) {
        listeners.addListener(listener);
    }

    public boolean canFocus() {
        // While in edit mode, Screen hands every key, up and down included, to this component
        // instead of moving the focus.
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        repaint();
    }

    /** Opens the native text box on this text; it comes back through onText. */
    public void reset() {
        if (editable)
            ScreenManager.getInstance().showTextInput(this, maxSize, constraint, text, false, null);
    }

    public void keyPressed(int keyCode) {
        if (ScreenManager.getInstance().toGameAction(keyCode) == Canvas.FIRE)
            reset();
    }

    public void pointerReleased(int px, int py) {
        super.pointerReleased(px, py);
        reset();
    }

    protected void onText(String text) {
        setText(text);
    }

    /** The edit is over: action listeners hear about it. */
    public void finish() {
        listeners.dispatchEvent(new MenuEvent(this));
    }

    public void paint(Painter painter) {
        Platform.getInstance().getRenderer().paintMultiLine(painter, this);
    }

    protected Size computeSize() {
        return Platform.getInstance().getRenderer().computeSize(this);
    }

    protected String getTypeName() {
        return "TextArea";
    }
}
