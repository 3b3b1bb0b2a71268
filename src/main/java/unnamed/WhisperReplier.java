/*
 * Menu action that opens a private-reply input addressed to the sender of the last chat message,
 * only while loginState is 1. Channel and sender are read before the check and passed to
 * PrivateChatInput.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

import javax.microedition.lcdui.TextField;

public final class WhisperReplier extends ActionItem {

    final MainMenuScreen owner;

    WhisperReplier(MainMenuScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    public final void onEvent(MenuEvent menuEvent) {
        final String channel = ChatMessage.getInstance().getChannel();
        final String sender = ChatMessage.getInstance().getSender();
        if (Mitabex.loginState == 1) {
            // A null or empty channel means no private chat has happened yet, so a hint to start
            // one is printed instead.
            if (ChatMessage.getInstance().getChannel() != null && !"".equals(ChatMessage.getInstance().getChannel())) {
                ScreenManager.getInstance().showTextInput(new PrivateChatInput(this, channel, sender), 512, TextField.ANY, "", true, sender);
                return;
            }
            MainMenuScreen.getApp(this.owner).showColored("你没有与别人密聊过，请使用主动私聊", 170);
        }
    }
}
