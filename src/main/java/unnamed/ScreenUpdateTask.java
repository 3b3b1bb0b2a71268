package unnamed;

public final class ScreenUpdateTask implements Runnable {

  private RouteSelectHandler owner;
  private final ShopRouteItem routeItem;

  ScreenUpdateTask(RouteSelectHandler handler, ShopRouteItem nextpage) {
    owner = handler;
    routeItem = nextpage;
  }

  /**
   * Shows the NPC page after routeItem's next page on the handler's screen.
   */
  public final void run() {
      RouteSelectHandler owner2 = owner;
      NpcDialogItem.showNpcPageFor(owner2.screen, routeItem.nextPage(), routeItem);
  }
}
