package cn.mitabex.chatbot;

import unnamed.Screen;

/**
 * Both values are copied from Screen once, when this interface is initialized.
 */
public interface SoftKeys {

    /**
     * As interface fields these are implicitly public, static and final.
     */
    int left = Screen.softKeyLeft;
    int right = Screen.softKeyRight;

}
