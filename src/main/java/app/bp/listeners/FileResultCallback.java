package app.bp.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.a_2;
import androidx.appcompat.widget.x0_2;

import com.zallalia.bpapp.ui.bmi.BMIActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crash2.CrashReporter;

import dialogs.CheckDialog;

import download.FileDownloadTask;

import encoding.CharsetHolder;

import ml.Model;
import ml.ModelManager;
import ml.ModelStorage;
import ml.RuleDownloadCallback;
import ml.Tensor;

import runtime.KotlinIntrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The payload type depends on the role. As an activity-result callback it must be a BMIActivity.
 * As a download callback it must be a List of ModelManager.Task.
 */
public final class FileResultCallback implements a_2, FileDownloadTask.Callback {
    public final Object payload;
    public FileResultCallback(Object obj) {
        this.payload = obj;
    }

    @Override
    public final void c(Object obj) {
        Object payload = this.payload;
        BMIActivity _this = (BMIActivity) payload;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = BMIActivity.DEFAULT_INDEX;
        KotlinIntrinsics.checkNotNullParameter(_this, "this$0");
        // -1 is Activity.RESULT_OK, so the check dialog only appears after a successful result.
        if (activityResult.t == -1) {
            new CheckDialog(null, 1, null).r0(_this.r(), "CheckDialog");
        }
    }

    @Override
    public final void onComplete(File file) {
        Object payload = this.payload;
        final List<ModelManager.Task> list = (List<ModelManager.Task>) payload;
        KotlinIntrinsics.checkNotNullParameter(list, "$slaves");
        KotlinIntrinsics.checkNotNullParameter(file, "file");
        Model.Companion companion = Model.Companion;
        HashMap<String, Tensor> weights = null;
        // While ModelStorage is tracked by CrashReporter, parsing is skipped. Weights stays null
        // and nothing further happens.
        if (!CrashReporter.isTracked(ModelStorage.class)) {
            try {
                // Layout: 4-byte little-endian header length, a JSON header mapping
                // tensor names to shapes, then the float32 data in sorted name order.
                InputStream stream = new FileInputStream(file);
                // available() is taken as the whole file length, and the entire file is read into
                // memory.
                int available = stream.available();
                DataInputStream dataStream = new DataInputStream(stream);
                byte[] bytes = new byte[available];
                dataStream.readFully(bytes);
                dataStream.close();
                // A file under 4 bytes has no header, so weights stays null.
                if (available >= 4) {
                    ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = header.getInt();
                    int offset = headerLength + 4;
                    // The header must fit inside the file. For example, in a 100-byte file with a
                    // 40-byte header, data starts at 44, leaving 56 bytes, or 14 floats.
                    if (headerLength >= 0 && available - 4 >= headerLength) {
                        JSONObject info = new JSONObject(new String(bytes, 4, headerLength, CharsetHolder.DEFAULT));
                        JSONArray names = info.names();
                        int count = names.length();
                        String[] keys = new String[count];
                        for (int k = 0; k < count; k++) {
                            keys[k] = names.getString(k);
                        }
                        // Sorting makes the tensor order match the data layout, since JSON name
                        // order is not fixed.
                        if (count > 1) {
                            Arrays.sort(keys);
                        }
                        HashMap<String, Tensor> parsed = new HashMap<>();
                        boolean complete = true;
                        for (String key : keys) {
                            if (key == null) {
                                continue;
                            }
                            JSONArray shapeArray = info.getJSONArray(key);
                            int[] shape = new int[shapeArray.length()];
                            // Floats remaining after the current offset.
                            long limit = (available - offset) / 4;
                            long size = 1;
                            boolean validShape = true;
                            for (int k = 0; k < shape.length; k++) {
                                shape[k] = shapeArray.getInt(k);
                                if (shape[k] < 0) {
                                    validShape = false;
                                    break;
                                }
                                size *= shape[k];
                                // Clamping to limit + 1 stops the product from overflowing long
                                // while still failing the check. An empty shape yields size 1.
                                if (size > limit) {
                                    size = limit + 1;
                                }
                            }
                            // One bad or oversized tensor discards the whole file, and weights
                            // stays null.
                            if (!validShape || size > limit) {
                                complete = false;
                                break;
                            }
                            int byteCount = (int) size * 4;
                            int next = offset + byteCount;
                            ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                            data.order(ByteOrder.LITTLE_ENDIAN);
                            Tensor tensor = new Tensor(shape);
                            data.asFloatBuffer().get(tensor.data, 0, (int) size);
                            parsed.put(key, tensor);
                            offset = next;
                        }
                        if (complete) {
                            weights = parsed;
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Throwable th) {
                CrashReporter.reportCrash(th, ModelStorage.class);
            }
        }
        if (weights != null) {
            HashMap<String, Tensor> hashMap = new HashMap<>();
            Map map = null;
            if (!CrashReporter.isTracked(Model.class)) {
                try {
                    map = Model.keyMapping;
                } catch (Throwable th) {
                    CrashReporter.reportCrash(th, Model.class);
                }
            }
            // Rename weight keys through the model's key mapping; an unmapped target aborts.
            for (Map.Entry<String, Tensor> entry : weights.entrySet()) {
                String key = entry.getKey();
                if (map.containsKey(entry.getKey())) {
                    key = (String) map.get(entry.getKey());
                    if (key == null) {
                        return;
                    }
                }
                hashMap.put(key, entry.getValue());
            }
            Model model = null;
            try {
                // If construction fails, model stays null and no rule files are fetched.
                model = new Model(hashMap, null);
            } catch (Exception e) {
            }
            if (model != null) {
                for (final ModelManager.Task slave : list) {
                    String ruleFileName = x0_2.b(new StringBuilder().append(slave.name).append('_'), slave.version, "_rule");
                    final String str = slave.ruleUrl;
                    final RuleDownloadCallback callback = new RuleDownloadCallback(slave, model);
                    final File file2 = new File(ModelStorage.getDirectory(), ruleFileName);
                    // With no URL, or a rule file already on disk, the callback runs straight away
                    // on the local file. Otherwise the file is downloaded first.
                    if (str == null || file2.exists()) {
                        callback.onComplete(file2);
                    } else {
                        new FileDownloadTask(str, file2, callback).execute(new String[0]);
                    }
                }
            }
        }
    }
}
