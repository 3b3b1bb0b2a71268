/*
 * A labelled menu item whose event resumes the current task through the shared TaskController
 * instance; the screen argument is not stored.
 */
package unnamed;

public final class ResumePauseAction extends ActionItem {
   ResumePauseAction(MainMenuScreen screen, String label) {
      super(label);
   }

   public final void onEvent(MenuEvent event) {
      TaskController.getInstance().resumeTask();
   }
}
