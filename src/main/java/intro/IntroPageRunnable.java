/*
 * Reads the pager through the activity's binding each time it runs, so it steps from the page
 * current at run time, not the page current when it was posted.
 */
package intro;

import com.zallalia.bpapp.ui.main.intro.IntroActivity;

import com.zallalia.bpapp.databinding.ActivityIntroBinding;

/** Posted to the intro's pager by "next" (kind 0) on any page but the last: shows the next page. */
public final class IntroPageRunnable implements Runnable {
	public final int kind;
	public final IntroActivity owner;

	public IntroPageRunnable(IntroActivity introActivity, int kind) {
		this.kind = kind;
		this.owner = introActivity;
	}

	@Override
	public final void run() {
		// The cast assumes the owner's binding is the intro layout's binding.
		ActivityIntroBinding binding = (ActivityIntroBinding) this.owner.getBinding();
		binding.viewpager.setCurrentItem(binding.viewpager.getCurrentItem() + 1);
	}
}
