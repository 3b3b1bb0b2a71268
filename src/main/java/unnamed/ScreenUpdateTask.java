/*
 * When run, shows the next NPC page on the owning item's screen, taking the page from
 * routeItem.nextPage() and passing routeItem along.
 */
package unnamed;

public final class ScreenUpdateTask implements Runnable {

  private NextPageItem owner;
  private final PagedLinks routeItem;

  ScreenUpdateTask(NextPageItem handler, PagedLinks nextpage) {
    owner = handler;
    routeItem = nextpage;
  }

  public final void run() {
      NextPageItem owner2 = owner;
      NpcDialogItem.showNpcPageFor(owner2.screen, routeItem.nextPage(), routeItem);
  }
}
