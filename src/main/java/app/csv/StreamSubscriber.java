package app.csv;

import java.io.IOException;
import java.io.OutputStream;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * Sink that writes each String item to the stream and reports write or chain failures through
 * callback.onError rather than throwing them.
 */
public final class StreamSubscriber implements FlowableSubscriber<Object> {
    public final OutputStream stream;
    public final CsvExportCallback callback;

    public StreamSubscriber(OutputStream stream, CsvExportCallback callback) {
        super();
        this.stream = stream;
        this.callback = callback;
    }

    // every line is asked for at once
    @Override
    public final void onSubscribe(Subscription subscription) {
        subscription.request(Long.MAX_VALUE);
    }

    // write next line
    @Override
    public final void onNext(Object s) {
        try {
            // Items must be Strings; getBytes uses the platform default charset.
            stream.write(((String) s).getBytes());
        } catch (IOException e) {
            e.getMessage();
            callback.onError();
        }
    }

    // close stream when done
    @Override
    public final void onComplete() {
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Called when an exception gets thrown in the rx chain
    @Override
    public final void onError(Throwable e) {
        e.getMessage();
        callback.onError();
    }
}
