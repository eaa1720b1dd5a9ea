/*
 * Serves three unrelated roles chosen by how the instance is used. apply sends a gzip-compressed
 * JSON POST for a TransportBackend target and maps the outcome to a response. then finishes
 * activating remote config for a SettingsProvider target. onChanged reloads a note dialog's list.
 * Each method casts target to its own type, so an instance works only in the role that matches its
 * target, and other calls throw ClassCastException.
 */
package app.initializers;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.adapters.NoteAdapter;
import app.config.ConfigCache;
import app.config.ConfigContainer;
import app.config.ConfigStorage;
import app.functions.Mapper;
import app.logging.Logging;
import app.notedialog.SelectNoteDialog;
import app.responses.ResponseParser;
import app.responses.ServerResponse;
import app.settings.SettingsProvider;
import app.tasks.PendingTask;
import app.tasks.TaskContinuation;
import app.tasks.TaskImpl;
import app.tasks.TaskResults;
import app.transport.TransportBackend;

import com.zallalia.bpapp.data.model.NoteModel;
import com.google.firebase.abt.AbtException;
import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;

public final class TaskHandler implements Mapper, Observer, TaskContinuation {
   public final int kind;
   public final Object target;

   public TaskHandler(final Object target, final int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object apply(Object input) {
      try {
         TransportBackend backend = (TransportBackend) this.target;
         TransportBackend.Request request = (TransportBackend.Request) input;
         Objects.requireNonNull(backend);
         Logging.trace("Making request to: %s", request.url);
         HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
         // The connect timeout is fixed at 30000 ms, while the read timeout comes from the
         // backend.
         connection.setConnectTimeout(30000);
         connection.setReadTimeout(backend.readTimeout);
         connection.setDoOutput(true);
         // Redirects are not followed here, so 301, 302 and 307 reach the Location branch below.
         connection.setInstanceFollowRedirects(false);
         connection.setRequestMethod("POST");
         connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
         connection.setRequestProperty("Content-Encoding", "gzip");
         connection.setRequestProperty("Content-Type", "application/json");
         connection.setRequestProperty("Accept-Encoding", "gzip");
         // The API key header is added only when a key is present.
         String apiKey = request.apiKey;
         if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
         }

         // Resources close in reverse order, so the gzip stream closes before the connection's
         // output stream.
         try (OutputStream outputStream = connection.getOutputStream();
              OutputStream stream = new GZIPOutputStream(outputStream)) {
            backend.requestEncoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(stream)));
         } catch (ConnectException | UnknownHostException e) {
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new TransportBackend.Response(500, null, 0L);
         } catch (EncodingException | IOException e) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new TransportBackend.Response(400, null, 0L);
         }

         int responseCode = connection.getResponseCode();
         Logging.trace("Status Code: %d", responseCode);
         Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
         Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
         // Any status other than 200 or a redirect returns that status with no URL and zero delay.
         if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
               return new TransportBackend.Response(responseCode, null, 0L);
            }

            // The body is gunzipped only when the response Content-Encoding header is exactly
            // gzip.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                       ? new GZIPInputStream(inputStream)
                       : inputStream) {
               // The server's nextRequestDelay is passed back with the 200 status.
               long nextRequestDelay = ((ServerResponse) ResponseParser.parse(new BufferedReader(new InputStreamReader(stream)))).nextRequestDelay;
               return new TransportBackend.Response(responseCode, null, nextRequestDelay);
            }
         }

         String location = connection.getHeaderField("Location");
         // A missing Location header makes new URL throw, and the outer catch rethrows it.
         return new TransportBackend.Response(responseCode, new URL(location), 0L);
      } catch (Throwable thrown) {
         // Every throwable, checked ones included, leaves apply unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final Object then(PendingTask task) {
      SettingsProvider provider = (SettingsProvider) this.target;
      Objects.requireNonNull(provider);
      boolean activated;
      // An unsuccessful task returns false without touching the cache, the file or the
      // experiments.
      if (task.isSuccessful()) {
         ConfigCache fetchedConfigs = provider.fetchedConfigs;
         synchronized (fetchedConfigs) {
            // The cached fetch is replaced by a completed null task under the cache's lock, and
            // then the stored file is deleted under the storage lock.
            fetchedConfigs.cachedTask = (TaskImpl) TaskResults.forResult(null);
         }

         ConfigStorage storage = fetchedConfigs.storage;
         synchronized (storage) {
            storage.context.deleteFile(storage.fileName);
         }

         // A null result is logged but still counts as activated.
         if (task.getResult() != null) {
            JSONArray experiments = ((ConfigContainer) task.getResult()).experiments;
            if (provider.experimentsUpdater != null) {
               // Parse or update failures are logged and do not change the true result.
               try {
                  List<Map<String, String>> parsed = SettingsProvider.parseExperiments(experiments);
                  provider.experimentsUpdater.replaceExperiments(parsed);
               } catch (JSONException e) {
                  Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
               } catch (AbtException e) {
                  Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
               }
            }
         } else {
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
         }

         activated = true;
      } else {
         activated = false;
      }
      return activated;
   }

   @Override
   public final void onChanged(Object value) {
      SelectNoteDialog dialog = (SelectNoteDialog) this.target;
      List result = (List) value;
      NoteAdapter adapter = dialog.getNoteAdapter();
      List<NoteModel> notes = adapter.notes;
      notes.clear();
      adapter.refresh();
      // Carries the selection state of already selected notes over to the new list.
      for (NoteModel selectedNote : dialog.selectedNotes) {
         for (NoteModel note : (List<NoteModel>) result) {
            // Objects.equals lets null ids match each other. Each selected note is compared with
            // every new note, so the cost grows with the product of both list sizes.
            if (Objects.equals(note.id, selectedNote.id)) {
               note.selected = selectedNote.selected;
            }
         }
      }
      // The new notes are added after their selected flags have been copied.
      dialog.getNoteAdapter().addNotes(result);
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Type erasure makes this cast unchecked, so the original throwable is thrown as is and the
      // method never returns.
      throw (T) thrown;
   }
}
