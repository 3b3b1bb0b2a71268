/*
 * Menu item that lists the current map's NPC dialog links, one page at a time, from the shared
 * PagedLinks pager. If the first page is empty, it shows a colored notice. Otherwise showNpcPage
 * builds a talk item per link, adds previous and next items as the pager allows, and schedules a
 * ShowMenuTask after 100 ms. showNpcPageFor gives other package classes static access to
 * showNpcPage.
 */
package unnamed;

import cn.mitabex.chatbot.ChatSession;
import cn.mitabex.chatbot.Mitabex;
import cn.mitabex.chatbot.Utils;

import java.util.Vector;

public final class NpcDialogItem extends ActionItem {
	final MainMenuScreen owner;

	private final ScreenHost menu;

	NpcDialogItem(MainMenuScreen scr, String label, ScreenHost menu) {
		super(label);
		this.owner = scr;
		this.menu = menu;
	}

	public final void onEvent(MenuEvent event) {
		PagedLinks pl = PagedLinks.getInstance();
		// nextPage advances the pager, so each activation starts again from page one.
		pl.resetPage(0);
		if (!PagedLinks.getInstance().hasNextPage()) {
			Mitabex.getInstance().showColored("该地图没有可对话的NPC", 0xff2020);
		} else {
			showNpcPage(PagedLinks.getInstance().nextPage(), pl);
		}
	}

	private void showNpcPage(final String[] links, final PagedLinks pl) {
		final ChatSession bc = Mitabex.getInstance().getConnection();
		Vector vector = new Vector();

		for (int i = 0; i < links.length; i++) {
			// Each talk item gets its position i within the current page.
			vector.addElement(new NpcTalkItem(this, links[i], bc, pl, i));
		}
		if (pl.hasPrevPage()) {
			vector.addElement(new PrevPageItem(this, "上一页", pl));
		}
		if (pl.hasNextPage()) {
			vector.addElement(new NextPageItem(this, "下一页", pl));
		}
		// The vector is copied into an array because ShowMenuTask is given an ActionItem[].
		final ActionItem[] dialogItems = new ActionItem[vector.size()];
		vector.copyInto(dialogItems);
		Utils.schedule(new ShowMenuTask(this, menu, dialogItems), 100L);
	}

	static void showNpcPageFor(NpcDialogItem item, String[] items, PagedLinks pl) {
		item.showNpcPage(items, pl);
	}
}
