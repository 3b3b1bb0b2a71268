/*
 * Declares two members: a formatter from a Vector message to text, and a name getter.
 */
package cn.mitabex.chatbot;

import java.util.Vector;

public interface Describable {

    String format(Vector msg);

    String getName();

}
