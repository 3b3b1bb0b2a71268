package unnamed;

public final class TaskRunner2 implements Runnable {
    private MapWalkBot bot;
    TaskRunner2(MapWalkBot b) {
        this.bot = b;
    }


    /**
     * Runs the bot's market trip when this runnable is handed to a thread.
     */
    public final void run() {
        this.bot.moveToMarket();
    }
}
