/*
 * Reacts to clipboard changes by passing the text of the primary clip's first item to the monitor
 * service's executor as a search task.
 */
package com.beldaro.tamildictionaryoffline.copywordsearch;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.Log;

class ClipChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    final ClipboardMonitorService service;

    ClipChangeListener(ClipboardMonitorService service) {
        this.service = service;
    }

    @Override
    public void onPrimaryClipChanged() {
        Log.d("ClipboardManager", "onPrimaryClipChanged");
        ClipData clipData = service.clipboardManager.getPrimaryClip();
        // With no primary clip there is no text to check, so no task is queued.
        if (clipData == null) {
            return;
        }
        ClipData.Item item = clipData.getItemAt(0);
        service.executor.execute(service.new ClipSearchTask(item.getText()));
    }
}
