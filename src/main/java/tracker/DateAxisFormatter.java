/*
 * Date labels for the blood-pressure chart, looked up by x position.
 */
package tracker;

import app.format.PlainFormatter;

import com.zallalia.bpapp.data.model.TrackerModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Labels the x index i of the blood-pressure chart with the date of records[i].
 */
public final class DateAxisFormatter extends PlainFormatter {

    public final List<TrackerModel> records;

    public DateAxisFormatter(List<TrackerModel> records) {
        this.records = records;
    }

    @Override
    public String format(float value) {
        // Negative positions, positions past the last record and every position on an empty list
        // give an empty label.
        if (value >= 0 && value <= (records.size() - 1)) {
            Date date = records.get((int) value).getDate();
            // The pattern gives a two-digit day and month and a four-digit year, in the default
            // time zone.
            return new SimpleDateFormat("dd/MM/yyyy").format(date);
        } else {
            return "";
        }
    }

}
