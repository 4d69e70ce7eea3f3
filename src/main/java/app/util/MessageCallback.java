/*
 * A single callback method that receives three strings: an action, a message and an error message.
 */
package app.util;

public interface MessageCallback {
    void onMessage(String action, String message, String errorMessage);
}
