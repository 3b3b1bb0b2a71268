/*
 * On each menu event, passes the Choice's selected index, narrowed to a byte, to the owning
 * QingcangQuest as its city index.
 */
package unnamed;

public final class CityChoiceListener implements ActionListener {
    private final Choice source;
    private QingcangQuest owner;
    CityChoiceListener(QingcangQuest owner, Choice source) {
        this.owner = owner;
        this.source = source;
    }

    public final void onEvent(MenuEvent ev) {
        QingcangQuest.setCityIndex(this.owner, (byte) this.source.getSelectedIndex());
    }
}
