/*
 * Message envelope for local communication: a user name, a main type, a sub-type from the
 * operation enum and a free-text body, all set through setters after the implicit no-argument
 * constructor.
 */
package tr.com.lorratra.dlp.common.comm.model.local;

public class LocalCommModel {

    private String username;
    private LocalCommEnum messageType;
    /**
     * The sub-type is set independently of messageType, so nothing here stops any operation being
     * paired with any main type.
     */
    private LocalCommOperationEnum messageSubType;
    private String message;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public LocalCommEnum getMessageType() {
        return messageType;
    }

    public void setMessageType(LocalCommEnum messageType) {
        this.messageType = messageType;
    }

    public LocalCommOperationEnum getMessageSubType() {
        return messageSubType;
    }

    public void setMessageSubType(LocalCommOperationEnum messageSubType) {
        this.messageSubType = messageSubType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
