/*
 * Reacts to star changes in a RatingDialog: each change refreshes the dialog through
 * updateRatingUi, then hides the rating layout, the submit button and the message view.
 */
package app.ui.dialog;

import android.widget.RatingBar;

import com.zallalia.bpapp.databinding.DialogRatingBinding;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
   public final RatingDialog activity;

   public RatingChangeListener(RatingDialog activity) {
      this.activity = activity;
   }

   @Override
   public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
      RatingDialog dialog = this.activity;
      // fromUser is never checked, so ratings set from code run these steps too; 8 is View.GONE,
      // which also frees the space the views took up.
      dialog.updateRatingUi();
      ((DialogRatingBinding) dialog.getBinding()).ratingLayout.setVisibility(8);
      ((DialogRatingBinding) dialog.getBinding()).submitButton.setVisibility(8);
      ((DialogRatingBinding) dialog.getBinding()).messageView.setVisibility(8);
   }
}
