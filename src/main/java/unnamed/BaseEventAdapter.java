/*
 * Supplies a no-op base for server-event listeners: a subclass overrides the callbacks it needs
 * and can call super on any of them with no side effect, since every body is empty. The only state
 * is the client reference, which stays null until setClient is called.
 */
package unnamed;

import java.util.Vector;

/**
 * Empty handlers for every ServerListener callback, so subclasses override only what they need. The
 * final ones can't be overridden, so those events are always ignored.
 */
public abstract class BaseEventAdapter implements ServerListener {

    /**
     * Shared with subclasses; it is null from construction until setClient runs, so handlers that
     * use it must only be reached after that call.
     */
    protected BattleActions client;

    public BaseEventAdapter() {
        this.client = null;
    }

    public void onStart() {
    }

    public final void onLines(final String[] array) {
    }

    public final void onEntry(PixelImage pixelImage) {
    }

    public final void onTextRequest(final String s) {
    }

    public void onWarning(String s) {
    }

    public void onIdle() {
    }

    public void onText(final String s) {
    }

    public void onCode(final int n) {
    }

    public final void onChatState(final ChatMessage chatMessage) {
    }

    public void onNotice(final String s) {
    }

    public void onReset() {
    }

    public final void onPair(final String s, final String s2) {
    }

    /**
     * Replaces the reference on each call; passing null puts the adapter back in its initial
     * state.
     */
    public void setClient(final BattleActions client) {
        this.client = client;
    }

    public void onTable(final Vector vector, final Boolean b, final boolean b2, final String s) {
    }

    public void onFinish() {
    }

    public void onPromptDetail(final String s, final String s2, final String[] array) {
    }

    public final void onLinePair(final String[] array, final String[] array2) {
    }

    public void onCounter(int n, int n2) {
    }

    public void onNpcInfo(final int n, final String s) {
    }

    public final void onShorts(short[] array) {
    }

    public void onRefresh() {
    }

    public void onFlag(boolean b) {
    }

    public void onLevel(int n) {
    }

    public void onChatLine(final String s) {
    }

    public final void onExitText(final String s) {
    }

    public void onDone() {
    }

    public void onRawData(final String s, final int[] array, final String[] array2, final byte[] array3) {
    }

    public final void onExitUrl(final String s) {
    }

    public void onPause() {
    }
}
