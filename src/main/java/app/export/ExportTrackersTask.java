/*
 * Turns the given tracker records into CSV text and hands it to CsvExporter, which reports the
 * outcome through an ExportResultHandler wrapping an ExportNotifier. The header is one fixed line,
 * and each record becomes one row whose category, colour and title come from its systolic and
 * diastolic values. When the fragment is no longer attached to an activity, run does nothing.
 */
package app.export;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bloodpressure.util.AppUtils;
import app.bloodpressure.util.ExportResultHandler;
import app.csv.CsvExporter;
import app.util.SdkUtils;

import com.zallalia.bpapp.R;
import com.zallalia.bpapp.data.model.NoteModel;
import com.zallalia.bpapp.data.model.TrackerModel;
import com.zallalia.bpapp.data.model.TypeModel;
import com.zallalia.bpapp.ui.main.setting.SettingFragment;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;


public final class ExportTrackersTask implements Runnable {
    public final SettingFragment fragment;
    /**
     * Raw list; every element is cast to TrackerModel, so any other type throws
     * ClassCastException.
     */
    public final ArrayList trackers;

    public ExportTrackersTask(SettingFragment fragment, ArrayList trackers) {
        this.fragment = fragment;
        this.trackers = trackers;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        ArrayList trackers = this.trackers;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ExportNotifier notifier = new ExportNotifier(activity);
            // The name is the app name, an underscore and the current epoch milliseconds, so
            // exports made in different milliseconds get different names.
            String fileName = activity.getResources().getString(R.string.app_name) + "_" + new Date().getTime();
            CsvExporter csvExporter = new CsvExporter(activity);
            // The whole header, commas and newline included, is one list element rather than one
            // element per column.
            ArrayList header = CollectionsKt.arrayListOf(new String[]{"ID,SYSTOLIC,DIASTOLIC,PULSE,COLOR_INFO,KEY_TYPE,RECORD_YEAR,RECORD_DATE,RECORD_TIME,DATE_CREATED,TYPE_NOTE,TAG_NOTE\n"});
            ArrayList rows = new ArrayList();
            // The ID column is this zero-based position in the list, not a stored identifier: the
            // first record is written with ID 0.
            int index = 0;
            // One CSV row per tracker record
            for (Object obj : trackers) {
                int nextIndex = index + 1;
                TrackerModel trackerModel = (TrackerModel) obj;
                TypeModel category = AppUtils.findBloodPressureCategory(trackerModel.getSys(), trackerModel.getDia(), activity);
                StringBuilder sb = new StringBuilder();
                sb.append(index);
                sb.append(',');
                sb.append(trackerModel.getSys());
                sb.append(',');
                sb.append(trackerModel.getDia());
                sb.append(',');
                sb.append(trackerModel.getPul());
                sb.append(',');
                // toHexString gives the unsigned hex of the colour int without padding, e.g.
                // -65536 becomes "ffff0000" and is written as "#ffff0000".
                String hexString = Integer.toHexString(category.getColor());
                StringBuilder sb2 = new StringBuilder(sb.toString() + "#" + hexString + ",");
                sb2.append(category.getType());
                sb2.append(',');
                sb2.append(SdkUtils.formatDate(trackerModel.getDate(), "yyyy"));
                sb2.append(',');
                sb2.append(SdkUtils.formatDate(trackerModel.getDate(), "dd/MM/yyyy"));
                sb2.append(',');
                sb2.append(SdkUtils.formatDate(trackerModel.getDate(), "HH:mm"));
                sb2.append(',');
                // DATE_CREATED is the same record date, written as epoch milliseconds.
                sb2.append(trackerModel.getDate().getTime());
                sb2.append(',');
                sb2.append(category.getTitle());
                sb2.append(',');
                String line = sb2.toString();
                // Note titles are joined as "#title" pieces with nothing between them, since the
                // empty-string append adds no separator: notes "a" and "b" give "#a#b".
                Iterator<NoteModel> it = trackerModel.getNotes().iterator();
                String tags = "";
                while (it.hasNext()) {
                    NoteModel next = it.next();
                    if (tags.length() > 0) {
                        tags = tags + "";
                    }
                    tags = tags + "#" + next.getTitle();
                }
                // A record with no notes still ends with the comma before TAG_NOTE, which keeps
                // twelve fields.
                rows.add(line + tags + "\n");
                index = nextIndex;
            }
            csvExporter.separator = ",";
            csvExporter.newline = "\n";
            csvExporter.export(fileName, header, rows, new ExportResultHandler(notifier));
        }
    }
}
