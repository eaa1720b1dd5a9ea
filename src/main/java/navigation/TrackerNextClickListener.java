/*
 * A next button for the tracker summary that cycles an index over the activity's classifyArrays
 * and then redraws the summary.
 */
package navigation;

import android.view.View;

import app.base.BaseActivity;

import com.zallalia.bpapp.ui.tracker.TrackerActivity;

/**
 * Steps the tracker summary forward one item, wrapping from the last entry of classifyArrays back
 * to the first, then refreshes the summary. The owner must be a TrackerActivity.
 */
public final class TrackerNextClickListener implements View.OnClickListener {

	public final int kind;
	public final BaseActivity owner;

	public TrackerNextClickListener(BaseActivity baseActivity, int kind) {
		this.kind = kind;
		this.owner = baseActivity;
	}

	@Override
	public final void onClick(View view) {
		// If the owner is any other activity, this cast throws ClassCastException.
		TrackerActivity trackerActivity = (TrackerActivity) owner;
		// With three entries the index goes 0, 1, 2 and then back to 0.
		if (trackerActivity.classifyIndex == trackerActivity.classifyArrays.length - 1) {
			trackerActivity.classifyIndex = 0;
		} else {
			trackerActivity.classifyIndex++;
		}
		// The redraw runs after every step, the wrap included.
		trackerActivity.updateSummary();
	}
}
