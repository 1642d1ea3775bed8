/*
 * Pair of type and body strings; SocketClient parses the type as an integer.
 */
package unnamed;

public final class Message {

    public String type,body;
    public Message(String type,String body){
        this.body=body;
        this.type=type;        
    }
}
