/*
 * Constructor takes a caller string, yet no field is kept.
 */
package app.payload;

public class ChatAcceptEvent {
    public ChatAcceptEvent(String caller) {
    }
}
