/*
 * Shows a ghost view in the scene root's overlay while a transition runs and removes it again
 * afterwards. At start, a parentless ghost view is added to the overlay, while one that already
 * has a parent is left in place and the owner's onStart is called instead. Ending clears the
 * viewToHide tag, removes the ghost and unregisters this listener. Cancelling only removes the
 * ghost.
 */
package app.viewcompat;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zallalia.bpapp.R;

public final class GhostOverlayTransition extends TransitionListenerBase {
    public final ViewGroup sceneRoot;
    public final View ghostView;
    public final View viewToHide;


    public GhostOverlayTransition(@NonNull TransitionImpl owner, @NonNull ViewGroup sceneRoot, @NonNull View ghostView, @NonNull View viewToHide) {
        super();
        this.owner = owner;
        this.sceneRoot = sceneRoot;
        this.ghostView = ghostView;
        this.viewToHide = viewToHide;
    }


    @Override
    public final void onTransitionStart() {

        if (ghostView.getParent() == null)
            sceneRoot.getOverlay().add(ghostView);
        else
            owner.onStart();

    }

    @Override
    public final void onTransitionEnd(@NonNull Transition transition) {
        viewToHide.setTag(R.id.save_overlay_view, null);
        sceneRoot.getOverlay().remove(ghostView);
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionCancel() {
        sceneRoot.getOverlay().remove(ghostView);
    }

    public final TransitionImpl owner;
}
