/*
 * Forwards each selected value to QuizTask.setPlaceIndex for the quiz task given at construction.
 */
package unnamed;

public final class ValueChangeListener implements IndexListener {
   private QuizTask target;

   ValueChangeListener(QuizTask target) {
      this.target = target;
   }

   public final void onSelect(int value) {
      QuizTask.setPlaceIndex(this.target, value);
   }
}
