/*
 * Declares the callbacks that pass received server data to a handler, one method for each kind of
 * line or record. An implementation receives whichever method matches what arrived.
 */
package unnamed;

import java.util.Vector;

/**
 * Receives what the server sends, one callback per kind of server line or record (see
 * MessageDispatcher for which line gives which call).
 */
public interface ServerListener {
    void onStart();

    void onLines(String[] lines);

    void onEntry(PixelImage image);

    void onTextRequest(String text);

    void onWarning(String text);

    void onIdle();

    void onText(String text);

    void onCode(int code);

    void onChatState(ChatMessage message);

    void onNotice(String text);

    void onReset();

    void onPair(String first, String second);

    /**
     * The only member that hands the listener an object to use instead of reporting received data.
     */
    void setClient(BattleActions client);

    void onTable(Vector items, Boolean auto, boolean inCombat, String text);

    void onFinish();

    void onPromptDetail(String text, String title, String[] options);

    void onLinePair(String[] first, String[] second);

    void onCounter(int first, int second);

    void onNpcInfo(int id, String info);

    void onShorts(short[] ids);

    void onRefresh();

    void onFlag(boolean flag);

    void onLevel(int id);

    void onChatLine(String text);

    void onExitText(String text);

    void onDone();

    void onRawData(String name, int[] keys, String[] names, byte[] raw);

    void onExitUrl(String text);

    void onPause();
}
