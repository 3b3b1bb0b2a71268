package unnamed;

/**
 * A server-sent list of "map move" destinations under one map path (the title), shown a page at a
 * time: nextPage gives the labels of the next page, getIdAt the entry id of a label on the page
 * last given.
 */
public final class PageableMenu {
    private static final int PAGE = 7;
    private final String title;
    private final String[] labels;
    private final int[] ids;
    /**
     * Starts one page before 0, so the first nextPage gives entries 0 to 6.
     */
    private int start = -PAGE;

    public PageableMenu(String title, int[] ids, String[] labels) {
        this.title = title;
        this.labels = labels;
        this.ids = ids;
    }

    public final String getTitle() {
        return title;
    }

    public final int getIdAt(int index) {
        // index counts within the page last given. Entry = start + index.
        return ids[start + index];
    }

    /** an empty page when the list is used up */
    public final String[] nextPage() {
        // At the end start stays at labels.length and the page is empty. 10 labels give pages of
        // 7, then 3, then 0.
        start = Math.min(start + PAGE, labels.length);
        String[] page = new String[Math.max(0, Math.min(PAGE, labels.length - start))];
        System.arraycopy(labels, start, page, 0, page.length);
        return page;
    }
}
