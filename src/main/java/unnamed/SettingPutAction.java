/*
 * Stores a checkbox's state as one channel's enabled flag. On each event it reads the channel at
 * the stored index from shout.channels and puts a Boolean for it into the map returned by
 * AutoShout.getChannelEnabled.
 */
package unnamed;

public final class SettingPutAction implements ActionListener {
   private AutoShout shout;
   private final int index;
   private final CheckBoxItem setting;

   SettingPutAction(AutoShout shout, int index, CheckBoxItem setting) {
      this.shout = shout;
      this.index = index;
      this.setting = setting;
   }

   public final void onEvent(MenuEvent event) {
      AutoShout.getChannelEnabled(this.shout).put(this.shout.channels.elementAt(this.index), this.setting.isChecked() ? new Boolean(true) : new Boolean(false));
   }
}
