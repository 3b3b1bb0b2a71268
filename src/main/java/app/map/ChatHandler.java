/*
 * Keeps a list of chat conversations, one record each in the RMS store "im", and drives the chat
 * list, delete and reply panels through markup strings. The constructor loads every stored
 * conversation. parseMessage merges each incoming message through addMessage, re-sorts and trims
 * the list, and saves the conversation it touched. The menus built by buildMenu and buildReplyMenu
 * send their choices back as "<imAcc", "<imDel", "<imMsg" and "<im" commands, which handleCommand
 * handles. buildReplyMenu sets currentFriend, and a reply sent later goes into that conversation,
 * so a chat has to be opened with "look" before a reply can be stored.
 */
package app.map;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreFullException;

/**
 * As a Scene this class draws nothing and takes no keys; it acts only through handleCommand and
 * parseMessage.
 */
public final class ChatHandler implements Scene {

    /**
     * Ordered oldest first by latestTime once sortAndTrim has run, and then holds at most 22
     * entries.
     */
    public Vector conversations;       // Conversation 的对话列表
    public Conversation        currentFriend;    // 当前对话好友
    public Panel        listPanel;      // 当前消息列表
    /**
     * Set to 0, 1, 2 and 3 in this class: 1 means the list panel is shown, 2 a conversation is
     * open in chatWindow, 3 the reply text is awaited, 0 none of these; parseMessage also tests
     * for 4.
     */
    public byte    state;
    public long    latestTime;
    /**
     * Starts at 0 and only goes down: negative message times lower it, and each sent reply lowers
     * it by one and takes the result as its timestamp, so replies get -1, -2 and so on.
     */
    public long    oldestTime;
    /**
     * Total of every conversation's unread count; buildMenu recomputes it, and the read and delete
     * paths subtract from it.
     */
    public int     unreadCount;
    /**
     * Set by buildMenu to the friendId of the last listed conversation that has unread messages;
     * it is left as it was when none has.
     */
    public String    lastFriend;
    public Panel        chatWindow;
    /**
     * When true, the Back answer in the reply dialog only sets state to 0 instead of reopening the
     * list.
     */
    public boolean keepOpen;

    public ChatHandler() {
        loadRecords();
    }

    /**
     * Rebuilds conversations from every record in "im", passing each record's bytes and id to
     * Conversation.load and widening latestTime and oldestTime to cover them.
     */
    final private void loadRecords() {

        RecordStore rs = null;
        RecordEnumeration re = null;

        // Created before the store is opened, so conversations is non-null even when opening or
        // reading fails; an exception stops the loop and keeps the conversations read so far.
        conversations = new Vector();
        try {
            rs = RecordStore.openRecordStore("im", true);
            re = rs.enumerateRecords(null, null, false);

            while (re.hasNextElement ()) {
                int recordId = re.nextRecordId ();
                byte blocks[] = rs.getRecord (recordId);
                Conversation conv = new Conversation();
                conv.load(blocks, recordId);
                if (latestTime < conv.latestTime) {
                    latestTime = conv.latestTime;
                }
                if (oldestTime > conv.oldestTime) {
                    oldestTime = conv.oldestTime;
                }
                conversations.addElement (conv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Each close step has its own try, so a failure closing the store still lets the
            // enumeration be destroyed.
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (Exception ex) {
            }
            try {
                if (re != null) {
                    re.destroy();
                }
            } catch (Exception ex) {
            }
        }
    }

    // 新对话或新的消息
    final private Conversation addMessage(String[] args) {

        // args holds [1] time, [2] friend id, [3] nickname, [4] relation, [5] text and [6] "1" for
        // unread or "0" for read. Returns null for a duplicate, else the conversation the message
        // went into.
        Conversation conv = null;

        if (conversations == null) {
            conversations = new Vector();
        }
        // The time must be a decimal long; otherwise parseLong throws NumberFormatException to the
        // caller before anything is changed.
        long time = Long.parseLong(args[1]);
        if (time > latestTime) {
            latestTime = time;
        }
        // Only negative times can lower oldestTime, because it starts at 0.
        if (time < 0 && oldestTime > time) {
            oldestTime = time;
        }

        // The flags are reset for every conversation, and the loop returns at the first one whose
        // friendId matches.
        for (int i = 0; i < conversations.size(); i++) {
            boolean duplicate = false;
            boolean knownFriend = false;
            conv = (Conversation) conversations.elementAt(i);
            if (args[2].equals(conv.friendId)) {
                knownFriend = true;
                for (int k = 0; k < conv.messages.size(); k++) {
                                                        // 若有相同的时间戳，认为是重复消息
                    String old[] = (String[]) conv.messages.elementAt(k);
                    // Timestamps are compared as strings, so "100" and "0100" count as different
                    // messages.
                    if (args[1].equals(old[0])) {
                        duplicate = true;
                        break;
                    }
                }
            }
            if (knownFriend) {
                if (duplicate) {
                    return null;
                }
                // 对象的对话信息，添加一条消息
                String data[] = new String[3];
                data[0] = args[1];  // timeStamp
                data[1] = args[5];  // message
                data[2] = args[6];  // isFrom

                conv.messages.addElement(data);
                // Only messages flagged "1" raise the unread counts, on the conversation and on
                // the total alike.
                if ("1".equals(args[6])) {
                    conv.unread++;
                    unreadCount++;
                }
                // A conversation's latestTime only moves forward, so an older message arriving
                // late does not change its place in the sort.
                if (time > conv.latestTime) {
                    conv.latestTime = time;
                }
                return conv;
            }
        }

        // 新的一个聊天者
        conv = new Conversation();
        // Nickname and relation are taken only when a conversation is created; later messages from
        // a known friend leave them as they are.
        conv.friendId = args[2];
        conv.messages = new Vector();
        conv.nickname = args[3];
        conv.relation = args[4];
        conv.latestTime = time;

        String data[] = new String[3];
        data[0] = args[1];
        data[1] = args[5];
        data[2] = args[6];

        conv.messages.addElement(data);
        // Appended at the end; sortAndTrim in parseMessage then moves it into time order.
        conversations.addElement(conv);
        if ("1".equals(args[6])) {
            conv.unread++;
            unreadCount++;
        }
        return conv;
    }

    public final byte parseMessage(String xml, boolean byKey) {
        String[] args = new String[7];
        int pos = xml.indexOf("(im:");
        int end = xml.indexOf("\u001d", pos);
        args[1] = xml.substring(pos + 4, end); // time
        pos = end + 1;
        end = xml.indexOf("\u001d", pos);
        args[2] = xml.substring(pos, end); // sender id
        pos = end + 1;
        end = xml.indexOf("\u001d", pos);
        args[3] = xml.substring(pos, end); // nickname
        pos = end + 1;
        end = xml.indexOf(")", pos);
        args[4] = xml.substring(pos, end); // relation

        pos = xml.indexOf(">", end + 1);
        args[5] = xml.substring(pos + 1); // message

        // A message counts as read ("0") when the chat with its sender is already open; byKey
        // forces it to read and keeps it out of the open chat window.
        boolean fromOpenChat = state == 2    //正在与此人聊天
        && args[2].equals(currentFriend.friendId);
        args[6] = fromOpenChat ? "0" : "1";
        if (byKey) {
            fromOpenChat = false;
            args[6] = "0";    //强制
        }
        // A duplicate yields null, so nothing is saved and only the list refresh below happens.
        Conversation responder = addMessage(args);
        // Trimming drops the oldest conversations with their records, so one dropped at once is
        // not saved.
        sortAndTrim(conversations);
        if (responder != null && conversations.contains(responder)) {
            saveConversation(responder);
        }

        // State 1 rebuilds the list so the new message shows; state 4 reopens the delete menu;
        // otherwise, if the sender's chat is open, the text is appended to chatWindow.
        if (state == 1) {   //正提示有未读消息
            showList();
        } else if (state == 4)
        {
            if (listPanel != null) {
                GameMain.screen.layers.removeElement(listPanel);
            }
            listPanel = GameMain.screen.openPanel(buildMenu(true), true);
        } else if (fromOpenChat) {
            GameMain.screen.setPanelText(chatWindow, "<qmsg>" + args[5], true);
        }

        // Always 1, even for a duplicate.
        return 1;
    }

    /**
     * 构建消息列表，showDeleteUI为true时为删除模式
     */
    public final String buildMenu(boolean showDeleteUI) {

        // null means there is no history, and showList then shows its notice instead of a panel.
        if (conversations.size() == 0) {
            return null;
        }

        // Building the list clears currentFriend, recomputes unreadCount from every conversation
        // and updates lastFriend.
        Conversation conv = null;
        currentFriend = null;
        unreadCount = 0;

        StringBuffer list = new StringBuffer ();

        // The delete header's choices come back as "<imDel " commands; the normal header's look,
        // info, photo, fnd, dall, dsel and flist choices come back as "<imAcc " commands to
        // handleCommand.
        if (showDeleteUI) {
            list.append(
                "<menu(x:\u001b<imDel )(g:X)(c:[ 1]\u5220\u9664|[ 0]\u8fd4\u56de)>"
                + "\u8981\u5220\u9664\u54ea\u4e9b\uff1f");
        } else {
            list.append(
                "<menu(x:\u001b<imAcc )(g:X)(c:[ look]\u67e5\u770b\u6d88\u606f"
                + "|[ info]\u4ea4\u53cb\u4fe1\u606f"
                + "|[ photo]\u001b3\u4ea4\u53cb\u76f8\u518c"
                + "|[ fnd]\u52a0\u4e3a\u597d\u53cb"
                + "|[ dall]\u5168\u90e8\u5220\u9664"
                + "|[ dsel]\u9009\u62e9\u5220\u9664)>{p}\u79c1\u804a\u8bb0\u5f55"
                + "|[ flist]{f}\u597d\u53cb\u5217\u8868"
            );
        }

        for (int i = 0; i < conversations.size(); i++) {
            conv = (Conversation) conversations.elementAt(i);
            unreadCount += conv.unread;

            list.append("|[");
            list.append(conv.friendId);
            list.append("]");
            if (conv.unread > 0) {
                list.append("{nb} ");
                lastFriend = conv.friendId; //最后一个有未读信息的对象
            } else {
                list.append("{b} ");
            }
            list.append(conv.nickname);
            list.append("[");
            list.append(conv.relation);
            list.append("](");
            list.append(conv.messages.size());
            list.append(")");
            list.append("\u0018z");
        }    //for list

        return list.toString();
    }

    private String buildReplyMenu( String friendId ) {

        StringBuffer list = new StringBuffer(
            "<qmsg(x:\u001b<imMsg " + friendId + ")(c:[1]\u56de\u590d|[0]\u8fd4\u56de)>");
        Conversation conv = null;

        for (int i=0; i<conversations.size(); i++)
        {
            conv = (Conversation) conversations.elementAt(i);
            if (!friendId.equals(conv.friendId)) continue;

            // Opening a chat marks all its messages read, so its unread count leaves the total.
            unreadCount -= conv.unread;    //未读消息减少
            for (int k=0; k<conv.messages.size(); k++)
            {
                String data[] = (String[]) conv.messages.elementAt(k);
                list.append(data[1]);
                list.append("\u001a");
                if ("1".equals(data[2]))    //标记为已读
                {
                    data[2] = "0";
                }
            }
            // The record is rewritten only when something was unread; the per-message flags
            // changed above are saved with it.
            if (conv.unread > 0)
            {
                conv.unread = 0;
                saveConversation( conv );
            }
            currentFriend = conv;
            break;
        }

        return list.toString();
    }

    /**
     * Closes any open chat window and shows the list panel near the bottom-right corner, 10 pixels
     * from the right edge and 25 from the bottom. Returns true with state 1, or queues a notice,
     * sets state and imMode to 0 and returns false when there is no history.
     */
    public final boolean showList() {

        String list = null;

        if (chatWindow != null) {
            GameMain.screen.layers.removeElement(chatWindow);
            chatWindow = null;
        }
        GameMain.screen.reset();
        if (null != (list = buildMenu(false)))  //有聊天记录
        {

            state = 1;
            // The old list panel is removed from the layers first, so repeated calls leave only
            // one list on screen.
            if (listPanel != null) {
                GameMain.screen.layers.removeElement(listPanel);
            }
            listPanel = GameMain.screen.openPanel(list, true);

            listPanel.hAlign = 5;
            listPanel.vAlign = 5;
            listPanel.anchorX = GameMain.screenWidth - 10;
            listPanel.anchorY = GameMain.screenHeight - 25;
            // -1 leaves no entry selected when the list opens.
            listPanel.selectedIndex=-1;
            listPanel.frameStyle=2;
            return true;    //还有消息显示
        } else {
            GameMain.commandQueue.addElement("<smg>{@22}"
                + "\u76ee\u524d\u60a8\u6ca1\u6709\u6536\u5230\u4efb\u4f55\u4ea4\u53cb"
                + "\u6d88\u606f\u3002");
        }

        state = 0;
        GameMain.screen.imMode = 0;
        return false;    //没有消息显示
    }

    /**
     * Selection sort, ascending by latestTime, so the newest conversation ends last. Removing from
     * the front then keeps the newest 22: with 25 conversations the three oldest are dropped, and
     * their records with them.
     */
    private static void sortAndTrim(Vector conversations) {

        int k;
        Conversation conv = null;
        Conversation conv2 = null;

        // Each pass finds the earliest latestTime among positions i to the end and swaps it into
        // position i.
        for (int i = 0; i < conversations.size(); i++) {
            conv = (Conversation) conversations.elementAt(i);
            k = i;

            for (int j = i + 1; j < conversations.size(); j++) {
                conv2 = (Conversation) conversations.elementAt(j);
                if (conv2.latestTime < conv.latestTime) {
                    k = j;
                    conv = conv2;
                }
            }
            if (k != i) {    // must swap
                conv2 = (Conversation) conversations.elementAt(i);
                conversations.setElementAt(conv, i);
                conversations.setElementAt(conv2, k);
            }
        }

        while (conversations.size() > 22) {
            // deleteConversation clears the cached handler; this one goes on holding the history.
            Object loaded = GameMain.screen.imCache;
            deleteConversation((Conversation) conversations.elementAt(0));
            GameMain.screen.imCache = loaded;
            // Removed from the list only after its record has been deleted.
            conversations.removeElementAt(0);
        }
    }

    /** 删除回话信息: 包括message */
    private static boolean deleteConversation(Conversation conv) {
        //开始清空记录
        GameMain.screen.imCache = null;

        // A null conv deletes the whole store; a conversation never stored has no record, so for
        // it only the cache is cleared. Returns false on any exception.
        RecordStore rs = null;
        try {
            if (conv == null)    //全部删除
            {
                RecordStore.deleteRecordStore("im");
            } else if (conv.stored) {
                rs = RecordStore.openRecordStore("im", true);
                rs.deleteRecord(conv.recordId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;

        } finally {
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (Exception ex) {
            }
        }
        return true;

    }

    /**
     * 保存对话
     */
    private boolean saveConversation(Conversation conv) {
        // With a conversation, writes conv.toBytes() over its own record, or adds a new record and
        // keeps the new id. With null, recreates the store and adds every conversation again,
        // taking the new ids. Returns false on any exception.
        RecordStore rs = null;
        try {
            if (conv != null) {
                rs = RecordStore.openRecordStore("im", true);

                // 检查空间
                if (rs.getSizeAvailable() < 2048) {
                    GameMain.commandQueue.addElement(
                        "<pmg(g:X)>\u60a8\u7684\u5b58\u50a8\u7a7a\u95f4\u592a\u5c0f\uff0c"
                        + "\u8bf7\u9a6c\u4e0a\u5220\u9664\u65e0\u7528\u4fe1\u606f\uff0c"
                        + "\u5426\u5219\u5c06\u4e22\u5931\u6700\u65b0\u53d1\u9001\u7ed9"
                        + "\u60a8\u7684\u4fe1\u606f"
                    );
                }
                byte data[] = conv.toBytes();
                if (conv.stored) {
                    rs.setRecord(conv.recordId, data, 0, data.length);
                } else {
                    conv.recordId = rs.addRecord(data, 0, data.length);
                }
                conv.stored = true;
            } else {
                RecordStore.deleteRecordStore("im");
                rs = RecordStore.openRecordStore("im", true);
                Conversation conv0 = null;
                for (int i = 0; i < conversations.size(); i++) {
                    conv0 = (Conversation) conversations.elementAt(i);
                    byte data[] = conv0.toBytes();
                    conv0.recordId = rs.addRecord(data, 0, data.length);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Only a full store gets a message for the user; every other failure is just printed.
            if (ex instanceof RecordStoreFullException) {
                GameMain.commandQueue.addElement(
                    "<pmg(g:X)>\u624b\u673a\u5b58\u50a8\u5df2\u6ee1\u3002\u8bf7"
                    + "\u5220\u9664\u60a8\u7684\u90e8\u5206\u8bb0\u5f55\uff0c"
                    + "\u4ee5\u4fbf\u7a7a\u51fa\u7a7a\u95f4\u3002"
                );
            }

            return false;

        } finally {
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (Exception ex) {
            }
        }
        return true;

    }

    /**
     * handle command
     * @return * 1 handled
     * *  0 not handled
     */
    public final byte handleCommand(String xml) {

        // Dispatches on the command's prefix; returns 0 only when no prefix matches, else 1.
        Conversation conv = null;
        int pos = 0;

        if (xml.startsWith("<imshow"))            //---- 提示新消息
        {
            // imMode 2 is list mode; it falls back to 0 when there is nothing to list.
            GameMain.screen.imMode = 2;    //enter list mode
            if (!showList()) {
                GameMain.screen.imMode = 0;
            }

            GameMain.keyState = -1;
            GameMain.commandQueue.addElement(
                "<msg>\u6e38\u620f\u4e2d\u6309\u4e24\u4e0b#\u952e\u4e5f\u53ef\u8fdb"
                + "\u5165\u79c1\u804a\u8bb0\u5f55.");
            return 1;
        } else if (xml.startsWith("<imold")) //---- replay old impressions
        {
            return parseMessage(xml, false);
        }
        else if (xml.startsWith("<imAcc ")) {

            // "<imAcc " is 7 characters, so the friend id runs from index 7 to the next space and
            // the action follows it: "<imAcc A7 look" gives start 9, id "A7" and action "look".
            // With no space, the list is closed.
            int start = xml.indexOf(" ", 7);
            if (start < 0) {
                state = 0;
                GameMain.screen.imMode = 0;
                return 1;
            }

            if (xml.startsWith("look", start + 1)) //--- 显示和选择聊天记录
            {
                // The chat window becomes the conversation view, and buildReplyMenu sets
                // currentFriend for any reply that follows.
                chatWindow = new Panel(7);
                chatWindow.selectedIndex = -1;
                state = 2;
                String list = buildReplyMenu(xml.substring(7, start));
                GameMain.screen.setPanelText(chatWindow, list, true);
            } else if (xml.startsWith("info", start + 1)) //--- 显示陌生人信息
            {
                // The info, photo and fnd actions are sent on to the server unchanged apart from
                // the '<' being replaced by '~': "<imAcc A7 info" goes out as "~imAcc A7 info".
                GameMain.send("~" + xml.substring(1));
            } else if (xml.startsWith("photo", start + 1)) //--- 显示陌生人相册
            {
                GameMain.send("~" + xml.substring(1));
            } else if (xml.startsWith("fnd", start + 1)) //--- 发出交友邀请
            {
                GameMain.send("~" + xml.substring(1));
            } else if (xml.startsWith("dsel", start + 1)) //--- 请求删除
            {
                // The friend id is everything between the prefix and the last space; its
                // conversation is deleted at once and the list is shown again.
                String friendId = xml.substring(7, xml.lastIndexOf(' '));
                for (int i = 0; i < conversations.size(); i++) {
                    conv = (Conversation) conversations.elementAt(i);
                    if (friendId.equals(conv.friendId)) //两人一致
                    {
                        unreadCount -= conv.unread; //cal unread count
                        deleteConversation(conv); // delete records
                        conversations.removeElement(conv); //remove
                        showList();
                        break;
                    }
                }
            } else if (xml.startsWith("dall", start + 1)) //--- 请求删除
            {
                // The confirmation's answer comes back as "<imSure" followed by the chosen option
                // at index 7.
                GameMain.commandQueue.addElement(
                    "<pmg(x:\u001b<imSure)(g:X)(c:[1]\u786e\u5b9a|[0]\u53d6\u6d88)>"
                    + "\u4f60\u786e\u5b9e\u8981\u5220\u9664\u001b1\u5168\u90e8"
                    + "\u001ba\u7684\u4fe1\u606f\u5417\uff1f"
                );
            } else if (xml.startsWith("flist", start + 1)) //--- 好友列表
            {
                state = 0;    //切换模式
                GameMain.send("\u001cxy_flist");
            }
        } else if (xml.startsWith("<imSure")) {
            // Only '1' deletes everything: the whole store, the list and the unread total; any
            // other answer goes back to the list.
            if (xml.charAt(7) == '1') {
                deleteConversation(null);

                conversations.removeAllElements();
                GameMain.screen.imMode = 1;
                state = 0;    //直接退出列表模式
                unreadCount = 0;
            } else {    //重新选择删除
                showList();
            }
        } else if (xml.startsWith("<imDel ")) {
            // A trailing '?' or the Back button (" 0") means the delete was cancelled.
            if (xml.charAt(xml.length() - 1) == '?' || xml.endsWith(" 0")) //cancel delete
            {
                showList();
            } else {
                // "<imDel A7 1" gives friend id "A7". The delete menu is queued again with the
                // remaining entries, or a notice is shown once the list is empty.
                String friendId = xml.substring(7, xml.lastIndexOf(' '));
                for (int i = 0; i < conversations.size(); i++) {
                    conv = (Conversation) conversations.elementAt(i);
                    if (friendId.equals(conv.friendId)) //两人一致
                    {
                        unreadCount -= conv.unread; //cal unread count
                        deleteConversation(conv); // delete records
                        conversations.removeElement(conv); //remove
                        if (conversations.size() > 0) {
                            GameMain.commandQueue.addElement(buildMenu(true));
                        } else {
                            GameMain.screen.imMode = 1;
                            GameMain.commandQueue.addElement(
                                "<pmg(g:X)>\u60a8\u5df2\u7ecf\u5220\u9664\u4e86"
                                + "\u5168\u90e8\u7684\u6d88\u606f\u3002"
                            );

                        }
                        break;
                    }
                }
            }
        }
        else if (xml.startsWith("<imMsg ")) {
            // The last character is the chosen option; '0' is Back. For any other option,
            // everything between the prefix and that character is taken as the friend id.
            if (xml.charAt(xml.length() - 1) == '0') //no
            {
                if (keepOpen) {
                    state = 0;
                } else {
                    showList();
                }
            } else {
                String friendId = xml.substring(7, xml.length() - 1);
                // The typed text comes back as "<im " + friendId + " say " + text, which the
                // branch below handles; state 3 marks the wait.
                String list = "<input(@)(64)(x:\u001b<im " + friendId
                    + " say )>\u4f60\u8981\u8bf4\u4ec0\u4e48\uff1f(\u7a7a\u8f93"
                    + "\u5165\u8fd4\u56de)";
                GameMain.commandQueue.addElement(list);
                state = 3;    //waiting for its text
            }
        }
        else if (xml.startsWith("<im ")) {
            // Text after " say " is sent only when at least one character follows it; empty input
            // just shows the chat window again.
            pos = xml.indexOf(" say ");
            if (pos > 0) {
                if (pos < xml.length() - 5) {
                    // The outbox gets the command without its leading '<'.
                    GameMain.outbox.addElement(xml.substring(1));
                    oldestTime--;
                    String data[] = new String[3];
                    data[0] = "" + oldestTime;
                    data[1] = "你回复道：" + xml.substring(pos + 5);
                    data[2] = "0"; // isFrom

                    // The reply is stored as read in currentFriend's conversation with the
                    // timestamp taken from oldestTime, then saved and shown in the chat window.
                    currentFriend.messages.addElement(data);
                    saveConversation(currentFriend);

                    GameMain.screen.setPanelText(chatWindow, "<msg>" + data[1], true);
                } else if (chatWindow == null) //空输入即返回
                {
                    // With no chat window open, empty input returns at once and leaves state
                    // unchanged.
                    return 1;
                } else if (!GameMain.screen.layers.contains(chatWindow)) {
                    GameMain.screen.layers.addElement(chatWindow);
                }
                state = 2;
            }
        } else {
            return 0;
        }

        return 1;
    }

    /**
     * paint, handleKey and processMessages do nothing and return 0 where they return a value.
     */
    public final void paint(Graphics g) {
    }

    public final int handleKey(int k) {
        return 0;
    }

    public final byte processMessages(Vector messages) {
        return 0;
    }
}
