/*
 * Click handler bound to one history row. It keeps the adapter and that row's record, and on click
 * passes the record to whichever onItemClick the adapter holds at that moment.
 */
package app.history;

import android.view.View;

import com.zallalia.bpapp.data.model.TrackerModel;

/**
 * Edit action of a history row: hands the row's record to the adapter's onItemClick.
 */
public final class HistoryClickListener implements View.OnClickListener {
	public final HistoryAdapter adapter;
	public final TrackerModel item;

	public HistoryClickListener(HistoryAdapter adapter, TrackerModel item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		adapter.getOnItemClick().invoke(item);
	}
}
