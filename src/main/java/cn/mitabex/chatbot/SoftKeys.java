package cn.mitabex.chatbot;

import unnamed.Display2;

/**
 * Both values are copied from Display2 once, when this interface is initialized.
 */
public interface SoftKeys {

    int left = Display2.softKeyLeft;
    int right = Display2.softKeyRight;

}
