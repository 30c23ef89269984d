/*
 * Watches the clipboard in the background and starts the word popup when a single word is copied.
 * onCreate registers a ClipChangeListener, which queues a ClipSearchTask on the executor for each
 * clip; the task sends the text to CopyWordSearchService as the WORD_SEARCH extra. onDestroy
 * unregisters the listener and shuts the executor down.
 */
package com.beldaro.tamildictionaryoffline.copywordsearch;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.IBinder;

import java.util.StringTokenizer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClipboardMonitorService extends Service {
    /**
     * One worker thread, so clip checks run one at a time in the order the clips changed.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    private ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipChangeListener(this);
    ClipboardManager clipboardManager;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clipboardManager != null)
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        executor.shutdown();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, so monitoring
        // resumes without the app being reopened.
        return START_STICKY;
    }

    class ClipSearchTask implements Runnable {
        private final CharSequence text;

        public ClipSearchTask(CharSequence text) {
            this.text = text;
        }

        @Override
        public void run() {
            // Only a single copied word starts a lookup
            if (text != null && !text.equals("")) {
                StringTokenizer st = new StringTokenizer(text.toString());
                // StringTokenizer splits on whitespace by default, so "hello" gives one token and
                // starts a search, while "hello world" gives two and is ignored.
                if (st.countTokens() == 1) {
                    Intent searchIntent = new Intent(ClipboardMonitorService.this, CopyWordSearchService.class);
                    searchIntent.putExtra("WORD_SEARCH", text);
                    startService(searchIntent);
                }
            }
        }
    }
}
