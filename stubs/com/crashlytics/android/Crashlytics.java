// Stand-in for Crashlytics (com.crashlytics.sdk.android, not served by any registry here).
// Does nothing: no crash is reported anywhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {
}
