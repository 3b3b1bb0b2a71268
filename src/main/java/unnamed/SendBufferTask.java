package unnamed;

/**
 * Sends the battle reply gathered by the auto-use manager (always starting "eft").
 */
public final class SendBufferTask implements Runnable {
    private final StringBuffer buffer;

    SendBufferTask(AutoUseManager manager, StringBuffer buffer) {
        this.buffer = buffer;
    }

    public final void run() {
        // The buffer is read only when this runs, so text appended before then is sent too.
        AutoUseManager.getPlatform().getConnection().send(buffer.toString());
    }
}
