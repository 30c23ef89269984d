// Stand-in for Fabric's Kit (io.fabric.sdk.android, not served by any registry here).
package io.fabric.sdk.android;

public abstract class Kit<Result> {
}
