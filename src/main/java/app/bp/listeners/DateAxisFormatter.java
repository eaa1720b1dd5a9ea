/*
 * Labels a chart axis value with the dd/MM/yyyy date of the BMI record at that index.
 */
package app.bp.listeners;

import app.format.PlainFormatter;

import com.zallalia.bpapp.data.model.BMIModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class DateAxisFormatter extends PlainFormatter {

    public final List<BMIModel> bmiRecords;

    public DateAxisFormatter(List<BMIModel> bmiRecords) {
        this.bmiRecords = bmiRecords;
    }

    @Override
    public String format(float value) {
        // Only values from 0 to size-1 map to a record, and all others get an empty label. The int
        // cast truncates, so 2.7 picks record 2.
        if (value >= 0 && value <= (bmiRecords.size() - 1)) {
            Date date = bmiRecords.get((int) value).getDate();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            return sdf.format(date);
        } else {
            return "";
        }
    }

}
