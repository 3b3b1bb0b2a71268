package app.map;

/** One screenful of the popup: its lines from firstLine on, and the answer of its button. */
public final class Page {

    /**
     * Index into the popup's lines; the next page's firstLine, or the line count, ends this page.
     */
    public int firstLine;
    /** null = the page has no button and stays until replaced; "" = the button only closes */
    public String command;
}
