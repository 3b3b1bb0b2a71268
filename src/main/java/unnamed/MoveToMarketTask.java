package unnamed;

public final class MoveToMarketTask implements Runnable {
    /**
     * The bot whose moveToMarket each run calls; it is set once, in the constructor.
     */
    private MapWalkBot bot;
    MoveToMarketTask(MapWalkBot b) {
        this.bot = b;
    }


    /**
     * Runs the bot's market trip when this runnable is handed to a thread.
     */
    public final void run() {
        this.bot.moveToMarket();
    }
}
