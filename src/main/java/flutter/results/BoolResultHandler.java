/*
 * Adapts a BooleanCallback to a Flutter MethodChannel result by replying success with the boxed
 * boolean once a value arrives.
 */
package flutter.results;

import io.flutter.plugin.common.MethodChannel;

import callback.BooleanCallback;

public final class BoolResultHandler implements BooleanCallback {
    private final MethodChannel.Result result;

    public BoolResultHandler(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onResult(boolean value) {
        this.result.success(Boolean.valueOf(value));
    }
}
