/*
 * Sets an EarthTask's level from a Choice when a menu event fires, using the selected index plus
 * 2, so the first entry gives level 2.
 */
package unnamed;

public final class EarthLevelListener implements ActionListener {

  private EarthTask target;
  private final Choice source;

  EarthLevelListener(EarthTask earthTask, Choice tcbox) {
    target = earthTask;
    source = tcbox;
  }

  public final void onEvent(MenuEvent action) {
    EarthTask.setLevel(target, (byte) source
        .getSelectedIndex() + 2);
  }
}
