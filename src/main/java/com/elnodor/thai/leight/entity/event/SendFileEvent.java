/*
 * Event reporting a file transfer stage as a TransmissionType, with an optional int position.
 */
package com.elnodor.thai.leight.entity.event;

public class SendFileEvent {
    /**
     * Stays -1 for events built from a type alone, so -1 is what getPosition returns for them.
     */
    private int position = -1;
    private final TransmissionType type;

    /**
     * The position-only form always uses the SENDING type.
     */
    public SendFileEvent(int position) {
        this.type = TransmissionType.SENDING;
        this.position = position;
    }

    public SendFileEvent(int position, TransmissionType transmissionType) {
        this.type = transmissionType;
        this.position = position;
    }

    public SendFileEvent(TransmissionType transmissionType) {
        this.type = transmissionType;
    }

    public int getPosition() {
        return this.position;
    }

    public TransmissionType getType() {
        return this.type;
    }
}
