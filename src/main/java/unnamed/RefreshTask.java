/*
 * Runnable that, when run, calls moveToMarket on its MapWalkBot owner.
 */
package unnamed;

public final class RefreshTask implements Runnable
{

	private MapWalkBot owner;

	RefreshTask(MapWalkBot parent)
	{
		owner = parent;
	}

	public final void run(){
		owner.moveToMarket();
	}
}
