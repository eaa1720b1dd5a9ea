/*
 * Shared callbacks selected by a kind number. apply turns crash reports or metrics payloads into
 * bytes. onCompleted installs the crash handler and uploads stored crash-shield reports once a
 * feature check reports enabled. then finishes a config task with a null result. The five
 * constants fix kind 0 to 4, and apply checks only for 0 and 2, so every other kind encodes a
 * metrics payload.
 */
package app.initializers;

import android.util.Log;

import app.config.ConfigContainer;
import app.crash.CrashReportHandler;
import app.crash.CrashReporter;
import app.encoding.StreamEncoder;
import app.events.Converter;
import app.functions.Mapper;
import app.metrics.MetricsPayload;
import app.metricsencoding.MetricsEncoders;
import app.report.CrashReport;
import app.reportjson.ReportJsonTransform;
import app.sdk.RequestBatch;
import app.sdk.SdkSettings;
import app.shield.CrashShieldManager;
import app.shield.ReportCallback;
import app.shield.ReportFileFilter;
import app.shield.ShieldReport;
import app.sqlite.Database;
import app.tasks.PendingTask;
import app.tasks.SuccessCallback;
import app.tasks.TaskResults;

import com.facebook.GraphRequest;
import com.facebook.internal.FeatureManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTypeHandler implements Mapper, FeatureManager.Callback, Converter, SuccessCallback {
   public static final MultiTypeHandler NULL_MAPPER = new MultiTypeHandler(0);
   public static final MultiTypeHandler PAYLOAD_ENCODER = new MultiTypeHandler(1);
   public static final MultiTypeHandler REPORT_ENCODER = new MultiTypeHandler(2);
   public static final MultiTypeHandler FEATURE_CALLBACK = new MultiTypeHandler(3);
   public static final MultiTypeHandler TASK_CONTINUATION = new MultiTypeHandler(4);
   public final int kind;

   public MultiTypeHandler(final int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object input) {
      // For example, kind 1 and kind 3 both reach the default branch.
      switch (kind) {
         case 0: {
            final Database database = (Database) input;
            // Kind 0 ignores the database and returns null.
            return null;
         }
         case 2: {
            CrashReport report = (CrashReport) input;
            // The report's JSON text is encoded to bytes as UTF-8.
            return ReportJsonTransform.ENCODER.encode(report).getBytes(Charset.forName("UTF-8"));
         }
         default: {
            MetricsPayload payload = (MetricsPayload) input;
            Objects.requireNonNull(payload);
            StreamEncoder encoder = MetricsEncoders.ENCODER;
            Objects.requireNonNull(encoder);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            // An IOException is swallowed, so the result holds whatever bytes reached the stream
            // before the failure, possibly none.
            try {
               encoder.encode(payload, stream);
            } catch (IOException ignored) {
            }

            return stream.toByteArray();
         }
      }
   }

   @Override
   public final void onCompleted(boolean enabled) {
      if (enabled) {
         CrashReportHandler.Companion companion = CrashReportHandler.Companion;
         // Locking the companion makes the check of instance and the handler swap happen as one
         // step across threads.
         synchronized (companion) {
            if (SdkSettings.isReportingEnabled()) {
               companion.sendReports();
            }

            // A second enabled callback only logs a warning, so the handler is installed at most
            // once.
            if (CrashReportHandler.instance != null) {
               Log.w(CrashReportHandler.TAG, "Already enabled!");
            } else {
               Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
               // The new handler receives the previous default handler, which may be null.
               Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler.instance = new CrashReportHandler(previousHandler));
            }
         }

         if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
            CrashShieldManager.enabled = true;
            if (SdkSettings.isReportingEnabled() && !com.facebook.internal.f0_2.D()) {
               File reportDir = com.facebook.internal.e_2.d();
               File[] files;
               // A missing directory or a failed listing both become an empty array, so no
               // requests are built.
               if (reportDir == null) {
                  files = new File[0];
               } else {
                  files = reportDir.listFiles(ReportFileFilter.INSTANCE);
                  if (files == null) {
                     files = new File[0];
                  }
               }

               ArrayList<GraphRequest> requests = new ArrayList<>();
               int count = files.length;

               for (int i = 0; i < count; ++i) {
                  ShieldReport report = ShieldReport.Loader.load(files[i]);
                  // Reports that fail isValid are skipped.
                  if (report.isValid()) {
                     JSONObject params = new JSONObject();

                     // A JSONException while building the request drops only that report, and the
                     // loop continues.
                     try {
                        params.put("crash_shield", report.toString());
                        Object[] args = new Object[1];
                        args[0] = SdkSettings.getAppId();
                        // For an app id of 123 this yields the path 123/instruments.
                        String graphPath = String.format("%s/instruments", Arrays.copyOf(args, 1));
                        // Each request gets its own ReportCallback built with its report and 0.
                        GraphRequest request = GraphRequest.Companion.newPostRequest(null, graphPath, params, new ReportCallback(report, 0));
                        requests.add(request);
                     } catch (JSONException ignored) {
                     }
                  }
               }

               // The batch is sent only when at least one request was built.
               if (!requests.isEmpty()) {
                  RequestBatch batch = new RequestBatch(requests);
                  GraphRequest.Companion.d(batch);
               }
            }

            // Set whenever the CrashShield feature is on, whether or not any report was sent.
            CrashReporter.enabled = true;
         }

         FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
      }
   }

   @Override
   public final PendingTask then(Object result) {
      ConfigContainer container = (ConfigContainer) result;
      // The config result is ignored, and the task returned is already complete with null.
      return TaskResults.forResult(null);
   }
}
