package cn.mitabex.chatbot;

import unnamed.Display2;

/**
 * Both values are copied from Display2 once, when this interface is initialized.
 */
public interface Limits {

    int maxTicks = Display2.softKeyLeft;
    int maxRange = Display2.softKeyRight;

}
