// Stand-in for a screen-cast receiver (a TV on the network): it records what it is sent to show or play, and its state.
package cast;

import java.util.ArrayList;
import java.util.List;

public class CastReceiver {
    public static final String IDLE = "idle", CONNECTED = "connected", SHOWING = "showing", PLAYING = "playing";
    /** The receivers on the network; the setting cast.receivers names them (comma-separated). */
    private static final List<CastReceiver> RECEIVERS = new ArrayList<>();

    private final String name;
    private String state = IDLE;
    private final List<String> received = new ArrayList<>();

    private CastReceiver(String name) {
        this.name = name;
    }

    public static synchronized List<CastReceiver> find() {
        if (RECEIVERS.isEmpty()) {
            for (String name : System.getProperty("cast.receivers", "客厅电视").split(",")) {
                if (!name.trim().isEmpty()) RECEIVERS.add(new CastReceiver(name.trim()));
            }
        }
        return new ArrayList<>(RECEIVERS);
    }

    /** The receiver a sender is connected to, or null. */
    public static synchronized CastReceiver current() {
        for (CastReceiver receiver : RECEIVERS) {
            if (!IDLE.equals(receiver.state)) return receiver;
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    /** Everything sent to show or play, in order. */
    public List<String> getReceived() {
        return received;
    }

    /** The media shown or played last, or null. */
    public String getMedia() {
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }

    public synchronized void connect() {
        CastReceiver old = current();
        if (old != null && old != this) old.disconnect();
        if (IDLE.equals(state)) state = CONNECTED;
    }

    public synchronized void disconnect() {
        state = IDLE;
    }

    public synchronized void show(String path) {
        send(path, SHOWING);
    }

    public synchronized void play(String path) {
        send(path, PLAYING);
    }

    private void send(String path, String newState) {
        if (IDLE.equals(state)) throw new IllegalStateException(name + " is not connected");
        received.add(path);
        state = newState;
    }
}
