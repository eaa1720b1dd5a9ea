/*
 * Chart x positions become date labels by index into the list passed in.
 */
package history;

import app.format.PlainFormatter;

import com.zallalia.bpapp.data.model.BloodSugarModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Labels the x index i of the blood-sugar chart with the date of records[i].
 */
public final class DateAxisFormatter extends PlainFormatter {

    public final List<BloodSugarModel> records;

    public DateAxisFormatter(List<BloodSugarModel> records) {
        this.records = records;
    }

    @Override
    public String format(float value) {
        // Positions that are negative or past the last record get an empty label; with an empty
        // list the upper bound is -1, so every value falls outside.
        if (value >= 0 && value <= (records.size() - 1)) {
            // The cast truncates, so with three records 1.6 shows the date of records[1] and 2.0
            // shows the date of records[2].
            Date date = records.get((int) value).getDate();
            return new SimpleDateFormat("dd/MM/yyyy").format(date);
        } else {
            return "";
        }
    }

}
